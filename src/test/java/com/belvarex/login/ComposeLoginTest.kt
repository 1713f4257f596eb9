package com.belvarex.login

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.login.regularlogin.ui.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The Compose login's entry point, opened as its account-not-created screen reopens it: a username
 * too short for the entry point's rule is told on the field, with no call; a username that passes
 * goes to the account service's check, which is not on this machine, and the generic error is told.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeLoginTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private var screen: ActivityController<LoginActivity>? = null

    /** The login's process-wide component is made from the first test's Application: cleared, as SignInTest does. */
    private fun clearComponent() =
        Class.forName("com.belvarex.login.regularlogin.di.LoginComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)

    @Before
    fun clear() = clearComponent()

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        pump()
        clearComponent()
    }

    /** Runs the main looper's due tasks, at most a few hundred (the loader animates without end). */
    private fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (!looper.isIdle && tasks++ < 300) looper.runOneTask()
    }

    /** The screen's semantics nodes; [merged] false also gives the texts inside a button or field. */
    private fun nodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val owner = root(activity.window.decorView)!!.semanticsOwner
        return all(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    /** Types [username] into the entry point's field and presses Next. */
    private fun enter(activity: Activity, username: String) {
        waitFor("username field", step = ::pump) { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(username))
        pump()
        val next = activity.getString(R.string.identity_cleanup_next_text)
        waitFor("Next enabled", step = ::pump) {
            nodes(activity).any { it.hasText(next) && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
        }
        nodes(activity).first { it.hasText(next) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    @Test
    fun theEntryPointChecksTheUsernameThenTellsTheServiceError() {
        screen = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.loginSignUpIntentFormAccountNotCreated(app)).setup()
        val activity = screen!!.get()
        wakeComposeDispatcher()

        enter(activity, "kim")
        val invalid = activity.getString(R.string.identity_cleanup_invalid_credential)
        waitFor("the field's error", step = ::pump) { nodes(activity, merged = false).any { it.hasText(invalid) } }
        assertEquals(0, ShadowDialog.getShownDialogs().size)

        enter(activity, "kimberly")
        waitFor("an alert", step = ::pump) { ShadowDialog.getLatestDialog() != null }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(activity.getString(R.string.genericErrorBody), message)
    }
}
