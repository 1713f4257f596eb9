/*
 * Checks a one-step tutorial plugin under Robolectric: the step opens a call-to-action activity
 * over the login screen, and its skip link ends the tutorial. setUp resets the shared
 * TutorialManager, registers its lifecycle callbacks again through the app's initializer and then
 * adds the plugin. tearDown removes the plugin before resetting again. The test launches the app
 * and taps skip, then pauses the finishing step by hand so the callbacks can read its canceled
 * result. It ends by checking the stored skip key and that a fresh launch stops at the login
 * screen.
 */
package com.belvarex.tutorial

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.foundation.ui.activity.CtaActivity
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

/**
 * A tutorial step that is a call-to-action screen ([TutorialStepCtaActivity], started for result
 * over the login screen the app opens, with [CtaActivity]'s extras): its skip link ends the tutorial
 * as skipped, through the app's tutorial callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialStepCtaTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * With a skipTag, the test below expects a skip to write this key as true in the app's user
     * preferences; the done key is a separate name.
     */
    private class LoginCta(app: Application) : TutorialPlugin.Local(app, "login_cta_done", skipTag = "login_cta_skipped") {
        // One Custom activity step: shown over LoginActivity, it starts TutorialStepCtaActivity
        // with the extras the lambda takes from CtaActivity.getIntent, whose extras the !!
        // requires to be non-null.
        override val tutorialSteps = listOf<TutorialStep>(
            TutorialStep.Activity.Custom(
                TutorialScreen.Spec<LoginActivity, Fragment>(LoginActivity::class.java),
                TutorialStepCtaActivity::class.java,
            ) { context ->
                CtaActivity.getIntent(
                    context, title = "Track it", message = "Your first step", cta = "Start",
                    skip = R.string.cancel, clazz = TutorialStepCtaActivity::class.java,
                ).extras!!
            }
        )
    }

    /**
     * The same instance is added in setUp and removed in tearDown, so Plugins holds it only for
     * the length of one test.
     */
    private val plugin = LoginCta(app)

    /** TutorialManager is an object that outlives the test's Application (see ShowcaseTutorialTest). */
    private fun resetTutorialManager() {
        // Clearing the stored progress and the active and disabled sets lets each test start with
        // the tutorial offered again.
        TutorialManager.getTutorialPrefs(app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
        // Unregistering first keeps the callbacks from being registered twice on this Application
        // when the initializer runs below, which would deliver each activity event to them twice.
        app.unregisterActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
        CallbacksRegistrationInitializer().create(app)
        // Added after the callbacks are in place, so the plugin is known when the launch resumes
        // the login screen.
        Plugins.add(plugin)
    }

    @After
    fun tearDown() {
        // Removed before the reset, so no later test is offered this plugin's step.
        Plugins.remove(plugin)
        resetTutorialManager()
    }

    @Test
    fun theCtaStepOpensOverTheLoginScreenAndItsSkipLinkEndsTheTutorialAsSkipped() {
        val host = AppHost()
        val step = host.launch() as TutorialStepCtaActivity
        // launch returns the top activity, which is the step; the last two entries of host.shown
        // must be LoginActivity and then the step.
        assertEquals(listOf(LoginActivity::class.java, TutorialStepCtaActivity::class.java), host.shown.takeLast(2))
        assertEquals("Track it", step.findViewById<TextView>(R.id.title).text.toString())
        val skip = step.findViewById<TextView>(R.id.skip)
        // Visible here because the step's extras were given a skip text.
        assertEquals(View.VISIBLE, skip.visibility)

        skip.performClick()
        assertTrue(step.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, step.result)
        // The canceled result is checked both on the activity's own result and on the result code
        // the shadow recorded.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(step).resultCode)
        // The step's pause, as the system pauses a finishing activity: the tutorial callbacks read its result.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(step)
        // Idling runs whatever the callbacks posted to the main looper before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(TutorialManager.isInTutorial(app))
        assertTrue(app.appComponent.userPreferencesManager().getBoolean("login_cta_skipped", false))
        // A new AppHost whose launch stops at LoginActivity shows that the step is no longer
        // started.
        assertTrue("skipped: not offered again", AppHost().launch() is LoginActivity)
    }
}
