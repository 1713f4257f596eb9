/*
 * Checks when the device sync login route sends a member to provider sync, and what it records
 * when it does. The test stores tokens, points TUTORIALS_BASE_URL at a local server and builds a
 * plain Activity from a connect link that names a provider. DeviceSyncRouteLoginPlugin then
 * decides with shouldRoute, and when invoked it returns the sync intent. The outcome depends on
 * the forced OB_DEVICE_SYNC flag, on how recent the member's enrollment date is and on the
 * has_seen_connected_providers preference. The forced flag and the base URL are cleared in
 * tearDown.
 */
package com.belvarex.onboarding.tutorial

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.connected_devices.presentation.common.OnboardingDeviceSyncFeature
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.plugins_onboarding.di.TUTORIALS_BASE_URL
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.tutorials.TutorialsServer

/** The device sync interstitial of the login route: a new member is sent once to sync the provider the link names. */
@RunWith(RobolectricTestRunner::class)
class DeviceSyncRouteTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TutorialsServer()
    /**
     * Declared as a getter, so the registered plugin is looked up on each access instead of once.
     */
    private val deviceSync get() = Plugins[DeviceSyncOnboardingPlugin::class.java]
    private val forced = MutableProviderSettings("experiments_forced")

    @After
    fun tearDown() {
        forced.clear()
        NetworkingSettings.remove(TUTORIALS_BASE_URL)
        server.stop()
    }

    @Test
    fun aNewMemberIsSentOnceToSyncTheLinksProvider() {
        val jwt = com.belvarex.host.jwt()
        runBlocking { app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access")) }
        NetworkingSettings.putString(TUTORIALS_BASE_URL, server.baseUrl())
        // This member is enrolled now; a copy enrolled five days earlier is used below as a member
        // who is no longer new.
        val member = User(region = Region.UNITED_STATES, username = "ada_l", enrollmentDateString = DateTime.now().toString())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("belvarex://app/connect?providerId=fitbit"))
        val activity = Robolectric.buildActivity(Activity::class.java, link).setup().get()
        val route = DeviceSyncRouteLoginPlugin()

        // Without the forced flag, the route is off even for a member who enrolled just now.
        assertFalse(route.shouldRoute(activity, member))
        forced.store(ForcedFlag(27, ExperimentId(OnboardingDeviceSyncFeature.OB_DEVICE_SYNC.name), true))
        // With the flag on, a member enrolled five days ago is still not routed.
        assertFalse(route.shouldRoute(activity, User(region = Region.UNITED_STATES, username = "ada_l", enrollmentDateString = DateTime.now().minusDays(5).toString())))
        assertTrue(route.shouldRoute(activity, member))

        // invoke runs off the main thread through offMain, and the intent it returns must target
        // HtsProviderSyncActivity with the link's providerId in PROVIDER_EXTRA.
        val intent = offMain { route.invoke(AndroidPlugin.Input(activity, member)) }
        assertEquals(HtsProviderSyncActivity::class.java.name, intent.component!!.className)
        assertEquals("fitbit", intent.getStringExtra("PROVIDER_EXTRA"))
        // Invoking the route marks the plugin's tutorial seen.
        assertTrue(deviceSync.tutorial.seen)
        // Seen: the link's provider still routes until the providers screen has been seen.
        assertTrue(route.shouldRoute(activity, member))
        // Setting this preference is what stops the routing; the tutorial being seen does not stop
        // it on its own.
        app.getAppComponent().userPreferencesManager().putBoolean("has_seen_connected_providers", true)
        assertFalse(route.shouldRoute(activity, member))
    }
}
