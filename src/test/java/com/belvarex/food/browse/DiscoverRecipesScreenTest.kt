/*
 * Opens the discover-recipes activity from the intent the /recipes deep link builds and checks its
 * fragment and, under a forced flag, its coachmark. Setup and teardown reset TutorialManager's
 * shared state; setup also re-registers its lifecycle callbacks on this Application, and teardown
 * clears forced experiments. The coachmark test waits for TutorialManager to report the recipes
 * plugin, dismisses it and reads the completion flag from user preferences.
 */
package com.belvarex.food.browse

import android.net.Uri
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.food.FoodMember
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesFragment
import com.belvarex.food.browse.discoverrecipes.RecipesRpeTutorialPlugin
import com.belvarex.foundation.appComponent
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.initializers.CallbacksRegistrationInitializer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The recipes link opens the discover-recipes screen with its recipes page; with the coachmark flag on, the screen
 * shows the recipes coachmark (`RecipesRpeTutorialPlugin`, as PluginInitializer registers it), whose end is kept.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverRecipesScreenTest {

    @get:Rule val member = FoodMember()

    /** TutorialManager is an object that outlives the test's Application. */
    private fun resetTutorialManager() {
        // Clears stored tutorial progress and the active and disabled sets so one test's coachmark
        // does not affect the next.
        TutorialManager.getTutorialPrefs(member.app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
        // Drops any earlier registration of TutorialManager's callbacks on this Application before
        // the initializer's create runs.
        member.app.unregisterActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
        CallbacksRegistrationInitializer().create(member.app)
    }

    @After
    fun tearDown() {
        resetTutorialManager()
        // Removes forced flags so the coachmark flag does not reach later tests.
        MutableProviderSettings("experiments_forced").clear()
    }

    /**
     * Builds the intent off the main thread, requires exactly one, then takes the activity through
     * create, start and resume.
     */
    private fun open() = Robolectric.buildActivity(DiscoverRecipesActivity::class.java,
        offMain { DiscoverRecipesDeepLinkPlugin.getIntents(member.app, Uri.parse("https://app.example/recipes"), false) }.single()).setup()

    @Test
    fun theRecipesLinkOpensDiscoverRecipes() {
        val screen = open()
        pumpMainLooper()
        // After pumping the main looper, a DiscoverRecipesFragment must be among the activity's
        // fragments.
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is DiscoverRecipesFragment })
        screen.pause().stop().destroy()
    }

    @Test
    fun withTheCoachmarkFlagOnTheRecipesPageShowsItsCoachmark() {
        // Forces RPE_V2_COACHMARK on under the feature's name before the screen is built.
        MutableProviderSettings("experiments_forced").store(ForcedFlag(1921, ExperimentId(FoodFeature.RPE_V2_COACHMARK.name), true))
        val coachmark = Plugins[RecipesRpeTutorialPlugin::class.java]
        val screen = open()
        // The coachmark counts as shown once the latest tutorial's plugin is the registered
        // RecipesRpeTutorialPlugin.
        waitFor("the recipes coachmark", step = ::pumpMainLooper) { TutorialManager.latestTutorial.value?.plugin == coachmark }
        // One dismissal ends this tutorial and must store RECIPES_RPE_TUTORIAL_COMPLETED as true.
        TutorialManager.dismissTutorial(screen.get())
        pumpMainLooper()
        assertTrue("its end kept", member.app.appComponent.userPreferencesManager().getBoolean("RECIPES_RPE_TUTORIAL_COMPLETED", false))
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
