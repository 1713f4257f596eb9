/*
 * Checks when the BDS scanner's coachmarks are offered. Setup resets TutorialManager's stored
 * prefs and lists and re-registers its lifecycle callbacks on this test's Application. Each test
 * then forces or omits the BARCODE_SCANNER_IMPROVEMENTS_V1 variation and builds the scanner from a
 * deep link intent. It then reads TutorialManager.latestTutorial and what the plugin's invoke
 * returns. With the variation on, two dismissals walk from the plugin's first step to its last and
 * store a completed flag; teardown clears tutorial state and forced experiments again.
 */
package com.belvarex.food.bdsbarcodescanner

import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.Variation
import com.belvarex.food.FoodMember
import com.belvarex.food.R
import com.belvarex.food.barcodescanner.BarcodeScannerDeepLinkPlugin
import com.belvarex.food.bdsbarcodescanner.plugin.BDSBarcodeScannerTutorialPlugin
import com.belvarex.food.bdsbarcodescanner.presentation.BDSBarcodeScannerActivity
import com.belvarex.foundation.appComponent
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The BDS scanner's coachmarks (`BDSBarcodeScannerTutorialPlugin`, as PluginInitializer registers it): with the
 * scanner improvements experiment on, the scanner opened from its link shows the scanner tab's coachmark, then the
 * scanned foods tab's; once done they are not offered again. With the experiment off (the ingredient link still opens
 * it), none.
 */
@RunWith(RobolectricTestRunner::class)
class BDSBarcodeScannerTutorialTest {

    @get:Rule val member = FoodMember()
    private val app get() = member.app
    /**
     * The registered plugin instance, compared with the plugin of the tutorial TutorialManager
     * reports.
     */
    private val coachmarks = Plugins[BDSBarcodeScannerTutorialPlugin::class.java]

    /** TutorialManager is an object that outlives the test's Application. */
    private fun resetTutorialManager() {
        // Clears stored tutorial progress and the active and disabled sets, so nothing seen or
        // dismissed in an earlier test carries over.
        TutorialManager.getTutorialPrefs(app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
        // Any earlier registration of TutorialManager's callbacks on this Application is dropped
        // before the initializer's create runs with it.
        app.unregisterActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
        CallbacksRegistrationInitializer().create(app)
    }

    @After
    fun tearDown() {
        resetTutorialManager()
        // Removes the forced variation so the next test starts with the experiment off.
        MutableProviderSettings("experiments_forced").clear()
    }

    /**
     * Builds the scanner's intent from a path on the link host and asserts it targets
     * BDSBarcodeScannerActivity before returning it.
     */
    private fun scannerIntent(path: String) = runBlocking {
        BarcodeScannerDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example$path"), false)
    }.single().also { assertEquals(BDSBarcodeScannerActivity::class.java.name, it.component?.className) }

    @Test
    fun withTheExperimentOnTheScannerShowsItsTabsCoachmarksInTurnOnce() {
        // Forces the experiment's "on" variation, with a barcode_scan attribute of "true", before
        // the activity is built.
        MutableProviderSettings("experiments_forced").store(Variation(1L, ExperimentId("BARCODE_SCANNER_IMPROVEMENTS_V1"), 2, "on",
            setOf(Attribute("barcode_scan", "true"))))
        val screen = Robolectric.buildActivity(BDSBarcodeScannerActivity::class.java, scannerIntent("/barcode_scanner")).setup()
        val scanner = screen.get()
        wakeComposeDispatcher()
        // The first coachmark counts as shown once the latest tutorial belongs to this plugin, and
        // it must be at the plugin's first step.
        waitFor("the scanner tab's coachmark", step = ::pumpMainLooper) { TutorialManager.latestTutorial.value?.plugin == coachmarks }
        assertEquals(coachmarks.tutorialSteps.first(), TutorialManager.latestTutorial.value?.step)
        // The coachmark must be on screen: exactly one view under the showcase view carries the
        // scanner tab's coachmark title.
        val found = ArrayList<View>()
        scanner.window.decorView.findViewById<View>(com.belvarex.tutorial.R.id.showcase_view)
            .findViewsWithText(found, scanner.getString(R.string.scanner_tab_coachmark_title), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)

        // The first dismissal must move to the plugin's last step; the second must store
        // BarcodeScannerTutorialCompletedKey as true in the user preferences.
        TutorialManager.dismissTutorial(scanner)
        pumpMainLooper()
        assertEquals("then the scanned foods tab", coachmarks.tutorialSteps.last(), TutorialManager.latestTutorial.value?.step)
        TutorialManager.dismissTutorial(scanner)
        pumpMainLooper()
        assertTrue(app.appComponent.userPreferencesManager().getBoolean("BarcodeScannerTutorialCompletedKey", false))
        // With that key stored, invoking the plugin for the scanner screen returns null.
        assertNull("done: not offered again", coachmarks.invoke(TutorialScreen<ComponentActivity, Fragment>(scanner)))
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun withTheExperimentOffTheScannerShowsNoCoachmark() {
        // No variation is forced, so the experiment stays off for this scanner.
        val screen = Robolectric.buildActivity(BDSBarcodeScannerActivity::class.java, scannerIntent("/barcode-scanner/ingredient")).setup()
        wakeComposeDispatcher()
        pumpMainLooper()
        // Both the plugin, asked directly, and TutorialManager.displayTutorial must decline to
        // show anything.
        assertNull(coachmarks.invoke(TutorialScreen<ComponentActivity, Fragment>(screen.get())))
        assertFalse(TutorialManager.displayTutorial(screen.get()))
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
