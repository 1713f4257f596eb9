/*
 * Drives the real main screen through Robolectric and checks the rate-the-app dialog against
 * launch state held in persistent preferences. Every test goes through startMain, which signs a
 * member in and seeds the launch count and first-launch date before setup, so that this start is
 * launch ten. The tests then find compose nodes by tag, text or action, invoke their actions
 * directly and read back the preferences the dialog wrote. Each test tears its screen down and
 * idles the main looper, and tearDown logs the member out.
 */
package com.belvarex.growth.feedback

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.R
import com.belvarex.growth.feedback.dialog.ui.FeedbackDialogFragment
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.viewTexts
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.waitFor
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.Region
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The app rater (AppRaterLifecycleCallbacks, registered by the app): each start of the main screen counts a launch;
 * from the tenth launch three days after the first the rate-the-app dialog shows, and its yes opens the app's store
 * page and keeps the dialog from coming again; its no takes the member's feedback, confirms it and leaves the dialog
 * free to come again (after 30 days). Before the three days it does not show. With no store app, yes tells so.
 */
@RunWith(RobolectricTestRunner::class)
class AppRaterDialogTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same preferences store the tests seed before setup and read back after the dialog acts.
     */
    private val prefs = app.getAppComponent().persistentPreferencesManager()

    @After
    fun tearDown() {
        // Logout runs off the main thread while the step keeps pumping the main looper, so
        // main-thread work it waits on can still run.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
    }

    /** The main screen opens for a signed-in member (its My Day tab reads the member). */
    private fun startMain(firstLaunchDaysAgo: Long) = Robolectric.buildActivity(MainActivity::class.java).also {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim")) }
        // Seeded at nine so the launch this setup counts makes ten, which is why the tests expect
        // 10 afterwards.
        prefs.putLong("app_launch_count", 9)
        // Four days back clears the three-day wait and two days does not, so the same tenth launch
        // shows or skips the dialog on this value alone.
        prefs.putLong("app_first_launch_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(firstLaunchDaysAgo))
        it.setup()
        // The compose dispatcher is woken and the looper pumped so the dialog's content is
        // composed before the tests search it.
        wakeComposeDispatcher()
        pumpMainLooper()
    }

    /**
     * Looks the dialog fragment up by its class's simple name used as tag; null means it never
     * showed or has been dismissed.
     */
    private fun dialog(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(FeedbackDialogFragment::class.java.simpleName)

    /**
     * Polls the compose semantics tree, pumping the main looper between tries, until a node passes
     * the test, then returns the first such node.
     */
    private fun await(what: String, test: (SemanticsNode) -> Boolean): SemanticsNode {
        waitFor(what, step = ::pumpMainLooper) { composeNodes().any(test) }
        return composeNodes().first(test)
    }

    private fun tagged(tag: String) = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Matches a node only when one of its texts equals the value and it has a click action, so a
     * plain label with the same words is not picked.
     */
    private fun text(value: String) = { n: SemanticsNode ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == value } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
    }

    @Test
    fun theDueDialogsYesOpensTheStorePageAndStopsTheDialog() {
        val main = startMain(firstLaunchDaysAgo = 4)
        // The click action is invoked directly on the semantics node, without any touch event.
        await("its yes button", tagged("tag_feedback_dialog_rate_yes_button")).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the dialog to close", step = ::pumpMainLooper) { dialog(main.get()) == null }
        assertEquals("market://details?id=${app.packageName}", shadowOf(main.get()).nextStartedActivity.dataString)
        // The default is true, so reading false proves the yes wrote the flag.
        assertFalse(prefs.getBoolean("app_rater_show_again", true))
        // Still ten: answering the dialog counts no extra launch.
        assertEquals(10L, prefs.getLong("app_launch_count", 0))
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoStoreAppTheYesTellsThatTheLinkCannotOpen() {
        val main = startMain(firstLaunchDaysAgo = 4)
        // No app on this device handles the store page.
        shadowOf(app).checkActivities(true)
        try {
            await("its yes button", tagged("tag_feedback_dialog_rate_yes_button")).config[SemanticsActions.OnClick].action!!.invoke()
            val error = main.get().getString(R.string.deep_link_error)
            // The message is looked for among all texts in the window's view tree, pumping until
            // it appears.
            waitFor("the error message", step = ::pumpMainLooper) { error in viewTexts(main.get().window.decorView) }
            assertNull(dialog(main.get()))
            assertFalse(prefs.getBoolean("app_rater_show_again", true))
        } finally {
            // Restored in finally so a failing assertion does not leave activity checks switched
            // on.
            shadowOf(app).checkActivities(false)
        }
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNoAnswersFeedbackIsConfirmedAndTheDialogMayComeAgain() {
        val main = startMain(firstLaunchDaysAgo = 4)
        await("its no button", tagged("tag_feedback_dialog_rate_no_button")).config[SemanticsActions.OnClick].action!!.invoke()
        // The feedback field is the node that accepts text, and "Too slow" is set through its
        // action.
        await("the feedback field") { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Too slow"))
        val submit = main.get().getString(R.string.feedback_negative_submit)
        // Submit is taken only once it carries no Disabled property, which comes after the text is
        // set.
        await("an enabled submit") { text(submit)(it) && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val ok = main.get().getString(R.string.ok)
        await("the confirmation", text(ok)).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the dialog to close", step = ::pumpMainLooper) { dialog(main.get()) == null }
        // The default here is false, so true proves the no wrote the flag rather than leaving it
        // unset.
        assertTrue(prefs.getBoolean("app_rater_show_again", false))
        assertTrue(prefs.getLong("app_rated_date", 0) > 0)
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun recreatingTheMainScreenCountsNoLaunchAndShowsNoSecondDialog() {
        val main = startMain(firstLaunchDaysAgo = 4)
        // Waiting for the yes button makes sure the dialog is showing before the recreation.
        await("its yes button", tagged("tag_feedback_dialog_rate_yes_button"))
        main.recreate()
        wakeComposeDispatcher()
        pumpMainLooper()
        assertEquals(10L, prefs.getLong("app_launch_count", 0))
        // Exactly one dialog fragment after recreation: the dialog is not added a second time.
        assertEquals(1, main.get().supportFragmentManager.fragments.count { it is FeedbackDialogFragment })
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun beforeThreeDaysTheTenthLaunchShowsNoDialog() {
        // Two days back is under the three-day wait, so the count still reaches ten but no dialog
        // shows.
        val main = startMain(firstLaunchDaysAgo = 2)
        assertNull(dialog(main.get()))
        assertEquals(10L, prefs.getLong("app_launch_count", 0))
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
