/*
 * Opens ConnectSettingsActivity and reaches its preference fragment and the video-autoplay switch.
 * The first test clicks the switch twice and checks the stored AutoPlayOption after each click.
 * The second recreates the activity, broadcasts a loss of connectivity, and expects the switch to
 * be disabled. Both tests log the community singleton out first so the screen builds its own
 * graph.
 */
package com.belvarex.community.common

import android.content.Intent
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.belvarex.community.R
import com.belvarex.community.common.settings.connect.ui.ConnectSettingsActivity
import com.belvarex.community.post.data.preferences.AutoPlayOption
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.host.AppHost
import com.belvarex.host.pumpMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Connect's settings: the videos' autoplay switch, turned over and back, is kept as the member chose. */
@RunWith(RobolectricTestRunner::class)
class ConnectSettingsTest {

    /**
     * Application from AppHost; it supplies the preference key string and the storage that
     * ConnectSettingsPreferences reads.
     */
    private val app = AppHost().application

    @Test
    fun theAutoplaySwitchKeepsTheChoice() {
        // The graph is kept process-wide; an earlier test's app may have built it.
        CommunitySingleton.logout()
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // before it is looked up.
        val screen = Robolectric.buildActivity(ConnectSettingsActivity::class.java).setup().get()
        val settings = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        // Found by the same string key the settings store uses; !! fails the test if the screen
        // lacks this switch.
        val autoplay = settings.findPreference<SwitchPreferenceCompat>(app.getString(R.string.key_connect_pref_video_autoplay))!!

        // Read from storage instead of assumed, since either value may be stored. The first click
        // must flip it and the second must restore it.
        val before = ConnectSettingsPreferences(app).autoPlayOption
        autoplay.performClick()
        assertEquals(if (before == AutoPlayOption.ON) AutoPlayOption.OFF else AutoPlayOption.ON, ConnectSettingsPreferences(app).autoPlayOption)
        autoplay.performClick()
        assertEquals(before, ConnectSettingsPreferences(app).autoPlayOption)
        // After the round trip the switch's checked state must still match the stored option.
        assertEquals(before == AutoPlayOption.ON, autoplay.isChecked)
    }

    @Test
    fun afterARotationTheSettingsWaitForTheNetwork() {
        CommunitySingleton.logout()
        // The controller is kept instead of the activity, because recreate() replaces the activity
        // instance.
        val screen = Robolectric.buildActivity(ConnectSettingsActivity::class.java).setup()
        // the device turns; then a request finds no network
        screen.recreate()
        // A broadcast on the local bus saying there is no connectivity; pumping the looper
        // delivers it to the recreated screen.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        pumpMainLooper()

        val settings = screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        // Looked up again through the new activity. A disabled switch shows that the recreated
        // screen received the loss of network.
        assertFalse(settings.findPreference<SwitchPreferenceCompat>(app.getString(R.string.key_connect_pref_video_autoplay))!!.isEnabled)
    }
}
