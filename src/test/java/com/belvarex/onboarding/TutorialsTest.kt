/*
 * Exercises onboarding plugins against a local tutorials server, reached through the
 * TUTORIALS_BASE_URL setting. Before each test, the process-wide tutorials graph is dropped,
 * tokens are stored for a member and the base URL is set. After each test, the graph is dropped
 * again, the setting removed and the server stopped. One test checks what the plan-results plugin
 * saves when marked seen. The other runs the login sync over registered plugins and checks each
 * plugin's local tutorial against what the server holds.
 */
package com.belvarex.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.host.offMain
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.tutorial.DeviceSyncOnboardingPlugin
import com.belvarex.onboarding.tutorial.plugin.TutorialSyncLoginPlugin
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsOnboardingPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.plugins_onboarding.di.TUTORIALS_BASE_URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.tutorials.TutorialsServer

/** The member's onboarding tutorials on the tutorials service (stand-in, setting tutorials_base_url). */
@RunWith(RobolectricTestRunner::class)
class TutorialsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TutorialsServer()

    /** The tutorials graph is kept process-wide with the app that built it (its HTTP client too); dropped so this test's is used and left to none. */
    private fun dropTutorialsGraph() =
        PluginsOnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @Before
    fun signIn() {
        dropTutorialsGraph()
        val jwt = com.belvarex.host.jwt()
        // Stores tokens for a member before any plugin call, so requests to the server are made as
        // that member.
        runBlocking { app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access")) }
        // Set after the graph is dropped and before any plugin runs, so the rebuilt graph picks
        // this URL up.
        NetworkingSettings.putString(TUTORIALS_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        // Dropped again so a later test cannot reuse a graph bound to this server, which is
        // stopped just below.
        dropTutorialsGraph()
        NetworkingSettings.remove(TUTORIALS_BASE_URL)
        server.stop()
    }

    @Test
    fun planResultsSeenIsSavedToTheMembersTutorials() {
        // offMain keeps the plugin's blocking call off the main thread.
        offMain { PlanResultsOnboardingPlugin().setAsSeen(app) }

        // Reads back the record the plugin saved under the id 10002; null means nothing was saved.
        val saved = server.tutorial(10002)
        assertTrue("saved: $saved", saved != null && saved.getBoolean("seen") && saved.getBoolean("completed") && !saved.getBoolean("skipped"))
        // Marking plan results as seen also sets the onboarding-complete flag in the temporary
        // preferences.
        assertTrue(app.getAppComponent().tempPreferencesManager().getBoolean("TEMP_KEY_ONBOARDING_COMPLETE", false))
    }

    @Test
    fun theLoginSyncTakesEachTutorialFromTheMembersTutorials() {
        // Seeds the server with a record for the plan-results tutorial only; the device-sync
        // tutorial has none there.
        server.setTutorial(10002, true, false, true)
        val planResults = PlanResultsOnboardingPlugin()
        // Marked seen locally so that the sync's reset to the default, for a tutorial the server
        // lacks, shows in the last assertion.
        val deviceSync = DeviceSyncOnboardingPlugin().apply { tutorial.seen = true }
        val sync = TutorialSyncLoginPlugin()
        val added = listOf(planResults, deviceSync, sync)
        // The sync works over the globally registered plugins, so all three are added. The finally
        // block removes them even if the sync throws, leaving the registry as it was found.
        added.forEach { Plugins.add(it) }
        try {
            // join waits for the sync's job, so the assertions see its result.
            offMain { sync.invoke(AndroidPlugin.Input(app, User(region = Region.UNITED_STATES, username = "ada_l"))).join() }
        } finally {
            Plugins.removeAll(added.toSet())
        }
        // Completed on the service: no longer offered; not on the service: back to its default.
        assertTrue(planResults.tutorial.completed && planResults.tutorial.seen)
        assertEquals(deviceSync.defaultTutorial, deviceSync.tutorial)
    }
}
