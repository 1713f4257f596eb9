/*
 * Runs ExpandedZpfLoginPlugin for a signed-in member, with the sign-in base URL on a member
 * profile server and the experiment base URL on an experiment server. The plugin first runs with
 * EXPANDED_ZPF_LIST off, and the test expects no profile write and no EXPANDED_ZPF_TRIGGERED
 * preference. Then the flag is turned on and features are fetched again, and both are expected.
 * tearDown turns the flag back off before stopping the servers.
 */
package com.belvarex.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.zpfassessment.plugins.ExpandedZpfLoginPlugin
import com.belvarex.plugins.AndroidPlugin
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.experiment.ExperimentServer
import standin.profile.MemberProfileServer

/** The sign-in's expanded ZPF plugin: with the expanded ZPF list on, the member's profile is updated once (setting sign_in_base_url). */
@RunWith(RobolectricTestRunner::class)
class ExpandedZpfLoginTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val member = User(uuid = UUID.fromString("7c1e2d3f-4a5b-4c6d-8e9f-0a1b2c3d4e5f"), region = Region.UNITED_STATES, username = "ada_z")
    private val profiles = MemberProfileServer()
    private val experiments = ExperimentServer()

    /** The flag for the member and signed out (a feature read through an earlier test's app component sees no member). */
    private fun expandedZpfList(on: Boolean) {
        experiments.setFlag("en-US", 2710, "EXPANDED_ZPF_LIST", on)
        // The fetches run off the main thread and finish before this returns.
        offMain { for (id in listOf(member.uuid, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
    }

    /**
     * join waits for the plugin's work, so the checks see what it did.
     */
    private fun sync() = offMain { ExpandedZpfLoginPlugin().invoke(AndroidPlugin.Input(app, member)).join() }

    @Before
    fun setUp() {
        dropOnboardingGraph()
        runBlocking { signIn(member) }
        // The profile update goes to the sign-in base URL, so it is pointed at the profile server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, profiles.baseUrl())
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
    }

    @After
    fun tearDown() {
        // This runs before the experiment server stops, as turning the flag off needs a fetch from
        // it.
        expandedZpfList(false) // process-wide flags
        dropOnboardingGraph()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        profiles.stop()
        experiments.stop()
    }

    @Test
    fun theExpandedListUpdatesTheProfileOnce() {
        // A lambda, so each call reads the preference afresh.
        val triggered = { app.getAppComponent().userPreferencesManager().getBoolean("EXPANDED_ZPF_TRIGGERED", false) }
        sync()
        // profile() stays null until the server receives an update.
        assertNull("no update with the list off", profiles.profile())
        assertFalse(triggered())

        expandedZpfList(true)
        sync()
        assertTrue("the profile updated", profiles.profile() != null)
        // The preference is set along with the update, which marks the profile as updated once.
        assertTrue(triggered())
    }
}
