package com.example.aifaceswap.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import app.dialogs.OkSheetFragment
import com.example.aifaceswap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** J20: when the connection goes, the screen shows the no-internet sheet. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    @Before
    fun setUp() = resetStartState()

    @Test
    fun goingOfflineShowsNoInternetSheet() {
        val screen = Robolectric.buildActivity(PrivacyScreen::class.java).setup().get()
        val cm = screen.getSystemService(ConnectivityManager::class.java)
        val looper = shadowOf(Looper.getMainLooper())

        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) // online
        looper.idle()
        assertNull(sheet(screen))

        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        looper.idle()

        val sheet = sheet(screen)
        assertNotNull(sheet)
        val message = sheet!!.requireView().findViewById<TextView>(R.id.sheet_message).text.toString()
        assertEquals(screen.getString(R.string.internet_dialog), message)
    }

    private fun sheet(screen: PrivacyScreen) =
        screen.supportFragmentManager.fragments.filterIsInstance<OkSheetFragment>().firstOrNull()
}
