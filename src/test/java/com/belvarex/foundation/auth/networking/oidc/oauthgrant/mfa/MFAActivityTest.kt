/*
 * Drives the MFA screen opened for a new contact number through Robolectric, against a
 * SignInServer that records the texts it sends and the phone each account has registered. Each
 * test signs kim in first, with the server's URL set and an elevated token stored, and undoes both
 * afterwards. The tests find the code form through the Compose semantics tree and read the sent
 * code from the server. They set the six fields through their SetText actions and press the
 * confirm button by its label, pumping the main looper after each step so the screen's work runs.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa

import android.app.Activity
import android.content.Context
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
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManagerImpl
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui.MFAActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.NetworkingSettings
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
import org.robolectric.shadows.ShadowDialog
import standin.signin.SignInServer
import com.belvarex.host.pumpMainLooper

/** The code check (MFA) as the contact number editor opens it for a new number, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class MFAActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The account the sign-in before each test authenticates with; its username and password match
     * the ones passed to authenticateAndGetUser.
     */
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    /** The MFA component is kept process-wide on the first Application's component; cleared so this test's is used. */
    private fun clearMfaComponent() {
        // The field is static, so setting it with a null receiver clears it for the whole process.
        Class.forName("com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.di.MFASingleton")
            .getDeclaredField("mfaComponent").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun signIn() {
        // Cleared before sign-in so the MFA screen builds its component from this test's
        // application.
        clearMfaComponent()
        // Set before authenticating so the sign-in and the MFA calls reach this server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The password check before the editor (account management's elevated login) leaves its access token.
        ElevatedLoginTokenManagerImpl.store(ElevatedLoginResponse(accessToken = "elevated-kim", expiresIn = 600))
    }

    @After
    fun signOut() {
        // Runs in the reverse order of the sign-in: the elevated token and the session go first,
        // then the component, and the server stops only after the logout has run.
        ElevatedLoginTokenManagerImpl.clear()
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        clearMfaComponent()
        server.stop()
    }

    /**
     * Runs the main looper's due tasks, at most a few hundred: the code form's spinner animates without end,
     * so the looper is never idle while it shows.
     */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(step = ::pumpMainLooper, block = block)

    /**
     * The check is repeated between looper pumps until it holds; what names the awaited state.
     */
    private fun waitFor(what: String, done: () -> Boolean) = com.belvarex.host.waitFor(what, step = ::pumpMainLooper, done = done)

    /** The screen's Compose nodes, as a user sees them (merged). */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Depth-first search of the view tree for the first view that is a Compose root; the !! in
        // the return fails the test if the screen holds none.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Pre-order walk, so a parent comes before its children and the children keep their order;
        // typeCode relies on this to match fields to digits left to right.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    }

    private fun typeCode(activity: Activity, code: String) {
        // Editable fields are the nodes that take a SetText action, and the form must have exactly
        // six.
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertEquals(6, fields.size)
        // zip stops at the shorter list, so a code of fewer than six digits leaves the last fields
        // unset.
        fields.zip(code.toList()).forEach { (field, digit) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(digit.toString()))
            // Pumped after each digit so the form handles one field's change before the next field
            // is set.
            pumpMainLooper()
        }
    }

    private fun press(activity: Activity, label: String) {
        // The first clickable node whose Text entries include the label exactly; first throws when
        // no node matches.
        val button = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    @Test
    fun theTextedCodeRegistersTheNewNumber() {
        val phone = "+12025550123"
        // The screen gets the number without the country prefix; the server's texts and
        // registration are keyed by it with +1 in front, as the lines below show.
        val controller = Robolectric.buildActivity(MFAActivity::class.java, MFAActivity.mfaUpdateContactNumberIntent(app, "2025550123")).setup()
        val activity = controller.get()

        waitFor("text message") { server.texts(phone).isNotEmpty() }
        // single fails unless exactly one text went out; the code is whatever follows the first
        // colon, trimmed, so "Your code: 482913" gives "482913".
        val code = server.texts(phone).single().substringAfter(":").trim()
        // The form is awaited separately from the text, since the fields may appear only after the
        // text has gone out.
        waitFor("code form") { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        typeCode(activity, code)
        press(activity, activity.getString(R.string.mfa_confirm_button))

        // The wait ends once the activity finishes itself; its result code is then read from its
        // shadow.
        waitFor("the screen to close") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The server now holds the +1 number for kim.
        assertEquals(phone, server.mfaPhone("kim"))
    }

    @Test
    fun aWrongCodeIsRefusedAndNothingIsRegistered() {
        val phone = "+12025550123"
        val activity = Robolectric.buildActivity(MFAActivity::class.java, MFAActivity.mfaUpdateContactNumberIntent(app, "2025550123")).setup().get()

        waitFor("text message") { server.texts(phone).isNotEmpty() }
        val code = server.texts(phone).single().substringAfter(":").trim()
        // Each digit is moved up by one, with 9 wrapping to 0, so "482913" becomes "593024" and no
        // position matches the sent code.
        val wrong = code.map { ((it - '0' + 1) % 10).digitToChar() }.joinToString("")
        waitFor("code form") { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        typeCode(activity, wrong)
        press(activity, activity.getString(R.string.mfa_confirm_button))

        // The service refuses the code (an HTTP error): the screen tells of it and stays for another try.
        waitFor("alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The alert's text is read from the framework's message view, and is null if the dialog
        // has none.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(activity.getString(R.string.networkErrorMessage), message)
        assertTrue(!activity.isFinishing)
        // A refused code registers no number for kim.
        assertNull(server.mfaPhone("kim"))
    }

    @Test
    fun aDeletedDigitLeavesItsFieldEmpty() {
        val activity = Robolectric.buildActivity(MFAActivity::class.java, MFAActivity.mfaUpdateContactNumberIntent(app, "2025550123")).setup().get()
        // Looked up afresh on each call, so each read sees the node after the latest recomposition
        // rather than one taken before it.
        fun firstField() = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        waitFor("code form") { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }

        firstField().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("7"))
        pumpMainLooper()
        // The digit deleted, as backspace does.
        firstField().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        pumpMainLooper()

        // The field shows nothing after the delete, rather than keeping the earlier digit.
        assertEquals("", firstField().config.getOrNull(SemanticsProperties.EditableText)?.text)
    }
}
