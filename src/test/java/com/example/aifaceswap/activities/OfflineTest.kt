/*
 * Checks that a PrivacyScreen shows the no-internet OkSheetFragment when a connectivity broadcast
 * reports the network down. The shadow ConnectivityManager's active network info switches between
 * the original online value and a disconnected one. Each switch is announced with a
 * CONNECTIVITY_ACTION broadcast and then a main looper idle, so the screens' reactions run before
 * anything is checked. The second half swaps the two screens' lifecycle states and expects the
 * sheet on the one now resumed.
 */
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

/** When the connection goes, the screen shows the no-internet sheet. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    @Before
    fun setUp() = resetStartState()

    @Test
    fun goingOfflineShowsNoInternetSheet() {
        // A screen opened over another, which is paused, then stopped: both collect the state.
        val below = Robolectric.buildActivity(PrivacyScreen::class.java).setup().pause()
        val over = Robolectric.buildActivity(PrivacyScreen::class.java).setup()
        below.stop()
        val screen = over.get()
        val cm = screen.getSystemService(ConnectivityManager::class.java)
        val looper = shadowOf(Looper.getMainLooper())
        // Kept so the connection can be restored before the screens swap.
        val online = cm.activeNetworkInfo

        // A broadcast while still online must not bring up the sheet.
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) // online
        looper.idle()
        assertNull(sheet(screen))

        shadowOf(cm).setActiveNetworkInfo(offline())
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        looper.idle()

        val sheet = sheet(screen)
        assertNotNull(sheet)
        // The sheet's message view holds the internet_dialog string.
        val message = sheet!!.requireView().findViewById<TextView>(R.id.sheet_message).text.toString()
        assertEquals(screen.getString(R.string.internet_dialog), message)

        // The screens swap places, so the one in front now hears of the next loss in the other turn.
        shadowOf(cm).setActiveNetworkInfo(online)
        // Going back online first means the next loss is a fresh change.
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        looper.idle()
        over.pause().stop()
        below.start().resume()
        shadowOf(cm).setActiveNetworkInfo(offline())
        // The broadcast is still sent from the screen now stopped, but the sheet is expected on
        // below.
        screen.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        looper.idle()
        assertNotNull(sheet(below.get()))
    }

    /**
     * A disconnected Wi-Fi network info with subtype 0, marked available.
     */
    private fun offline() =
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)

    /**
     * Null when the screen shows no OkSheetFragment.
     */
    private fun sheet(screen: PrivacyScreen) =
        screen.supportFragmentManager.fragments.filterIsInstance<OkSheetFragment>().firstOrNull()
}
