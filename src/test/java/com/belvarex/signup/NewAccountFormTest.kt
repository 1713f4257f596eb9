/*
 * Exercises the Compose new-account form inside StartSignUpActivity under Robolectric, against a
 * SignUpServer serving validation rules. Before each test the sign-up and foundation component
 * singletons are cleared by reflection, the base URL is set and the active network is given
 * internet capability. form() pauses the Choreographer at a 16 ms frame delay, opens the form and
 * lays Compose out at each pre-draw. Fields are then found and typed through the semantics tree,
 * taps go in as touch events at node centres, and waits advance the looper one frame at a time.
 * stop() destroys the screen, runs the remaining frames and restores the Choreographer before
 * clearing state again.
 */
package com.belvarex.signup

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.signup.account.ui.NewAccountFragment
import com.belvarex.signup.di.SIGN_UP_BASE_URL
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.ui.StartSignUpActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.signup.SignUpServer

/** The new account form of sign-up, typed into on its Compose screen, against the sign-up service's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp") // the whole form on screen, no scrolling to its button
class NewAccountFormTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = SignUpServer().addRules(
        "en-US",
        """{"rules":{"validations":{
            "firstName":{"min":1,"max":40,"required":true,"regex":"^[A-Za-z' -]+$"},
            "lastName":{"min":1,"max":40,"required":true,"regex":"^[A-Za-z' -]+$"},
            "email":{"min":5,"max":100,"required":true,"regex":"^[^@ ]+@[^@ ]+\\.[A-Za-z]{2,}$"},
            "password":{"min":8,"max":64,"required":true,"regex":""},
            "postalCode":{"min":0,"max":10,"required":false,"regex":""}}}}"""
    )
    /**
     * Saved, so stop() can restore the frame delay that form() changes.
     */
    private val frameDelay: Duration = ShadowChoreographer.getFrameDelay()
    private var screen: ActivityController<StartSignUpActivity>? = null

    private fun clearComponents() {
        // Both static component fields are nulled, so each test builds fresh graphs that read this
        // test's base URL. The foundation one lives on a Kotlin companion class, found by its
        // binary name.
        SignUpSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun pointSignUpAtStandInOnline() {
        clearComponents()
        NetworkingSettings.putString(SIGN_UP_BASE_URL, server.baseUrl())
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given internet capability, so code reading its capabilities sees
        // the device online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stop() {
        // As in SignUpTest: the screen ends, the frames still due run, Compose's dispatcher is left with nothing pending.
        screen?.pause()?.stop()?.destroy()
        // Ten frames of 16 ms, 160 ms of looper time, let the frames already due run while the
        // Choreographer is still paused.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }
        // Only after that are the pause and delay undone and the looper drained, leaving nothing
        // pending for the next test.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
        shadowOf(Looper.getMainLooper()).idle()
        clearComponents()
        NetworkingSettings.remove(SIGN_UP_BASE_URL)
        server.stop()
    }

    /** The sign-up screen (the intent `SignUpUtil.signUp` sends), then the form as a plan's card opens it. */
    private fun form(): StartSignUpActivity {
        // Frames come as the clock moves, a frame apart (the screens' endless loaders, as in SignUpTest).
        ShadowChoreographer.setPaused(true)
        // Paused at a 16 ms delay, frames come only as the looper's clock advances, so endless
        // loaders cannot keep the looper busy forever.
        ShadowChoreographer.setFrameDelay(FRAME)
        screen = Robolectric.buildActivity(StartSignUpActivity::class.java, Intent("com.belvarex.mobile.ACTION_NATIVE_SIGNUP")).setup()
        val activity = screen!!.get()
        // executePendingTransactions adds the fragment at once, so its view exists before the
        // pre-draw listener and the lookups below need it.
        NewAccountFragment.start(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()
        // A device lays Compose's new nodes out when the frame draws them (in the same traversal); Robolectric's
        // legacy graphics draws no views, so the test lays the screen out at each traversal's pre-draw instead.
        activity.window.decorView.viewTreeObserver.addOnPreDrawListener { composeView(activity)?.measureAndLayoutForTest(); true }
        wakeComposeDispatcher()
        // The form counts as ready once the first-name field is in the semantics tree.
        waitFor("form") { field(activity, R.string.signup_reg_first_name_hint) != null }
        return activity
    }

    private fun composeView(activity: StartSignUpActivity): ViewRootForTest? {
        // Goes down through first children from the fragment's view until it reaches a
        // ViewRootForTest, Compose's root; the result is null if the fragment or that chain is
        // missing.
        var view: View? = activity.supportFragmentManager.fragments.lastOrNull { it is NewAccountFragment }?.view
        while (view != null && view !is ViewRootForTest) view = (view as? ViewGroup)?.getChildAt(0)
        return view as ViewRootForTest?
    }

    /**
     * Flattens the tree depth-first, each parent before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun node(activity: StartSignUpActivity, tag: String): SemanticsNode? =
        composeView(activity)?.let { nodes(it.semanticsOwner.rootSemanticsNode) }.orEmpty().firstOrNull { n ->
            n.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == tag
        }

    /**
     * Every Text value across all nodes, used to find the error messages on screen.
     */
    private fun texts(activity: StartSignUpActivity): List<String> =
        nodes(composeView(activity)!!.semanticsOwner.rootSemanticsNode).flatMap { n ->
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }
        }

    /** The text field labelled [hint]. */
    private fun field(activity: StartSignUpActivity, hint: Int): SemanticsNode? =
        composeView(activity)?.let { nodes(it.semanticsOwner.rootSemanticsNode) }.orEmpty().firstOrNull { n ->
            SemanticsActions.SetText in n.config &&
                n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == activity.getString(hint) } == true
        }

    /** Types into the field labelled [hint], as the keyboard's input does. */
    private fun type(activity: StartSignUpActivity, hint: Int, text: String) {
        // Calls SetText directly, which replaces the whole value, so typing into a field again
        // overwrites what was there.
        field(activity, hint)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the middle of the element with [tag], as a finger would. */
    private fun tap(activity: StartSignUpActivity, tag: String) {
        val view = composeView(activity) as View
        val center = node(activity, tag)!!.boundsInRoot.center
        // A down and an up at the same point 50 ms apart, on uptime timestamps, read as a single
        // tap.
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits at most fifteen seconds, advancing the looper one frame per step, so timed work and
     * frames both progress.
     */
    private fun waitFor(what: String, condition: () -> Boolean) =
        com.belvarex.host.waitFor(what, 15_000, step = { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }, done = condition)

    /**
     * Null unless the newest dialog is still showing, so a dismissed one is not taken for a new
     * error.
     */
    private fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun typedFieldsAreCheckedAndNoAccountIsMadeWithoutAPlan() {
        val activity = form()
        type(activity, R.string.signup_reg_first_name_hint, "Jordan1")
        type(activity, R.string.signup_reg_email_hint, "jordan@example")
        waitFor("field errors") { activity.getString(R.string.signup_reg_error_invalid_email) in texts(activity) }
        // The name error is checked without its own wait, since it comes from the same typing as
        // the email error.
        assertTrue(activity.getString(R.string.signup_reg_error_invalid_name) in texts(activity))

        type(activity, R.string.signup_reg_first_name_hint, "Jordan")
        type(activity, R.string.signup_reg_last_name_hint, "Lee")
        type(activity, R.string.signup_reg_email_hint, "jordan@example.com")
        // This password meets the length rule but contains the first name, which the create button
        // answers with the password dialog.
        type(activity, R.string.signup_reg_enter_your_password_hint, "Jordan123")
        waitFor("valid fields") { activity.getString(R.string.signup_reg_error_invalid_email) !in texts(activity) }
        tap(activity, "health info checkbox")
        tap(activity, "terms and conditions checkbox")
        tap(activity, "create your account button")
        waitFor("password error") { dialogMessage() != null }
        assertEquals(activity.getString(R.string.signup_error_password_contains_first_name), dialogMessage())
        // Dismissed, so the next wait on dialogMessage sees only a new dialog.
        ShadowDialog.getLatestDialog().dismiss()

        // The store gave no plan (it answers unpaid under Robolectric): the purchase cannot start, the general
        // error is told and no account is registered.
        type(activity, R.string.signup_reg_enter_your_password_hint, "Secret12")
        tap(activity, "create your account button")
        waitFor("general error") { dialogMessage() != null }
        assertEquals(activity.getString(R.string.signup_error_body), dialogMessage())
        // The server has registered no member.
        assertTrue(server.members().isEmpty())
    }

    private companion object {
        /**
         * 16 ms, used as the Choreographer's frame delay and as each wait step.
         */
        val FRAME: Duration = Duration.ofMillis(16)
    }
}
