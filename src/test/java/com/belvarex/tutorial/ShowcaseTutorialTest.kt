package com.belvarex.tutorial

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A showcase step on the login screen the app opens, through the app's tutorial callbacks. */
@RunWith(RobolectricTestRunner::class)
class ShowcaseTutorialTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private class LoginShowcase(app: Application) : TutorialPlugin.Local(app, "login_showcase_done") {
        override val tutorialSteps = listOf<TutorialStep>(
            TutorialStep.Showcase(TutorialScreen.Spec<LoginActivity, Fragment>(LoginActivity::class.java), cta = R.string.ok)
        )
    }

    private val plugin = LoginShowcase(app)

    /**
     * TutorialManager is an object: its progress store is the one of the first test's Application
     * and its sets live on across tests. Both are cleared through the manager's own calls. App
     * Startup runs the manifest's initializers once a JVM (its AppInitializer is static), so this
     * test's Application gets the tutorial's callbacks from the app's own initializer, once.
     */
    private fun resetTutorialManager() {
        TutorialManager.getTutorialPrefs(app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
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
    fun aShowcaseIsShownOnTheLoginScreenDismissedByItsCtaAndNotOfferedAgain() {
        val login = AppHost().launch() as ComponentActivity
        assertTrue(login is LoginActivity)

        val showcase = login.window.decorView.findViewById<View>(R.id.showcase_view)
        assertNotNull("the showcase shown on resume", showcase)
        assertEquals(plugin, TutorialManager.latestTutorial.value?.plugin)
        val found = ArrayList<View>()
        showcase.findViewsWithText(found, login.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT)
        val cta = found.single()

        cta.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(TutorialManager.isInTutorial(login))
        assertNull(TutorialManager.latestTutorial.value)
        assertFalse("completed: not offered again", TutorialManager.displayTutorial(login))
    }

    /** The layout listeners on the window that a showcase added (read through reflection: the observer does not list them). */
    private fun ComponentActivity.showcaseLayoutListeners(): List<Any> {
        val listeners = ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }
            .get(window.decorView.viewTreeObserver) ?: return emptyList()
        val all = listeners.javaClass.getDeclaredField("mData").apply { isAccessible = true }.get(listeners) as List<*>
        return all.filterNotNull().filter { it.javaClass.name.startsWith("com.belvarex.tutorial.showcase.ShowcaseView\$") }
    }

    @Test
    fun aShowcaseTakenOffTheScreenNoLongerFollowsItsLayout() {
        val login = AppHost().launch() as ComponentActivity
        val showcase = login.window.decorView.findViewById<View>(R.id.showcase_view)
        assertEquals(1, login.showcaseLayoutListeners().size)
        val found = ArrayList<View>()
        showcase.findViewsWithText(found, login.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT)

        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertNull("the showcase taken off", showcase.parent)
        assertEquals(emptyList<Any>(), login.showcaseLayoutListeners())
    }
}
