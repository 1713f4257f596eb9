/*
 * Checks the activity feature's two deep link plugins directly, without starting any screen. Each
 * plugin is asked whether it routes a URI built from a path string resource, and then which
 * intents it returns. offMain runs the plugin calls, and the sign-in, away from the main thread
 * and hands back their result.
 */
package com.belvarex.activity

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.activity.plugins.ActivitySettingDeepLinkPlugin
import com.belvarex.activity.settings.presentation.ui.ActivitySettingsActivity
import com.belvarex.activity.sync.ConnectDeviceDeepLinkPlugin
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The activity part's deep links (the shell's plugin list registers them) and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class ActivityDeepLinksTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The path is read from a string resource, so the test follows the app's configured links. The
     * built URI has only a path, with no scheme or host.
     */
    private fun link(path: Int) = Uri.Builder().path(app.getString(path)).build()

    @Test
    fun theConnectDeviceLinkOpensTheDeviceSyncOverMyDay() {
        val plugin = ConnectDeviceDeepLinkPlugin
        assertTrue(plugin.shouldRoute(app, link(R.string.deeplink_connect_device)))
        // The compatibility path is routed as well as the main one.
        assertTrue(plugin.shouldRoute(app, link(R.string.deeplink_connect_device_compat)))
        assertFalse(plugin.shouldRoute(app, Uri.Builder().path("/elsewhere").build()))

        // With the flag set to true, two intents come back and the device sync screen is the
        // second one.
        val intents = offMain { plugin.getIntents(app, link(R.string.deeplink_connect_device), true) }
        assertEquals(2, intents.size)
        assertEquals(HtsProviderSyncActivity::class.java.name, intents[1].component?.className)
        // With the flag set to false, the device sync screen is the only intent.
        val alone = offMain { plugin.getIntents(app, link(R.string.deeplink_connect_device), false) }.single()
        assertEquals(HtsProviderSyncActivity::class.java.name, alone.component?.className)
    }

    @Test
    fun theSettingsLinkOpensTheSettingsWithoutMacroGuidelinesOrMenopause() {
        // Signs in before routing to the settings screen.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val plugin = ActivitySettingDeepLinkPlugin
        assertTrue(plugin.shouldRoute(app, link(R.string.deeplink_activity_setting)))
        // An empty URI, with no path, is refused.
        assertFalse(plugin.shouldRoute(app, Uri.Builder().build()))

        val intent = offMain { plugin.getIntents(app, link(R.string.deeplink_activity_setting), false) }.single()
        assertEquals(ActivitySettingsActivity::class.java.name, intent.component?.className)
    }
}
