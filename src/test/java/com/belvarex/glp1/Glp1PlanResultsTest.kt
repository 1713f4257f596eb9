package com.belvarex.glp1

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.onboarding.Glp1OnboardingActivity
import com.belvarex.glp1.plugin.Glp1PlanResultsPlugin
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.experiment.ExperimentServer

/**
 * The GLP-1 onboarding after login (both plugins as the shell's PluginInitializer registers them): a GLP member who
 * has not seen it is routed to it once; a member without GLP is not.
 */
@RunWith(RobolectricTestRunner::class)
class Glp1PlanResultsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val experiments = ExperimentServer()
    private val onboarding get() = Plugins[CombinedGlp1OnboardingPlugin::class.java]
    private val member = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin21", hasGlp = true)

    /** The program's flag for the member, as the experiment service answers at sign-in. */
    private fun programFlag(on: Boolean) {
        experiments.setFlag("en-US", 31, Glp1Feature.GLP1_PROGRAM.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        // for the member, and signed out (a feature read through an earlier test's app component sees no member)
        offMain { for (id in listOf(member.uuid, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
    }

    @After
    fun tearDown() {
        programFlag(false) // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        experiments.stop()
    }

    @Test
    fun aGlpMemberIsRoutedToTheOnboardingOnceOthersAreNot() {
        offMain { signIn(member) }
        programFlag(true)
        val plugin = Glp1PlanResultsPlugin()
        assertFalse(plugin.shouldRoute(app, member.copy(hasGlp = false)))

        assertTrue(plugin.shouldRoute(app, member))
        val intent = offMain { plugin.invoke(AndroidPlugin.Input(app, member)) }
        assertEquals(Glp1OnboardingActivity::class.java.name, intent.component?.className)
        assertTrue(onboarding.tutorial.seen)
        assertFalse(plugin.shouldRoute(app, member))
    }
}
