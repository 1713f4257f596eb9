/*
 * Drives the invite-a-friend activity under Robolectric. Each test seeds a signed-in user, marks
 * the plan-results onboarding as seen and persists an IAF response, plus a Recurly one when given,
 * before it builds the activity. It then taps Compose buttons by their shown text, reaching them
 * through the semantics tree of the first RootForTest under the decor view. Every start and tap is
 * followed by idle, so work finishing on other threads can post back to the main looper.
 * Assertions read the activity's shadow for the chooser or the next activity, the HAS_SEEN_IAF
 * preference, and messages caught by a Timber tree that lives only for the test.
 */
package com.belvarex.iaf.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.datamanager.iaf.di.IafComponent
import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.Region
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsOnboardingPlugin
import com.belvarex.plugins.Plugins
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** The invite-a-friend screen as the app's IAF login interstitial starts it, and its share receiver. */
@RunWith(RobolectricTestRunner::class)
class IafActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Holds every message logged through Timber during one test, in order. JUnit builds a new
     * instance per test, so the list starts empty each time.
     */
    private val logged = mutableListOf<String>()
    /**
     * Keeps only the message text and ignores priority, tag and throwable, which is enough for the
     * prefix check in the share test.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    /**
     * Timber's planted trees are process-wide, so this test's tree is planted before each test and
     * uprooted after it to keep other tests' logs out of the list.
     */
    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    /**
     * Runs five rounds of draining the main looper with a 20 ms sleep after each, about 100 ms in
     * all. Results that other threads post after one round are handled in a later round.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Searches the view tree depth-first and returns the first view that is a RootForTest, or null
     * when no Compose content is attached.
     */
    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the clickable element showing [text]. */
    private fun tap(activity: Activity, text: String) {
        // The !! fails the test at once when the window has no Compose root.
        val root = composeRoot(activity.window.decorView)!!
        // Merged semantics put a button's child text on its clickable node. first throws when no
        // clickable node shows exactly this text.
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // Calls the click action directly, with no touch event, and then lets the resulting work
        // settle.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * storedResponse and recurlyResponse are passed straight to the persist calls, so null reaches
     * them as-is; the tests use null for the no-link case. The default user is a US member with a
     * completed profile and no entitlements.
     */
    private fun startScreen(storedResponse: String?, recurlyResponse: String? = null, user: User = User(region = Region.UNITED_STATES, username = "kim", isProfileCompleted = true)): IafActivity {
        // The screen's view model reads the user through the IAF component, which the process keeps
        // once built; the login route reads it through the app's component.
        for (userManager in setOf(app.getAppComponent().userManager(), IafComponent(app).userManager())) {
            // The user is stored as its JSON in a response body. setOf holds one manager when both
            // components hand back the same instance, so that manager is written only once.
            onWorker { userManager.storeUser(User.JsonFactory.toJson(user)!!.toResponseBody()) }
        }
        onWorker { Plugins[PlanResultsOnboardingPlugin::class.java].setAsSeen(app) }
        // blockingAwait finishes both writes before the activity is built, so the screen's first
        // read sees them.
        IafComponent(app).tokenUseCase().persistIafResponse(storedResponse?.toResponseBody()).blockingAwait()
        IafComponent(app).tokenUseCase().persistRecurlyIafResponse(recurlyResponse?.toResponseBody()).blockingAwait()
        // setup() takes the activity through create, start and resume with the screen's own
        // intent.
        val activity = Robolectric.buildActivity(IafActivity::class.java, IafActivity.getIntent(app)).setup().get()
        // Wakes the Compose dispatcher and then idles, so the first composition and its loads
        // settle before any tap.
        com.belvarex.host.wakeComposeDispatcher()
        idle()
        return activity
    }

    /**
     * An unset flag reads as false, so "not seen" is also the state before the screen writes
     * anything.
     */
    private fun hasSeenIaf() = app.getAppComponent().userPreferencesManager().getBoolean("HAS_SEEN_IAF", false)

    @Test
    fun inviteSharesTheStoredLinkThenGoesOnToTheApp() {
        val screen = startScreen("""{"iafLink":"https://invite.test/kim","invitationToken":"t1","paymentType":"CC"}""")

        tap(screen, app.getString(com.belvarex.iaf.R.string.iaf_onboarding_experiment_button_cta))

        // The chooser is started for a result, and that result later drives the move on to the
        // main screen.
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://invite.test/kim"))
        // While the chooser is open, the screen has not yet marked itself as seen.
        assertFalse(hasSeenIaf())

        // The user picks an app: the chooser tells the share receiver, then returns to the screen.
        val extras = chooser.extras!!
        // Finds the IntentSender among the chooser's extras whatever its key. firstNotNullOf
        // throws when there is none.
        val told = extras.keySet().firstNotNullOf { extras.get(it) as? IntentSender }
        // Sending it with EXTRA_CHOSEN_COMPONENT acts as the system telling the share receiver
        // which app the user picked.
        told.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.chat.test", "Share")), null, null)
        idle()
        assertTrue(logged.any { it.startsWith("Invite shared to ") })

        // Returns RESULT_OK for the chooser request. Only after this do the seen flag, the main
        // screen and finishing follow.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null)
        idle()

        assertTrue(hasSeenIaf())
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRecurlySubscriberSharesTheRecurlyLink() {
        // The member holds the RecurlyApp entitlement and both responses are stored, so the shared
        // text must carry the Recurly URL and not the plain link.
        val screen = startScreen(
            """{"iafLink":"https://invite.test/plain","invitationToken":"t1","paymentType":"CC"}""",
            """{"url":"https://recurly.test/kim","token":"t2","params":{"iafReferrerOC":"oc","iafToken":"t2"},"isFlexUser":false}""",
            User(region = Region.UNITED_STATES, username = "kim", entitlements = setOf(Entitlement.RecurlyApp)))

        tap(screen, app.getString(com.belvarex.iaf.R.string.iaf_onboarding_experiment_button_cta))

        val share = shadowOf(screen).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://recurly.test/kim"))
    }

    @Test
    fun withoutAStoredLinkTheInviteGoesStraightOn() {
        // With no stored response, tapping invite skips the chooser and goes straight to the main
        // screen.
        val screen = startScreen(null)

        tap(screen, app.getString(com.belvarex.iaf.R.string.iaf_onboarding_experiment_button_cta))

        assertTrue(hasSeenIaf())
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun maybeLaterSkipsTheShareAndRemembersTheScreenWasSeen() {
        val screen = startScreen(null)

        // The secondary text is clickable too, and leads to the same outcome without sharing.
        tap(screen, app.getString(com.belvarex.iaf.R.string.iaf_onboarding_experiment_secondary_text))

        assertTrue(hasSeenIaf())
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }
}
