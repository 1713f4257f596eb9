package com.belvarex.host

import android.app.Application
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.tutorial.DeviceSyncOnboardingPlugin
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsOnboardingPlugin
import com.belvarex.plugins.Plugins
import okhttp3.ResponseBody.Companion.toResponseBody

/** An unsigned ID token as the app reads it (issued now, valid for [expiresInSeconds]): for a signed-in member in tests. */
fun jwt(expiresInSeconds: Long = 3600): String {
    val now = System.currentTimeMillis() / 1000
    fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    return part("""{"alg":"none"}""") + "." + part("""{"iat":$now,"exp":${now + expiresInSeconds},"entitlements":[]}""") + ".sig"
}

/** Signs [user] in as the app keeps a member: fresh tokens and the member's profile as the service answers it. */
suspend fun signIn(user: User) {
    val component = ApplicationProvider.getApplicationContext<Application>().getAppComponent()
    component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
    component.userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
}

/** The member has been through the first sign-in's onboarding (device sync, the plan overview): sign-in goes on. */
suspend fun firstSignInScreensSeen() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    Plugins[DeviceSyncOnboardingPlugin::class.java].setAsSeen(app)
    Plugins[PlanResultsOnboardingPlugin::class.java].setAsSeen(app)
}

/**
 * The member, past the first sign-in's screens, signs in through the login form the app starts on: its button, then
 * [username] and [password] typed and sent; the form, once it has finished.
 */
fun signInThroughTheLoginForm(username: String, password: String): LoginActivity {
    offMain { firstSignInScreensSeen() }
    val login = AppHost().launch() as LoginActivity
    login.findViewById<Button>(R.id.loginCta).performClick()
    pumpMainLooper()
    login.findViewById<EditText>(R.id.loginUsernameEditText).setText(username)
    login.findViewById<EditText>(R.id.loginPasswordEditText).setText(password)
    login.findViewById<Button>(R.id.loginCta).performClick()
    waitFor("the sign-in", step = ::pumpMainLooper) { login.isFinishing }
    return login
}
