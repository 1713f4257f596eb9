/*
 * Opens the roadmap through its deep link, with the intro tutorial plugin and the deep link plugin
 * registered, and follows the intro step to its call to action. setUp resets the process-wide
 * TutorialManager, runs the callbacks initializer on this test's Application and adds the plugins.
 * tearDown clears forced flags, removes the plugins and resets the manager again. The test checks
 * three things in turn. First, the intro is started for result from the roadmap screen. Second,
 * finishing it with OK leaves no tutorial running and none offered again. Third, the view model
 * eventually loads six stops.
 */
package com.belvarex.onb_roadmap

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.host.AppHost
import com.belvarex.onb_roadmap.features.OnbRoadmapFeature
import com.belvarex.onb_roadmap.plugins.RoadmapDeepLinkPlugin
import com.belvarex.onb_roadmap.plugins.RoadmapIntroTutorialPlugin
import com.belvarex.onb_roadmap.presentation.RoadmapViewModel
import com.belvarex.onb_roadmap.presentation.Screen
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.initializers.CallbacksRegistrationInitializer
import com.belvarex.tutorial.model.TutorialScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The roadmap link, as the shell registers its plugins: the roadmap opens, its intro tutorial step
 * comes first, and its call to action leads to the roadmap's stops (the bundled ones, under the
 * local flag).
 */
@RunWith(RobolectricTestRunner::class)
class RoadmapTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the plugins are built when setUp first reads the list; tearDown removes the same
     * instances.
     */
    private val plugins by lazy { listOf(RoadmapIntroTutorialPlugin(app), RoadmapDeepLinkPlugin) }

    /** TutorialManager is an object that outlives the test's Application (see ShowcaseTutorialTest). */
    private fun resetTutorialManager() {
        TutorialManager.getTutorialPrefs(app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
        // The manager's callbacks are removed from this Application before the initializer runs on
        // it, so a registration left from an earlier test does not stack.
        app.unregisterActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
        CallbacksRegistrationInitializer().create(app)
        Plugins.addAll(plugins)
    }

    /** The app's store of forced flags (kept across tests, as FlagEvaluationTest notes). */
    private val forced = MutableProviderSettings("experiments_forced")

    @After
    fun tearDown() {
        forced.clear()
        Plugins.removeAll(plugins.toSet())
        resetTutorialManager()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRoadmapLinkShowsTheIntroOnceThenTheRoadmapStops() {
        AppHost().launch()
        // Forcing the local flag makes the roadmap use its bundled stops.
        forced.store(ForcedFlag(2, ExperimentId(OnbRoadmapFeature.ONB_ROADMAP_LOCAL.name), true))

        val intents = runBlocking {
            LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/roadmap"))
        }
        // single() requires the link to resolve to exactly one intent.
        val roadmap = Robolectric.buildActivity(RoadmapActivity::class.java, intents!!.single()).setup().get()
        // Idling lets the roadmap screen start the intro for result.
        idle()

        val introIntent = shadowOf(roadmap).nextStartedActivityForResult.intent
        assertEquals(RoadmapIntroActivity::class.java.name, introIntent.component?.className)
        val introController = Robolectric.buildActivity(RoadmapIntroActivity::class.java, introIntent).setup()
        val intro = introController.get()
        // The call-to-action handler is invoked directly, with no click.
        intro.roadmapCtaClickListener()
        assertTrue(intro.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)
        // Destroying the intro and idling lets the tutorial's completion be processed before it is
        // checked.
        introController.pause().stop().destroy()
        idle()

        assertFalse(TutorialManager.isInTutorial(app))
        // The plugin returns null for a completed tutorial, so the intro is not shown again.
        assertNull("completed: not offered again", RoadmapIntroTutorialPlugin(app).invoke(TutorialScreen<RoadmapActivity, Fragment>(roadmap)))

        val viewModel = ViewModelProvider(roadmap)[RoadmapViewModel::class.java]
        // The stops load asynchronously. The loop idles the main looper every 20 ms for up to 10
        // s, and if the deadline passes the assertion below reports the screen reached.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value?.screen != Screen.RoadmapLoaded && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        val state = viewModel.state.value!!
        assertEquals(Screen.RoadmapLoaded, state.screen)
        // The bundled roadmap has six stops, and the first is active.
        assertEquals(6, state.roadmapOneStops!!.size)
        assertTrue(state.roadmapOneStops!!.first().isActive)
    }
}
