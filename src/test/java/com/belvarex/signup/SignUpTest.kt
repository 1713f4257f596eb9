package com.belvarex.signup

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.host.AppHost
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.signup.di.SIGN_UP_BASE_URL
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.planselection.ui.PlanSelectionFragment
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.signup.SignUpServer

/** Signing up from the app's start: the login screen's sign-up, against the sign-up service's stand-in; the store answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val server = SignUpServer()
    private val frameDelay: Duration = ShadowChoreographer.getFrameDelay()
    private var screen: ActivityController<StartSignUpActivity>? = null

    /** The process-wide components (made from the first test's Application) are cleared. */
    private fun clearComponents() {
        SignUpSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun pointSignUpAtStandInOnline() {
        clearComponents()
        NetworkingSettings.putString(SIGN_UP_BASE_URL, server.baseUrl())
        val connectivity = AppHost().application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stop() {
        // The sign-up screen goes as the system ends it, its endless loader with it; the frames still due run and
        // the choreographer goes back to its own pace, so Compose's process-wide dispatcher is left with nothing
        // pending for the next test.
        screen?.pause()?.stop()?.destroy()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
        shadowOf(Looper.getMainLooper()).idle()
        clearComponents()
        NetworkingSettings.remove(SIGN_UP_BASE_URL)
        server.stop()
    }

    /** From the app's start: the intro's sign-up button, and the activity of the manifest that handles its intent. */
    private fun signUpScreen(): StartSignUpActivity {
        val host = AppHost()
        val login = host.launch()
        assertTrue(login is LoginActivity)
        login!!.findViewById<Button>(com.belvarex.foundation.R.id.signUpCta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host.application).nextStartedActivity
        val info = host.application.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(StartSignUpActivity::class.java.name, info.name)
        // From here frames come only as the clock moves, a frame apart, as on a device: the loaders' endless
        // animations then leave the looper idle between frames, and the tests step the clock frame by frame.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(FRAME)
        screen = Robolectric.buildActivity(StartSignUpActivity::class.java, intent).setup()
        return screen!!.get()
    }

    private fun waitFor(what: String, condition: () -> Boolean) =
        com.belvarex.host.waitFor(what, 15_000, step = { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }, done = condition)

    private fun latestDialogMessage(): String? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun signingUpMeetsTheStoresAnswerOnThePlans() {
        val activity = signUpScreen()
        wakeComposeDispatcher()
        waitFor("plans") { activity.supportFragmentManager.fragments.lastOrNull() is PlanSelectionFragment }

        // The store under Robolectric has no billing service: no plan can be bought, the payment error is told.
        waitFor("payment error") { latestDialogMessage() != null }
        assertEquals(activity.getString(R.string.signup_error_payment_body), latestDialogMessage())
        assertTrue(server.members().isEmpty())
    }

    private companion object {
        val FRAME: Duration = Duration.ofMillis(16)
    }
}
