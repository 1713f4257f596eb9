/*
 * Drives the "my why" editor end to end under Robolectric. It signs kim in against a local sign-in
 * server, then starts the editor with an initial text. It types over that text through the Compose
 * semantics tree and taps save. Success is judged three ways: the server's identity fields for kim
 * hold the new text, the activity finishes, and its result is RESULT_OK with the text as the
 * result intent's data.
 */
package com.belvarex.community.common

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.community.R
import com.belvarex.community.common.settings.editprofile.ui.EditMyWhyActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer

/** The profile's "my why" editor, as the profile editor opens it: the text saved reaches the member's identity fields. */
@RunWith(RobolectricTestRunner::class)
class EditMyWhyScreenTest {

    /**
     * The test signs in with the account kim and password Secret123. JUnit makes a new instance
     * per test method, so each test gets its own server.
     */
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        // Sign-out goes through offMain, like sign-in. The base URL override is removed next, so a
        // later test does not point at this test's stopped server.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        signIn.stop()
    }

    @Test
    fun aSavedWhyReachesTheIdentity() {
        // Clears the process-wide community state first, so the editor does not start with another
        // test's member.
        CommunitySingleton.logout()
        // Set before signing in, so the sign-in goes to this test's server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The starting "my_why" differs from the text typed later. Finding the new text on the
        // server therefore shows that the edited value was saved, not the initial one.
        val screen = Robolectric.buildActivity(EditMyWhyActivity::class.java,
            EditMyWhyActivity.newIntent(app).putExtra("my_why", "To walk more")).setup()
        wakeComposeDispatcher()

        // The field takes the focus (the keyboard) 100 ms after it shows, on the main looper's clock; the member types after that.
        waitFor("the text field focused", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            // A node that both accepts SetText and reports Focused is the text field after its
            // focus request has run. Each wait step advances the looper's clock by 100 ms.
            composeNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Focused) == true }
        }
        // The first SetText node is taken as the field. SetText replaces the whole text, so "To
        // walk more" is overwritten rather than appended to.
        composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("To keep up with my kids"))
        pumpMainLooper()
        // The save button is matched by its label from the app's own string resource rather than
        // by a literal.
        val save = app.getString(R.string.connect_profile_edit_action_save)
        composeNodes().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == save }
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // Saving completes asynchronously, so the main looper is pumped until the server lists the
        // text among kim's identity fields. Only then is the editor's finishing checked.
        waitFor("the why saved", step = ::pumpMainLooper) { signIn.identityFields("kim").any { it.toString().contains("To keep up with my kids") } }
        waitFor("the editor closed", step = ::pumpMainLooper) { screen.get().isFinishing }
        // The result carries the saved text as the intent's data URI, so toString() gives the text
        // back.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        assertEquals("To keep up with my kids", shadowOf(screen.get()).resultIntent.data.toString())
    }
}
