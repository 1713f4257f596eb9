package com.belvarex.growth.accountrecovery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.login.domain.AccountRecoveryLoginModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.codeconfirmation.ui.AccountRecoveryCodeVerificationActivity
import com.belvarex.growth.accountrecovery.codeverificationfailed.ui.AccountRecoveryFailedCodeVerificationActivity
import com.belvarex.growth.accountrecovery.di.ACCOUNT_RECOVERY_BASE_URL
import com.belvarex.growth.accountrecovery.resetpassword.ui.AccountRecoveryResetPasswordActivity
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassActivationActivity
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.pumpMainLooper
import com.belvarex.login.regularlogin.ui.LoginActivity
import com.belvarex.networking.NetworkingSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.accountrecovery.AccountRecoveryServer
import standin.signin.SignInServer

/**
 * Account recovery as the forgot-password links open it (ACTION_OPEN_ACCOUNT_RECOVERY, the manifest's entry point):
 * the email gets a code from the recovery stand-in (setting account_recovery_base_url) and the code screen opens;
 * there an empty code cannot be sent, a wrong one is refused with the attempts left, and the right one opens the
 * new password screen, which refuses the old password as previously used and sets a new one, then opens the login
 * with it, for the account picked in the other accounts' sheet when the email holds several; the login signs the
 * member in with it (the sign-in stand-in, setting sign_in_base_url). A resent code replaces
 * the mailed one. Five wrong codes open the failure screen, whose button goes back to
 * the login. An unknown key is told on the field; a monthly pass not yet activated goes through the failure screen to
 * the pass's activation.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRecoveryTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = AccountRecoveryServer().addAccount("uuid-kim", "kim", "kim@example.com", "Secret123").addPendingPass("MP100")
    private val screens = mutableListOf<ActivityController<*>>()
    private var signIn: SignInServer? = null
    private val frameDelay: Duration = ShadowChoreographer.getFrameDelay()

    /** The Compose login's process-wide component is made from the first test's Application: cleared, as ComposeLoginTest does. */
    private fun clearLoginComponent() =
        Class.forName("com.belvarex.login.regularlogin.di.LoginComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)

    @Before
    fun point() = NetworkingSettings.putString(ACCOUNT_RECOVERY_BASE_URL, server.baseUrl())

    @After
    fun close() {
        screens.lastOrNull()?.pause()?.stop()
        screens.forEach { it.destroy() }
        pumpMainLooper()
        server.stop()
        signIn?.let { clearLoginComponent(); it.stop() }
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
    }

    /** Runs the main looper's due tasks, at most a few hundred (the loader animates without end). */
    private fun nodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val owner = root(activity.window.decorView)!!.semanticsOwner
        return all(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    private fun type(activity: Activity, text: String) {
        waitFor("a field", step = ::pumpMainLooper) { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        pumpMainLooper()
    }

    private fun button(activity: Activity, text: String) =
        nodes(activity).firstOrNull { it.hasText(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun press(activity: Activity, text: String) {
        waitFor("$text enabled", step = ::pumpMainLooper) { button(activity, text)?.config?.getOrNull(SemanticsProperties.Disabled) == null && button(activity, text) != null }
        button(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    /** Opens a screen; the one before goes to the background (paused and stopped), as under a started activity. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        screens.lastOrNull()?.pause()?.stop()
        return Robolectric.buildActivity(type, intent).setup().also { screens += it }.get().also { wakeComposeDispatcher() }
    }

    /** The screen that [from] starts next. */
    private fun next(from: Activity, what: String, step: () -> Unit = ::pumpMainLooper): Intent {
        var next: Intent? = null
        waitFor(what, step = step) { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The entry point (the manifest's action) with [key] typed and sent. */
    private fun entryWith(key: String): Activity {
        val recovery = Intent("com.belvarex.mobile.ACTION_OPEN_ACCOUNT_RECOVERY").setPackage(app.packageName)
        val entryPoint = app.packageManager.resolveActivity(recovery, 0)!!.activityInfo.name
        val entry = open(Class.forName(entryPoint).asSubclass(Activity::class.java), recovery.setClassName(app, entryPoint))
        type(entry, key)
        press(entry, entry.getString(R.string.account_recovery_entry_point_button_text))
        return entry
    }

    /** The entry point mails kim's code and opens the code screen. */
    private fun codeScreen(): AccountRecoveryCodeVerificationActivity {
        val next = next(entryWith("kim@example.com"), "the code screen")
        assertEquals(AccountRecoveryCodeVerificationActivity::class.java.name, next.component!!.className)
        return open(AccountRecoveryCodeVerificationActivity::class.java, next)
    }

    @Test
    fun theCodeMailedForTheEmailIsCheckedEmptyWrongAndRight() {
        val check = codeScreen()
        val send = check.getString(R.string.account_recovery_entry_point_button_text)
        val code = server.codeFor("kim@example.com")!!

        // Empty: the code cannot be sent.
        waitFor("the code form", step = ::pumpMainLooper) { button(check, send) != null }
        assertTrue(button(check, send)!!.config.getOrNull(SemanticsProperties.Disabled) != null)

        // Wrong: refused by the service, with the attempts left.
        type(check, if (code == "1234567") "7654321" else "1234567")
        press(check, send)
        val attemptsLeft = check.getString(R.string.account_recovery_code_attempts_remaining_error, 4)
        waitFor("the attempts left", step = ::pumpMainLooper) { nodes(check, merged = false).any { it.hasText(attemptsLeft) } }
        assertNull(shadowOf(check).nextStartedActivity)

        // Right: the new password screen opens for the account.
        type(check, code)
        press(check, send)
        val next = next(check, "the new password screen")
        assertEquals(AccountRecoveryResetPasswordActivity::class.java.name, next.component!!.className)

        // There the old password is refused as previously used (the service's error body, read by its model).
        val reset = open(AccountRecoveryResetPasswordActivity::class.java, next)
        val change = reset.getString(R.string.account_recovery_change_password_button_text)
        type(reset, "Secret123")
        press(reset, change)
        val notMet = reset.getString(R.string.account_recovery_password_rule_doesnt_meet_criteria, "")
        waitFor("the previously used password", step = ::pumpMainLooper) { nodes(reset, merged = false).any { it.hasText(notMet) } }

        // A new one is set; the snackbar that tells so gone (its time run on the main looper's clock), the login
        // opens with the account and its new password.
        type(reset, "Fresh4567")
        press(reset, change)
        waitFor("the new password at the service", step = ::pumpMainLooper) { server.passwordOf("kim") == "Fresh4567" }
        waitFor("the snackbar", step = ::pumpMainLooper) { reset.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        val login = next(reset, "the login") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        val expected = LoginActivity.accountRecoveryDeeplinkIntent(app, AccountRecoveryLoginModel("Fresh4567", "kim", "kim@example.com")).extras!!
        expected.keySet().forEach { @Suppress("DEPRECATION") assertEquals(it, expected.get(it), login.extras!!.get(it)) }

        // The login signs kim in with the new password (the sign-in service holding it).
        signIn = SignInServer().addAccount("kim", server.passwordOf("kim"), "en-US", "online")
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn!!.baseUrl())
        clearLoginComponent()
        // Its loader turns from the start, so frames come as the clock moves, a frame apart (as in ManageMyAccountTest).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        open(LoginActivity::class.java, login)
        waitFor("kim signed in", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }) { app.getAppComponent().userManager().getUserBlocking()?.username == "kim" }
        assertEquals(listOf("password kim"), signIn!!.grants())
    }

    @Test
    fun aResentCodeReplacesTheMailedOne() {
        val check = codeScreen()
        val send = check.getString(R.string.account_recovery_entry_point_button_text)
        val first = server.codeFor("kim@example.com")!!
        val resend = check.getString(R.string.account_recovery_resend_link_text)
        waitFor("the resend link", step = ::pumpMainLooper) { nodes(check).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { resend in it.text } } }
        nodes(check).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { resend in it.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val resent = check.getString(R.string.account_recovery_code_resent_notification_text)
        waitFor("the code resent", step = ::pumpMainLooper) {
            check.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == resent
        }

        // The first code is refused, with the attempts counted anew; the resent one opens the new password screen.
        type(check, first)
        press(check, send)
        val attemptsLeft = check.getString(R.string.account_recovery_code_attempts_remaining_error, 4)
        waitFor("the attempts left", step = ::pumpMainLooper) { nodes(check, merged = false).any { it.hasText(attemptsLeft) } }
        type(check, server.codeFor("kim@example.com")!!)
        press(check, send)
        assertEquals(AccountRecoveryResetPasswordActivity::class.java.name, next(check, "the new password screen").component!!.className)
    }

    @Test
    fun anotherAccountOfTheEmailPickedInTheSheetGetsTheNewPassword() {
        server.addAccount("uuid-kim-two", "kim_two", "kim@example.com", "Other123")
        val check = codeScreen()
        type(check, server.codeFor("kim@example.com")!!)
        press(check, check.getString(R.string.account_recovery_entry_point_button_text))
        val reset = open(AccountRecoveryResetPasswordActivity::class.java, next(check, "the new password screen"))

        // The other accounts' sheet: kim_two picked and saved.
        press(reset, reset.getString(R.string.account_recovery_code_other_accounts_label))
        press(reset, "kim_two")
        press(reset, reset.getString(R.string.weight_reminder_save_button))
        type(reset, "Fresh4567")
        press(reset, reset.getString(R.string.account_recovery_change_password_button_text))
        waitFor("kim_two's new password at the service", step = ::pumpMainLooper) { server.passwordOf("kim_two") == "Fresh4567" }
        assertEquals("Secret123", server.passwordOf("kim"))
    }

    @Test
    fun fiveWrongCodesOpenTheFailureScreen() {
        val check = codeScreen()
        val send = check.getString(R.string.account_recovery_entry_point_button_text)
        val code = server.codeFor("kim@example.com")
        val wrong = (1..6).map { "%07d".format(it) }.filter { it != code }
        for (left in 4 downTo 1) {
            type(check, wrong[left])
            press(check, send)
            val attemptsLeft = check.getString(R.string.account_recovery_code_attempts_remaining_error, left)
            waitFor("$left attempts left", step = ::pumpMainLooper) { nodes(check, merged = false).any { it.hasText(attemptsLeft) } }
        }
        type(check, wrong[0])
        press(check, send)
        val failed = next(check, "the failure screen")
        assertEquals(AccountRecoveryFailedCodeVerificationActivity::class.java.name, failed.component!!.className)

        // Its button goes back to the login.
        val failure = open(AccountRecoveryFailedCodeVerificationActivity::class.java, failed)
        press(failure, failure.getString(R.string.account_recovery_code_verification_failed_back_button))
        assertEquals(LoginActivity::class.java.name, next(failure, "the login").component!!.className)
    }

    @Test
    fun anUnknownKeyIsToldAndAPassNotYetActivatedGoesThroughTheFailureScreenToItsActivation() {
        val entry = entryWith("nobody@example.com")
        val notFound = entry.getString(R.string.account_recovery_input_field_error)
        waitFor("the field's error", step = ::pumpMainLooper) { nodes(entry, merged = false).any { it.hasText(notFound) } }
        assertNull(shadowOf(entry).nextStartedActivity)

        // A monthly pass's number: recovery is not allowed, and the failure screen's button opens the pass's activation.
        type(entry, "MP100")
        press(entry, entry.getString(R.string.account_recovery_entry_point_button_text))
        val failed = next(entry, "the failure screen")
        assertEquals(AccountRecoveryFailedCodeVerificationActivity::class.java.name, failed.component!!.className)
        val failure = open(AccountRecoveryFailedCodeVerificationActivity::class.java, failed)
        press(failure, failure.getString(R.string.signup_error_pending_champ_activation_button))
        val activation = next(failure, "the activation")
        assertEquals(MonthlyPassActivationActivity::class.java.name, activation.component!!.className)
        assertTrue(failure.isFinishing)
        val pass = open(MonthlyPassActivationActivity::class.java, activation)
        assertEquals("MP100", pass.findViewById<EditText>(R.id.monthlyPassNumberEditView).text.toString())
    }
}
