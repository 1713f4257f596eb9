/*
 * Signs a member in against a local SignInServer and checks that opening the authenticated shop
 * starts CustomWebViewActivity on the shop URL with a session cookie holding the member's ID
 * token. Before authenticating, the device is marked online and the sign-in base URL is pointed at
 * the server. The cookie is written after the activity is started, so the test polls the cookie
 * manager while idling the main looper. After each test the member is logged out on a worker
 * thread and the server is stopped.
 */
package com.belvarex.authenticatedshop

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.authenticatedshop.presentation.AuthenticatedShopExperience
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.signin.SignInServer

/** The shop opens in the app's web view with the signed-in member's session cookie. */
@RunWith(RobolectricTestRunner::class)
class AuthenticatedShopTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Serves one account; the test signs in with its credentials.
     */
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    @After
    fun stop() {
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        server.stop()
    }

    /** Runs [block] off the main thread while the main looper keeps going, as in the app. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    /** The device is online, as the app checks before each call. */
    private fun online() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only the active network gets the internet capability; every other capability stays
        // unset.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @Test
    fun shopOpensWithTheMembersSessionCookie() {
        online()
        // Has to be set before authenticating, so the sign-in calls go to the local server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        AuthenticatedShopExperience.openWebView(activity)

        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(CustomWebViewActivity::class.java.name, started.component?.className)
        val url = "https://www.brand-us.example/shop"
        // The exact URL is asserted, and the activity reads it from the extraUrl extra.
        assertEquals(url, started.getStringExtra("extraUrl"))
        val idToken = app.getAppComponent().tokensManager().getToken(TokenType.ID).rawToken
        // Polls for up to 5 seconds, idling the looper and sleeping 10 ms per round, until the
        // URL's cookie contains the ID token.
        val deadline = System.currentTimeMillis() + 5_000
        while (CookieManager.getInstance().getCookie(url)?.contains(idToken) != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exact equality: the cookie for the URL must be only the wwSession pair, with the raw ID
        // token as its value.
        assertEquals("wwSession=$idToken", CookieManager.getInstance().getCookie(url))
    }
}
