/*
 * Drives the monthly pass activation and account setup screens under Robolectric against a local
 * MonthlyPassServer, with a SignInServer in the one test that needs accounts. Before each test,
 * NetworkingSettings is pointed at the pass server. The helpers chain together: activate captures
 * the intent startWith fires, builds the activation screen from it and submits. openSetup waits
 * for that screen to start the setup and builds it. fill and pressAgree work the setup's Compose
 * tree through semantics actions, and waitForAlert polls until a showing dialog holds a given
 * string. The shared screen field lets close() tear down the latest activation, and each test
 * destroys the other controllers it builds in a finally block.
 */
package com.belvarex.growth.monthlypass

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.R
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassActivationActivity
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassScannerActivity
import com.belvarex.growth.monthlypass.di.MONTHLY_PASS_BASE_URL
import com.belvarex.growth.monthlypass.setup.ui.MonthlyPassSetupActivity
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.runningRequests
import com.belvarex.host.viewTexts
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.monthlypass.MonthlyPassServer
import standin.signin.SignInServer

/**
 * The monthly pass activation, opened as account recovery's recovery-not-allowed screen opens it (startWith, the
 * pass number filled in): the registration number typed and Activate pressed ask the monthly pass stand-in (setting
 * monthly_pass_base_url) for the pass's status. A pass not yet activated goes on to the account setup; an activated
 * one is told as activated; one the service does not know, or a wrong registration number, gets the activation error.
 * A field's scan icon opens the pass scanner, whose result fills that field. The account setup refuses a password the
 * rules refuse and a username taken, and with a free one makes the member's account, activates the pass and signs in.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyPassActivationTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The boolean is the pass's activated state: MP100 (registration R100) is not yet activated
     * and reaches the setup, while MP200 (R200) is already activated and draws the activated
     * alert.
     */
    private val server = MonthlyPassServer()
        .addPass("MP100", "R100", false)
        .addPass("MP200", "R200", true)
    /**
     * Holds the latest activation controller so close() can destroy it; tests that destroy it
     * themselves set it to null so it is not destroyed twice.
     */
    private var screen: ActivityController<MonthlyPassActivationActivity>? = null

    @Before
    fun point() = NetworkingSettings.putString(MONTHLY_PASS_BASE_URL, server.baseUrl())

    @After
    fun close() {
        // The safe calls skip the teardown when no activation screen was built, as in the welcome
        // screen test.
        screen?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun pump() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the activation as the failure screen does, types [registration] and presses Activate. */
    private fun activate(pass: String, registration: String): MonthlyPassActivationActivity {
        // A plain Activity serves as the origin so that startWith's startActivity is only recorded
        // by its shadow, not run.
        val origin = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MonthlyPassActivationActivity.startWith(origin, pass, null, false)
        // nextStartedActivity hands back the recorded intent, and the activation is built from
        // that exact intent so its extras arrive as they would in the app.
        val intent: Intent = shadowOf(origin).nextStartedActivity
        screen = Robolectric.buildActivity(MonthlyPassActivationActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // The pass number must already be filled in from the intent's extras before anything is
        // typed.
        assertEquals(pass, activity.findViewById<EditText>(R.id.monthlyPassNumberEditView).text.toString())
        activity.findViewById<EditText>(R.id.registrationNumberEditView).setText(registration)
        // The status request runs asynchronously, so callers must wait for its outcome.
        activity.findViewById<View>(R.id.activateMonthlyPassCta).performClick()
        return activity
    }

    /**
     * Searches the texts of the dialog window's views; the window is only non-null once the dialog
     * exists.
     */
    private fun Dialog.hasText(text: String): Boolean = text in viewTexts(window!!.decorView)

    /** Activates MP100 (not yet activated) and opens the account setup it goes on to. */
    private fun openSetup(): ActivityController<MonthlyPassSetupActivity> {
        val activation = activate("MP100", "R100")
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the closure keeps it in next the
        // first time it is non-null; a later call would return null.
        waitFor("the account setup", step = ::pump) { shadowOf(activation).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(MonthlyPassSetupActivity::class.java, next).setup()
    }

    /** Types [username] and [password] into the setup's two fields. */
    private fun fill(username: String, password: String) {
        // Waits for exactly two nodes that accept SetText, the username and password fields; the
        // destructuring below relies on that count and on tree order, with the username first.
        waitFor("the fields", step = ::pumpMainLooper) { composeNodes().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 2 }
        val (name, secret) = composeNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        name.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(username))
        secret.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        // Lets the typed values reach the composition before Agree is pressed.
        pumpMainLooper()
    }

    private fun pressAgree() {
        // first throws if no node carries the tag, which fails the test rather than clicking
        // nothing.
        composeNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "agree_start_button" }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitForAlert(setup: ActivityController<MonthlyPassSetupActivity>, text: Int) {
        // The string is resolved from the setup's own resources so it matches what the dialog
        // shows.
        val body = setup.get().getString(text)
        // takeIf isShowing stops an earlier, dismissed dialog that is still the latest from
        // matching.
        waitFor("the alert $body", step = ::pumpMainLooper) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.hasText(body) == true }
    }

    @Test
    fun aPassNotYetActivatedGoesOnToTheAccountSetup() {
        val activity = activate("MP100", "R100")
        var next: Intent? = null
        waitFor("the account setup", step = ::pump) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(MonthlyPassSetupActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun theSetupMakesTheMembersAccountActivatesThePassAndSignsIn() {
        // Snapshot of the requests already running, so the finally block waits only for requests
        // begun after it.
        val earlier = runningRequests()
        val signIn = SignInServer().addAccount("taken_name", "Secret123", "en-US")
        // Lets the pass server create accounts in signIn; without this link it refuses the
        // activation call, which aSetupTheServiceFailsIsTold relies on.
        server.accounts(signIn)
        // Set before openSetup so that the setup's sign-in calls reach signIn.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        val setup = openSetup()
        try {
            wakeComposeDispatcher()
            fun agree(username: String, password: String) {
                fill(username, password)
                pressAgree()
            }
            fun alerted(text: Int) {
                waitForAlert(setup, text)
                // Dismissing means the next waitForAlert matches only a new dialog.
                ShadowDialog.getLatestDialog().dismiss()
            }

            // short1 breaks the password rules, so the password alert is expected.
            agree("new_member", "short1")
            alerted(R.string.password_invalid_body)
            // taken_name already exists in signIn, so even a valid password draws the username
            // alert.
            agree("taken_name", "Secret123")
            alerted(R.string.username_not_available_body)
            // Neither refusal may activate the pass.
            assertFalse(server.isActivated("MP100"))

            agree("new_member", "Secret123")
            // The setup finishing marks the end of sign-in; the account, the activation and
            // RESULT_OK are checked after it.
            waitFor("the member signed in", step = ::pumpMainLooper) { setup.get().isFinishing }
            assertTrue(signIn.holds("new_member"))
            assertTrue(server.isActivated("MP100"))
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(setup.get()).resultCode)
        } finally {
            // The setup is destroyed first so that it starts no further requests while the cleanup
            // waits.
            setup.pause().stop().destroy()
            // The sign-in's plugins call the app's services: they end before the member signs out.
            waitForRequestsBegunSince(earlier, step = ::pumpMainLooper)
            // Signing out leaves no session behind for later tests.
            offMain(step = ::pumpMainLooper) { app.getAppComponent().authFacade().logoutInternal(app) }
            // Removed so later tests do not send sign-in calls to the stopped server.
            NetworkingSettings.remove(SIGN_IN_BASE_URL)
            signIn.stop()
        }
    }

    @Test
    fun aSetupTheServiceFailsIsTold() {
        val setup = openSetup()
        try {
            wakeComposeDispatcher()
            fill("new_member", "Secret123")
            pressAgree()
            // With no accounts service the stand-in refuses the activation call.
            waitForAlert(setup, R.string.account_creation_error_body)
            // A refused call must leave the pass unactivated.
            assertFalse(server.isActivated("MP100"))
        } finally {
            setup.pause().stop().destroy()
        }
    }

    @Test
    fun theSetupSendsWhatItsFieldsShowAfterTheScreenIsRecreated() {
        val setup = openSetup()
        try {
            wakeComposeDispatcher()
            fill("new_member", "short1")
            // recreate destroys and rebuilds the activity, so the typed fields must come through
            // saved state.
            setup.recreate()
            wakeComposeDispatcher()
            // The new composition has to show the agree button before it can be pressed.
            waitFor("the agree button", step = ::pumpMainLooper) { composeNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "agree_start_button" } }
            pressAgree()
            // The kept password is judged, not an empty username.
            waitForAlert(setup, R.string.password_invalid_body)
        } finally {
            setup.pause().stop().destroy()
        }
    }

    @Test
    fun theActivationErrors() {
        // An activated pass.
        var activity = activate("MP200", "R200")
        val activated = activity.getString(R.string.monthly_pass_activation_status_failed_body)
        waitFor("the activated alert", step = ::pump) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.hasText(activated) == true }
        // An activated pass must not go on to any further screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()
        // Destroyed before the loop's activate call overwrites the screen field.
        screen!!.pause().stop().destroy()

        // A wrong registration number, and a pass the service does not know: the activation error.
        for ((pass, registration) in listOf("MP100" to "R999", "MP999" to "R100")) {
            // MP100 with R999 is a wrong registration number, and MP999 is a pass the server was
            // never given.
            activity = activate(pass, registration)
            val error = activity.getString(R.string.monthly_pass_activation_error_body)
            waitFor("the activation error for $pass", step = ::pump) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.hasText(error) == true }
            assertNull(shadowOf(activity).nextStartedActivity)
            ShadowDialog.getLatestDialog().dismiss()
            screen!!.pause().stop().destroy()
        }
        // Every controller has already been destroyed, so close() must skip it.
        screen = null
    }

    @Test
    fun theScannersResultFillsTheScannedField() {
        val origin = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MonthlyPassActivationActivity.startWith(origin, "MP100", null, false)
        screen = Robolectric.buildActivity(MonthlyPassActivationActivity::class.java, shadowOf(origin).nextStartedActivity).setup()
        val activity = screen!!.get()
        activity.findViewById<View>(R.id.registrationNumberScanIcon).performClick()
        // Recorded as a request for a result, so the scanner's answer can be delivered back
        // against it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MonthlyPassScannerActivity::class.java.name, started.intent.component!!.className)

        // The camera's analyzer (ML Kit) does not run here: the scanner is handed the code it read.
        val scanner = Robolectric.buildActivity(MonthlyPassScannerActivity::class.java, started.intent).setup()
        scanner.get().onBarcodeScanResult("R100")
        assertEquals(true, scanner.get().isFinishing)
        // Delivers the scanner's result code and intent to the activation as its activity result
        // for this request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner.get()).resultCode, shadowOf(scanner.get()).resultIntent)
        scanner.pause().stop().destroy()
        // Only the scanned registration field changes; the pass number keeps its MP100.
        assertEquals("R100", activity.findViewById<EditText>(R.id.registrationNumberEditView).text.toString())
        assertEquals("MP100", activity.findViewById<EditText>(R.id.monthlyPassNumberEditView).text.toString())
    }

    @Test
    fun theWelcomeScreensMonthlyPassButtonOpensTheActivation() {
        val login = Robolectric.buildActivity(com.belvarex.foundation.auth.login.ui.LoginActivity::class.java).setup().get()
        // Runs the welcome screen's pending main-thread work before the button is clicked.
        pump()
        login.findViewById<View>(com.belvarex.foundation.R.id.monthlyPassCta).performClick()
        val started = shadowOf(login).nextStartedActivity
        // The button fires an implicit action, and the manifest resolution below must map it to
        // the activation activity.
        assertEquals("com.belvarex.mobile.ACTION_OPEN_MONTHLY_PASS_ACTIVATION", started.action)
        assertEquals(MonthlyPassActivationActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
    }
}
