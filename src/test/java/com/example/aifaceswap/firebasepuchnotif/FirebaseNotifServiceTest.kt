/*
 * Builds FirebaseNotifService without starting it and calls onNewToken with a fixed string; the
 * test passes when nothing is thrown.
 */
package com.example.aifaceswap.firebasepuchnotif

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A refreshed push token is taken without error. */
@RunWith(RobolectricTestRunner::class)
class FirebaseNotifServiceTest {
    @Test
    fun onNewTokenRunsToItsEnd() {
        val service = Robolectric.buildService(FirebaseNotifService::class.java).get()
        service.onNewToken("test-token")
    }
}
