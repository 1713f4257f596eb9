/*
 * Checks tutorial plugins through isEnabled and onShown. Each plugin is offered while its
 * conditions hold, and it is not offered again once onShown records its single step as seen. The
 * conditions come from a preference flag, from forced experiment variations or flags, and from the
 * signed-in member's settings. Every test shares one TutorialScreen built from an activity that is
 * never set up, and tearDown resets the switch flag and clears the forced experiments.
 */
package com.belvarex.mobile.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.clinic.ClinicFeatures
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.experiment.api.model.Variation
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.myday.plugin.myDayFoodScreenSpec
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tutorial plugins that PluginInitializer registers, on this version's tutorial API. */
@RunWith(RobolectricTestRunner::class)
class TutorialPluginsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Typed with Fragment but given no fragment; the plugins here judge only the screen and the
     * member.
     */
    private val screen = TutorialScreen<ComponentActivity, Fragment>(Robolectric.buildActivity(ComponentActivity::class.java).get())
    /**
     * A getter, so the preferences are looked up through the app component on each use.
     */
    private val userPrefs get() = app.appComponent.userPreferencesManager()

    private val forced = MutableProviderSettings("experiments_forced")

    @After
    fun tearDown() {
        // Put back to false rather than removed, which matches its state before the switch test
        // turns it on.
        userPrefs.putBoolean("switch_success_key", false)
        forced.clear()
    }

    @Test
    fun theSwitchTutorialIsOfferedOnMyDaysFoodScreenOnceAfterASwitch() {
        // Built directly with the app rather than taken from the registry.
        val plugin = SignUpSwitchTutorialPlugin(app)
        assertFalse(plugin.isEnabled(screen))
        userPrefs.putBoolean("switch_success_key", true)
        assertTrue(plugin.isEnabled(screen))
        val step = plugin.tutorialSteps.single() as TutorialStep.Showcase
        assertTrue(myDayFoodScreenSpec matches step.screen)
        // Recording the one step as shown switches the plugin off even though switch_success_key
        // is still true.
        plugin.onShown(step, screen)
        assertFalse(plugin.isEnabled(screen))
    }

    @Test
    fun theGlobalTrackingCoachmarksOnceShownAreNotOfferedAgain() {
        // The coachmarks check the signed-in member, so one is signed in before the experiments
        // are forced.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        // The general or the newbies experiment, by the member's enrollment date: both on.
        listOf("GLOBAL_TRACKING", "GLOBAL_TRACKING_NEWBIES").forEachIndexed { i, name ->
            forced.store(Variation(i + 1L, ExperimentId(name), 2, "on", setOf(Attribute("show_global_tracking", "true"))))
        }
        // The global tracking coachmark and the one on My Day's progress, each with its own seen flag.
        for (plugin in listOf(Plugins[GlobalTrackingTutorialPlugin::class.java], Plugins[MyProgressTutorialPlugin::class.java])) {
            // Each plugin is enabled before and disabled after its own onShown, so one plugin's
            // seen flag does not turn off the other.
            assertTrue(plugin.isEnabled(screen))
            plugin.onShown(plugin.tutorialSteps.single(), screen)
            assertFalse(plugin.isEnabled(screen))
        }
    }

    /** The dietitian coachmark on the clinic tab takes both its flag and a scheduled dietitian visit. */
    @Test
    fun theClinicDietitianCoachmarkNeedsItsFlagAndAScheduledVisit() {
        val plugin = Plugins[ClinicRDTutorialPlugin::class.java]
        // Each call signs in a new member with a fresh uuid, so flags and settings are looked up
        // again.
        fun member(visit: Boolean) = offMain {
            signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam",
                additionalSettings = AdditionalSettings(hasScheduledRdVisit = visit)))
        }
        member(visit = true)
        // A scheduled visit alone is not enough while the flag is off.
        assertFalse(plugin.isEnabled(screen))
        // Flags are looked up once per member: the next member signs in after the flag is on.
        forced.store(ForcedFlag(1, ExperimentId(ClinicFeatures.CLINIC_RD_COACHMARK.name), true))
        member(visit = true)
        assertTrue(plugin.isEnabled(screen))
        // With the flag on, a member without a scheduled visit gets no coachmark.
        member(visit = false)
        assertFalse(plugin.isEnabled(screen))
    }
}
