/*
 * Checks that starting the Robolectric application sets AiImageApplication.appContext to that same
 * application instance.
 */
package com.example.aifaceswap

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AiImageApplicationTest {
    @Test
    fun applicationStartsAndSetsAppContext() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AiImageApplication.appContext)
    }
}
