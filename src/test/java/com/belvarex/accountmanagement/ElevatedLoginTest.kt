/*
 * Exercises the password re-check that guards the account info screens, against a local
 * SignInServer that holds one account with an email. Before each test the account component is
 * cleared and the account signs in through the auth facade on a worker thread while the main
 * looper is pumped. checkPassword drives ElevatedLoginActivity through Compose semantics actions.
 * openEditor then builds ManageAccountInfoActivity from the intent the check started and opens one
 * editor row, whose changes are checked against the server's records. Every wait steps with
 * pumpMainLooper rather than idling the looper. Teardown destroys whichever activities were built,
 * clears the process-wide elevated token, logs out and stops the server.
 */
package com.belvarex.accountmanagement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.withState
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.ManageAccountInfoActivity
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui.ElevatedLoginActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManagerImpl
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.pumpMainLooper
import com.belvarex.networking.NetworkingSettings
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.signin.SignInServer

/** The password check before the account info (elevated login), as the manage-my-account page opens it, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class ElevatedLoginTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online").withEmail("kim", "kim@example.com")
    /**
     * The controllers are kept so signOut can tear down the activities a test actually built; they
     * stay null otherwise.
     */
    private var screen: ActivityController<ElevatedLoginActivity>? = null
    private var info: ActivityController<ManageAccountInfoActivity>? = null

    private fun clearComponent() =
        AccountManagementSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)

    @Before
    fun signIn() {
        clearComponent()
        // Set before signing in so the auth requests reach this test's server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    @After
    fun signOut() {
        // The info screen is torn down before the check that started it; the safe calls skip
        // activities never built.
        info?.pause()?.stop()?.destroy()
        screen?.pause()?.stop()?.destroy()
        // Runs the callbacks the destroys queued before logging out.
        pumpMainLooper()
        // The elevated token is process-wide, so each test starts without one.
        ElevatedLoginTokenManagerImpl.clear()
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        clearComponent()
        server.stop()
    }

    /** Runs the main looper's due tasks, at most a few hundred (the loader animates without end). */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(step = ::pumpMainLooper, block = block)

    /**
     * Polls done and steps with pumpMainLooper between checks rather than idling the looper.
     */
    private fun waitFor(what: String, done: () -> Boolean) = com.belvarex.host.waitFor(what, step = ::pumpMainLooper, done = done)

    /** The screen's semantics nodes; [merged] false also gives those a parent's cleared semantics hide. */
    private fun nodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> {
        // Searches the whole view tree depth-first for the first Compose root; if none is found,
        // the non-null assertion below fails.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val owner = root(activity.window.decorView)!!.semanticsOwner
        // Merged nodes fold child semantics into their parent, while the unmerged tree keeps every
        // node.
        return all(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
    }

    /** Opens the check as the page's account row does, types [password] and confirms. */
    private fun checkPassword(password: String): ElevatedLoginActivity {
        screen = Robolectric.buildActivity(ElevatedLoginActivity::class.java, Intent(app, ElevatedLoginActivity::class.java)).setup()
        val activity = screen!!.get()
        wakeComposeDispatcher()
        // The field appears only after composition runs, so it is polled for before use.
        waitFor("password field") { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        pumpMainLooper()
        val label = activity.getString(R.string.account_management_continue_button)
        // The button is the node that both handles clicks and shows the Continue label.
        val button = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        return activity
    }

    @Test
    fun theMembersPasswordOpensTheAccountInfo() {
        val activity = checkPassword("Secret123")

        // Peeking leaves the intent queued, so nextStartedActivity on the next line still returns
        // it.
        waitFor("account info") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ManageAccountInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The token the editors send is the one the service issued.
        assertEquals(server.elevatedTokens("kim"), listOf(ElevatedLoginTokenManagerImpl.getAccessToken()))
    }

    /** Passes the check and opens the account info it starts, then the editor of the row labelled [row]. */
    private fun openEditor(row: Int): ManageAccountInfoActivity {
        val check = checkPassword("Secret123")
        waitFor("account info") { shadowOf(check).peekNextStartedActivity() != null }
        // Built from the started intent, so whatever the check put in it reaches the info screen.
        info = Robolectric.buildActivity(ManageAccountInfoActivity::class.java, shadowOf(check).nextStartedActivity).setup()
        val activity = info!!.get()
        wakeComposeDispatcher()
        val label = activity.getString(row)
        waitFor("row") { nodes(activity).any { it.clickable(label) } }
        // Clicks the row through its OnClick action rather than a touch.
        nodes(activity).first { it.clickable(label) }.config[SemanticsActions.OnClick].action!!.invoke()
        return activity
    }

    @Test
    fun theAccountInfoChangesThePasswordWithTheChecksToken() {
        val activity = openEditor(R.string.account_management_password_tab)
        waitFor("password editor") { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Sunny2024day"))
        val update = activity.getString(R.string.account_management_update_button)
        // Update counts as enabled once its node no longer carries the Disabled property.
        waitFor("update enabled") { nodes(activity).any { it.clickable(update) && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        nodes(activity).first { it.clickable(update) }.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor("new password held") { server.holdsPassword("kim", "Sunny2024day") }
    }

    @Test
    fun theAccountInfoChangesTheContactNumberWithTheChecksToken() {
        val activity = openEditor(R.string.account_management_contact_number_tab)
        // The number field hides its own semantics behind the screen reader's (clearAndSetSemantics): type into the field itself.
        waitFor("number field") { nodes(activity, merged = false).any { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
        // The field is looked up again on every call because the tree changes between entries.
        fun typeNumber(number: String) = nodes(activity, merged = false).first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(number))
        val update = activity.getString(R.string.account_management_update_button)
        fun tapUpdate() {
            waitFor("update enabled") { nodes(activity).any { it.clickable(update) && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
            nodes(activity).first { it.clickable(update) }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The field's checks and the service's refusal are told under the field.
        typeNumber("55x-19 04")
        // The first two values fail the field's own checks. The third passes them but is refused
        // by the service, which shows the invalid-number message and leaves the server's phone
        // unset.
        waitFor("invalid number told") { shows(activity, R.string.account_management_error_phone_number_invalid) }
        typeNumber("")
        waitFor("empty number told") { shows(activity, R.string.account_management_error_phone_number_required) }
        typeNumber("98765")
        tapUpdate()
        waitFor("refused number told") { shows(activity, R.string.account_management_error_phone_number_invalid) }
        assertEquals(null, server.phone("kim"))
        typeNumber("2025550123")
        tapUpdate()

        waitFor("new number held") { server.phone("kim") == "2025550123" }
    }

    /** Types [text] into the email or username editor and, when [save], waits for Update to be enabled and taps it. */
    private fun type(activity: Activity, text: String, save: Boolean = true) {
        waitFor("field") { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // With save false only the field changes, which lets the email check refuse a value before
        // any update.
        if (!save) return
        val update = activity.getString(R.string.account_management_update_button)
        waitFor("update enabled") { nodes(activity).any { it.clickable(update) && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        nodes(activity).first { it.clickable(update) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Searches the unmerged tree so that text hidden by a parent's cleared semantics is found too.
     */
    private fun shows(activity: Activity, message: Int) = activity.getString(message).let { text ->
        nodes(activity, merged = false).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    @Test
    fun theAccountInfoChangesTheEmailAfterTheEmailCheck() {
        server.addAccount("leeroy", "Other123", "en-US").withEmail("leeroy", "lee@example.com")
        val activity = openEditor(R.string.account_management_email_tab)
        // An email another account holds is refused by the check, before any update.
        type(activity, "Lee@example.com", save = false)
        // The typed address differs from the other account's only in letter case and is still told
        // as taken.
        waitFor("taken email told") { shows(activity, R.string.account_management_duplicate_email) }
        type(activity, "kim.new@example.com")

        waitFor("new email held") { server.email("kim") == "kim.new@example.com" }
        // The other account's email is left as it was.
        assertEquals("lee@example.com", server.email("leeroy"))
    }

    @Test
    fun theAccountInfoRenamesTheAccount() {
        server.addAccount("leeroy", "Other123", "en-US")
        val activity = openEditor(R.string.account_management_username_tab)
        // A username another account holds is refused by the service.
        type(activity, "leeroy")
        waitFor("taken username told") { shows(activity, R.string.account_management_duplicate_username) }
        // The refused rename leaves the original username held.
        assertTrue(server.holds("kim"))
        type(activity, "kimberly")

        waitFor("account renamed") { server.holds("kimberly") }
        // After the rename only the new name is held.
        assertFalse(server.holds("kim"))
    }

    /**
     * Matches a node that handles clicks and shows exactly the given label.
     */
    private fun SemanticsNode.clickable(label: String) = config.getOrNull(SemanticsActions.OnClick) != null &&
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }

    @Test
    fun aWrongPasswordIsToldAndTheCheckStays() {
        val activity = checkPassword("Wrong123")

        waitFor("alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(activity.getString(R.string.account_management_invalid_username_password), message)
        // After a wrong password the check stays open, no screen is started and no elevated token
        // is issued.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertTrue(server.elevatedTokens("kim").isEmpty())
    }

    @Test
    fun aWrongPasswordTakesTheLoaderAwaySoTheCheckCanBeRetried() {
        val activity = checkPassword("Wrong123")

        waitFor("alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Reads the view model's current state; loading must be false once the alert shows.
        assertFalse(withState(activity.viewModel) { it.loading })
    }
}
