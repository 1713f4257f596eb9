/*
 * Calls HTSSyncLoginPlugin directly for the signed-in member, with HTS_BASE_URL pointed at local
 * HealthTrackingServer instances. It reads the outcome from two preference keys and from the
 * replay cache of the plugin's companion shared flow. The activity graph and that flow outlive a
 * test, so dropTheGraph runs before and after each one; tearDown removes the URL override and
 * stops the shared server. Each invoke returns a job that is joined inside offMain, so the
 * assertions run after the sync has ended.
 */
package com.belvarex.activity.healthtrackingservice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.healthtrackingservice.sync.HTSSyncLoginPlugin
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.hts.HealthTrackingServer
import java.util.Locale
import java.util.UUID

/**
 * The activity part's sync at sign-in (HTSSyncLoginPlugin, as PluginInitializer registers it) on the health tracking
 * stand-in (`hts_base_url`): a sync the service fails ends the sign-in's job and reads no connection; one it answers
 * keeps the member's activity device and Abbott connection, and a later one that finds it gone says so; the week's date
 * goes out in ASCII digits whatever the locale.
 */
@RunWith(RobolectricTestRunner::class)
class HTSSyncTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam31")
    /**
     * The shared server offers and connects two kinds: an activity device and a blood-sugar
     * connection, the one behind the connection flag.
     */
    private val server = HealthTrackingServer().offer("fitbit", "activity").offer("abbott", "blood-sugar")
        .connect("fitbit", "activity").connect("abbott", "blood-sugar")

    // The activity graph and the sync's news are process-wide: an earlier app's are dropped, and this one's after.
    @Before @After
    fun dropTheGraph() {
        ActivitySingleton.logout()
        // The flow is read from the static htsSyncInfoFlow field by reflection, and its replay
        // cache is reset; the tests read it through htsSyncIfoFlow.
        @Suppress("UNCHECKED_CAST")
        (HTSSyncLoginPlugin::class.java.getDeclaredField("htsSyncInfoFlow").apply { isAccessible = true }
            .get(null) as MutableSharedFlow<Any>).resetReplayCache()
    }

    @After
    fun tearDown() {
        NetworkingSettings.remove(HTS_BASE_URL)
        server.stop()
    }

    @Test
    fun aFailedSyncReadsNoConnectionAndAnAnsweredOneKeepsThem() {
        offMain { signIn(user) }
        val prefs = app.getAppComponent().userPreferencesManager()
        val plugin = HTSSyncLoginPlugin(prefs)

        // A server started and stopped at once gives a base URL that nothing answers, so the first
        // sync fails.
        val down = HealthTrackingServer().also { it.stop() }
        NetworkingSettings.putString(HTS_BASE_URL, down.baseUrl())
        offMain { plugin.invoke(AndroidPlugin.Input(app, user)).join() }
        // After the failure neither preference has been written and the flow has replayed nothing.
        assertNull(prefs.getString("KEY_HTS_CONNECTED_ACTIVITY_DEVICE", null))
        assertFalse(prefs.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false))
        assertTrue(HTSSyncLoginPlugin.htsSyncIfoFlow.replayCache.isEmpty())

        // The same plugin then syncs against the answering server, which stores the device name,
        // sets the flag and replays one info with the connection true.
        NetworkingSettings.putString(HTS_BASE_URL, server.baseUrl())
        offMain { plugin.invoke(AndroidPlugin.Input(app, user)).join() }
        assertEquals("fitbit", prefs.getString("KEY_HTS_CONNECTED_ACTIVITY_DEVICE", null))
        assertTrue(prefs.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false))
        assertEquals(listOf(HTSSyncLoginPlugin.HTSSyncInfo(isAbbottConnected = true)), HTSSyncLoginPlugin.htsSyncIfoFlow.replayCache)
    }

    @Test
    fun aLaterSyncThatFindsNoAbbottConnectionReportsItGone() {
        offMain { signIn(user) }
        val prefs = app.getAppComponent().userPreferencesManager()
        val plugin = HTSSyncLoginPlugin(prefs)
        NetworkingSettings.putString(HTS_BASE_URL, server.baseUrl())
        offMain { plugin.invoke(AndroidPlugin.Input(app, user)).join() }

        // This server connects only the activity device, so the second sync finds the blood-sugar
        // connection gone. With true as the default in getBoolean, the check fails if the key is
        // missing.
        val disconnected = HealthTrackingServer().offer("fitbit", "activity").offer("abbott", "blood-sugar")
            .connect("fitbit", "activity")
        try {
            NetworkingSettings.putString(HTS_BASE_URL, disconnected.baseUrl())
            offMain { plugin.invoke(AndroidPlugin.Input(app, user)).join() }
            assertFalse(prefs.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", true))
            // The cache must hold exactly one info, with the connection false.
            assertEquals(listOf(HTSSyncLoginPlugin.HTSSyncInfo(isAbbottConnected = false)), HTSSyncLoginPlugin.htsSyncIfoFlow.replayCache)
        } finally {
            disconnected.stop()
        }
    }

    @Test
    fun aMemberWithAnArabicLocaleIsSyncedToo() {
        offMain { signIn(user) }
        val prefs = app.getAppComponent().userPreferencesManager()
        NetworkingSettings.putString(HTS_BASE_URL, server.baseUrl())
        // The default locale is Arabic (Egypt) only for the sync and is restored in finally, so
        // later tests see the original.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ar", "EG"))
        try {
            offMain { HTSSyncLoginPlugin(prefs).invoke(AndroidPlugin.Input(app, user)).join() }
        } finally {
            Locale.setDefault(locale)
        }
        // The stored flag shows that the sync succeeded under that locale.
        assertTrue(prefs.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false))
    }
}
