/*
 * Registers a tutorial plugin with one bottom-sheet step for LoginActivity, launches the app, and
 * checks the sheet shown on the login screen. setUp clears TutorialManager's state and replaces
 * its lifecycle callbacks through the app's initializer before adding the plugin; tearDown removes
 * the plugin and clears the state again. The two counters record which step callbacks fired. They
 * show that back does not count as an outside cancel, and that the primary button runs its
 * callback once and ends the tutorial.
 */
package com.belvarex.tutorial

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.host.AppHost
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.initializers.CallbacksRegistrationInitializer
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A bottom-sheet step on the login screen the app opens, through the app's tutorial callbacks. */
@RunWith(RobolectricTestRunner::class)
class BottomDialogTutorialTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var primaryTaps = 0
    private var outsideCancels = 0

    /**
     * Inner, so that the step's callbacks can count on this test's fields.
     */
    private inner class LoginSheet : TutorialPlugin.Local(app, "login_sheet_done") {
        override val tutorialSteps = listOf<TutorialStep>(
            TutorialStep.BottomDialog(
                TutorialScreen.Spec<LoginActivity, Fragment>(LoginActivity::class.java),
                header = R.string.ok, desc = R.string.ok, primaryCta = R.string.ok,
                primaryCallback = { primaryTaps++ }, secondaryCta = -1,
                canceledOnTouchOutside = true, canceledOnTouchOutsideCallback = { outsideCancels++ },
            )
        )
    }

    private val plugin = LoginSheet()

    /** TutorialManager is an object that outlives the test's Application (see ShowcaseTutorialTest). */
    private fun resetTutorialManager() {
        TutorialManager.getTutorialPrefs(app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
        // Unregistered before the initializer runs, so the only registration left is the one the
        // initializer makes.
        app.unregisterActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
        CallbacksRegistrationInitializer().create(app)
        Plugins.add(plugin)
    }

    @After
    fun tearDown() {
        Plugins.remove(plugin)
        resetTutorialManager()
    }

    @Test
    fun aBottomSheetStepIsShownOnTheLoginScreenAndItsCtaRunsItsCallbackAndEndsTheTutorial() {
        // The app's launch lands on LoginActivity, the screen the step's spec names, so the sheet
        // shows when it resumes.
        val login = AppHost().launch() as ComponentActivity
        assertTrue(login is LoginActivity)

        // This is the last dialog Robolectric saw, or null if none was shown; the next check fails
        // in that case.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("the sheet shown on resume", sheet?.isShowing == true)
        assertEquals(View.GONE, sheet.findViewById<TextView>(R.id.tvSecondaryCta).visibility)
        // Back is never a cancel, even where an outside touch may cancel the step.
        sheet.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After back the sheet stays up, and the outside-cancel callback has not run.
        assertTrue(sheet.isShowing)
        assertEquals(0, outsideCancels)

        sheet.findViewById<View>(R.id.btnPrimaryCta).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // One tap runs the primary callback once and dismisses the sheet.
        assertEquals(1, primaryTaps)
        assertFalse(sheet.isShowing)
        assertFalse(TutorialManager.isInTutorial(login))
        // Once completed, displayTutorial gives false and the step is not shown again.
        assertFalse("completed: not offered again", TutorialManager.displayTutorial(login))
    }
}
