package com.belvarex.foundation.auth.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.host.AppHost
import com.belvarex.host.firstSignInScreensSeen
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerBDSActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.belvarex.host.offMain
import standin.signin.SignInServer

/** Signing in from the app's start: the login screen's fields and button, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    /**
     * A process makes its Application once, Robolectric one per test in the same JVM: the login screen's
     * process-wide component (FoundationComponent's, made from the first Application) is cleared, so the
     * screen signs in through this test's Application and leaves none behind.
     */
    private fun clearFoundationComponent() {
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun pointSignInAtStandInOnline() {
        clearFoundationComponent()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        val connectivity = AppHost().application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** Signs out through the app's own logout, so no signed-in member is left for the next test. */
    @After
    fun signOutAndStop() {
        val app = AppHost().application
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        clearFoundationComponent()
        server.stop()
    }

    /** The login form, reached from the start (or from a [link] followed) as a user does: the intro's log-in button. */
    private fun loginForm(link: Uri? = null): Activity {
        val activity = AppHost().launch(link)
        assertTrue(activity is LoginActivity)
        activity!!.findViewById<Button>(R.id.loginCta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Types into the form, presses its button and waits for a dialog or the next screen. */
    private fun signIn(activity: Activity, username: String, password: String): String? {
        val shownBefore = ShadowDialog.getShownDialogs().size
        activity.findViewById<EditText>(R.id.loginUsernameEditText).setText(username)
        activity.findViewById<EditText>(R.id.loginPasswordEditText).setText(password)
        activity.findViewById<Button>(R.id.loginCta).performClick()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowDialog.getShownDialogs().size > shownBefore) {
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                val message = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
                dialog.dismiss()
                return message
            }
            if (activity.isFinishing) return null
            Thread.sleep(10)
        }
        error("sign-in gave no answer")
    }

    @Test
    fun rightPasswordSignsInAndOpensTheMainScreen() {
        com.belvarex.host.offMain { com.belvarex.host.firstSignInScreensSeen() }
        val activity = loginForm()
        activity.findViewById<EditText>(R.id.loginUsernameEditText).setText("kim")
        activity.findViewById<EditText>(R.id.loginPasswordEditText).setText("Secret123")
        activity.findViewById<Button>(R.id.loginCta).performClick()
        val deadline = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue("the login screen stayed", activity.isFinishing)
        val app = activity.application
        assertTrue(app.getAppComponent().authFacade().isLoggedIn())
        assertEquals("kim", app.getAppComponent().userManager().getUserBlocking()?.username)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(app.getBaseApplication().getDefaultActivity().name, next.component?.className)
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        assertTrue(!main.isFinishing)
    }

    @Test
    fun aLinkFollowedSignedOutOpensItsScreenOnceSignedIn() {
        offMain { firstSignInScreensSeen() }
        // The water tracker's link: the splash keeps it and hands over to the login.
        val activity = loginForm(Uri.parse("belvarex://app" + AppHost().application.getString(com.belvarex.water.R.string.deeplink_track_water)))
        activity.findViewById<EditText>(R.id.loginUsernameEditText).setText("kim")
        activity.findViewById<EditText>(R.id.loginPasswordEditText).setText("Secret123")
        activity.findViewById<Button>(R.id.loginCta).performClick()
        waitFor("the login routed") { activity.isFinishing }

        // Signed in, the login's routes hand the kept link to its plugin: the tracker opens (over the main screen).
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), WaterTrackerBDSActivity::class.java.name in started)
    }

    @Test
    fun backFromTheFormAKnownUserStartsOnClosesTheScreen() {
        // The splash hands a known user straight to the form (no intro under it), with these extras.
        val intent = Intent(AppHost().application, LoginActivity::class.java)
            .putExtra("LOGIN_EXTRAS", Bundle().apply { putBoolean("HAS_USER", true) })
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById<EditText>(R.id.loginUsernameEditText))

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("back left the screen open and empty", activity.isFinishing)
    }

    @Test
    fun emptyFieldsAreToldBeforeAnyCall() {
        val activity = loginForm()

        assertEquals(activity.getString(R.string.login_screen_alert_dialog_username_null), signIn(activity, "  ", "Secret123"))
        assertEquals(activity.getString(R.string.login_screen_alert_dialog_password_null), signIn(activity, "kim", ""))
        assertTrue(server.grants().isEmpty())
    }

    @Test
    fun wrongPasswordsAreRefusedThenWarnedThenLocked() {
        val activity = loginForm()
        val wrong = activity.getString(R.string.invalid_password_body)

        assertEquals(wrong, signIn(activity, "kim", "guess1"))
        assertEquals(wrong, signIn(activity, "kim", "guess2"))
        // From the third failure on, a plain refusal asks whether the region is the right one.
        assertEquals(activity.getString(R.string.region_check_body), signIn(activity, "kim", "guess3"))
        assertEquals(activity.getString(R.string.account_lock_warning_message), signIn(activity, "kim", "guess4"))
        assertEquals(activity.getString(R.string.account_locked_body), signIn(activity, "kim", "guess5"))
        // Locked on the device too: even the right password is not sent for an hour.
        assertEquals(activity.getString(R.string.account_locked_body), signIn(activity, "kim", "Secret123"))
        assertEquals(5, server.grants().size)
    }

    @Test
    fun serverFailureShowsTheGenericError() {
        val activity = loginForm()
        server.stop()

        assertEquals(activity.getString(R.string.genericErrorBody), signIn(activity, "kim", "Secret123"))
        assertNotNull(activity.findViewById<EditText>(R.id.loginUsernameEditText))
        assertTrue(!activity.isFinishing)
    }
}
