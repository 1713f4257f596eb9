/*
 * Checks three tutorial plugins taken from the app's plugin registry: the tracking search
 * coachmarks, shown step by step on the search screen until skipped, My Day's reconnect-device
 * dialog and healthy eating zone showcase, and the food search showcase whose title follows an
 * experiment. TutorialManager holds process-wide state, so each test starts from cleared prefs and
 * tutorial collections, with its lifecycle callbacks registered again on this Application. Most
 * checks call a plugin's invoke with a TutorialScreen built from an activity that is never set up,
 * and look at the step it returns. Forced experiments are cleared after each test.
 */
package com.belvarex.mobile.plugin

import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.plugin.BDSTrackingPlugin
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.Variation
import com.belvarex.myday.plugin.MyDayFoodSearchTutorialPlugin
import com.belvarex.myday.plugin.MyDayRefreshHealthyEatingZoneTutorialPlugin
import com.belvarex.myday.plugin.myDayFoodScreenSpec
import com.belvarex.myday.plugin.hts.ReconnectDeviceTutorialPlugin
import com.belvarex.myday.ui.MyDayMoleFoodFragment
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.initializers.CallbacksRegistrationInitializer
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import java.util.UUID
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

/**
 * Three tutorials as the app's PluginInitializer registers them: the tracking flow's search coachmarks, My Day's
 * reconnect-device dialog and its healthy eating zone showcase; when each shows.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingAndMyDayTutorialsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The reconnect test signs in copies of this member that differ only in
     * connectedActivityDevice.
     */
    private val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")
    /**
     * Instances from the registry, so they can be compared with the plugin recorded on
     * TutorialManager.latestTutorial.
     */
    private val searchCoachmarks = Plugins[BDSTrackingPlugin::class.java]
    private val reconnectDevice = Plugins[ReconnectDeviceTutorialPlugin::class.java]
    private val healthyEatingZone = Plugins[MyDayRefreshHealthyEatingZoneTutorialPlugin::class.java]

    /** TutorialManager is an object that outlives the test's Application (see ShowcaseTutorialTest). */
    private fun resetTutorialManager() {
        // Clears the saved tutorial prefs and the active and disabled collections, so seen or
        // skipped states from an earlier test do not carry over.
        TutorialManager.getTutorialPrefs(app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
        // Unregistering before the initializer registers the callbacks again keeps them from being
        // on this Application twice.
        app.unregisterActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
        CallbacksRegistrationInitializer().create(app)
    }

    @After
    fun tearDown() {
        resetTutorialManager()
        // Drops experiments forced by the food search test, so later tests see them off.
        MutableProviderSettings("experiments_forced").clear()
    }

    @Test
    fun theSearchCoachmarksShowOnTheSearchScreenInTurnUntilSkipped() {
        // The app is launched before the member signs in and the tracking screen opens.
        AppHost().launch()
        offMain { signIn(user) }
        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java, BDSTrackingActivity.getIntent(app)).setup()
        val search = screen.get()
        // The coachmarks show asynchronously on the set-up screen, so the test pumps the main
        // looper until the latest tutorial is this plugin's.
        waitFor("the meal time coachmark", step = ::pumpMainLooper) { TutorialManager.latestTutorial.value?.plugin == searchCoachmarks }
        assertEquals(searchCoachmarks.tutorialSteps.first(), TutorialManager.latestTutorial.value?.step)
        val found = ArrayList<View>()
        // Searches only inside the showcase view, so text elsewhere on the search screen is not
        // counted.
        search.window.decorView.findViewById<View>(com.belvarex.tutorial.R.id.showcase_view)
            .findViewsWithText(found, search.getString(R.string.e2e_track_coachmark_1_title), View.FIND_VIEWS_WITH_TEXT)
        assertEquals("its title from the strings (no guidance migration)", 1, found.size)

        // A plain dismissal moves on to the next step rather than ending the tutorial.
        TutorialManager.dismissTutorial(search)
        pumpMainLooper()
        assertEquals("then the plus button", searchCoachmarks.tutorialSteps.last(), TutorialManager.latestTutorial.value?.step)
        // Dismissing with skipped = true ends the sequence and marks the tutorial skipped.
        TutorialManager.dismissTutorial(search, skipped = true)
        pumpMainLooper()
        assertTrue(searchCoachmarks.tutorial.skipped)
        // displayTutorial returns false because the tutorial was skipped.
        assertFalse("skipped: not offered again", TutorialManager.displayTutorial(search))
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun theReconnectDialogShowsOnMyDayOnceForALegacyDeviceNotYetReconnectedAndTheHealthyEatingZoneShowcaseNever() {
        // The activity is built but never set up; the screen needs only an activity and My Day's
        // food fragment for the plugins to judge.
        val myDay = TutorialScreen(Robolectric.buildActivity(ComponentActivity::class.java).get(), MyDayMoleFoodFragment())
        offMain { signIn(user) }
        // The signed-in member has no connectedActivityDevice, so invoke offers nothing.
        assertNull("no legacy device", reconnectDevice.invoke(myDay))

        offMain { signIn(user.copy(connectedActivityDevice = "fitbit")) }
        // With a device set, invoke returns a step that must be a bottom dialog, otherwise the
        // cast fails the test.
        val dialog = reconnectDevice.invoke(myDay)?.step as TutorialStep.BottomDialog
        assertEquals(com.belvarex.myday.R.string.reconnect_fitbit_dialog_title, dialog.header)
        val userPrefs = app.appComponent.userPreferencesManager()
        // Saving the same device under the health-service key counts as reconnected, so no dialog
        // is offered.
        userPrefs.putString("KEY_HTS_CONNECTED_ACTIVITY_DEVICE", "fitbit")
        assertNull("reconnected on the health service", reconnectDevice.invoke(myDay))
        // Removed again so that the next null result can only come from onShown.
        userPrefs.remove("KEY_HTS_CONNECTED_ACTIVITY_DEVICE")
        // Marks the dialog as seen; invoke then returns null for this member even with the device
        // still unreconnected.
        reconnectDevice.onShown(dialog, myDay)
        assertNull("seen once", reconnectDevice.invoke(myDay))

        // Checked last, with the legacy-device member still signed in.
        assertNull(healthyEatingZone.invoke(myDay))
    }

    @Test
    fun theFoodSearchShowcaseOnMyDaysFoodListNamesPhotoCaptureOnlyWhileItsExperimentIsOn() {
        val foodSearch = Plugins[MyDayFoodSearchTutorialPlugin::class.java]
        val myDay = TutorialScreen(Robolectric.buildActivity(ComponentActivity::class.java).get(), MyDayMoleFoodFragment())
        // The step's type is checked by the cast; the test fails if invoke offers anything else.
        val step = foodSearch.invoke(myDay)?.step as TutorialStep.Showcase
        assertTrue(myDayFoodScreenSpec matches step.screen)
        val titles = com.belvarex.myday.R.string.onboarding_search_coachmark_title to
            com.belvarex.myday.R.string.onboarding_search_coachmark_with_photo_title
        // titleFunc is evaluated on each call, so the same step picks its title from the
        // experiment's state at that moment.
        assertEquals(app.getString(titles.first), step.titleFunc(app, null).toString())

        // Forces the photo-capture experiment on with show_photo_capture set to "true"; tearDown
        // clears it.
        MutableProviderSettings("experiments_forced").store(Variation(1L, ExperimentId("PHOTO_CAPTURE_TRACKING"), 2, "on",
            setOf(Attribute("show_photo_capture", "true"))))
        assertEquals(app.getString(titles.second), step.titleFunc(app, null).toString())
    }
}
