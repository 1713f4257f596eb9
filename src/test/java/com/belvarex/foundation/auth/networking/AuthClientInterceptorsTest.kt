/*
 * Takes the OkHttpClient from the Retrofit that the app component's AuthRetrofitFactory builds. It
 * swaps only the DNS, so every host reaches a MockWebServer on loopback, and checks the
 * interceptors through what the server receives. Tokens go through the tokens manager before each
 * call. A Timber tree planted in init collects error logs and is uprooted after each test.
 * Connectivity is reported as online, and calls run off the main thread.
 */
package com.belvarex.foundation.auth.networking

import com.belvarex.host.jwt
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.belvarex.deviceid.DeviceId
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber
import timber.log.Tree

/**
 * The app's authorised HTTP client (AuthRetrofitFactory's, as the app builds it) against a local
 * server: standard headers, the bearer token, the placeholder host and the failure paths.
 */
@RunWith(RobolectricTestRunner::class)
class AuthClientInterceptorsTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val component = app.getAppComponent()
    /**
     * Started at construction so server.url can give the client a base URL when the client field
     * is built.
     */
    private val server = MockWebServer().apply { start() }
    private val errors = mutableListOf<String>()
    /**
     * Keeps only ERROR-priority lines as "tag: message", synchronized because the interceptors may
     * log from a thread other than the test's.
     */
    private val errorTree = object : Tree() {
        override fun performLog(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
            if (priority == Log.ERROR) synchronized(errors) { errors += "$tag: $message" }
        }
    }

    /** Every host resolves to this machine, where the server listens. */
    private val client: OkHttpClient = (component.authRetrofitFactory().getRetrofit(server.url("/")).callFactory() as OkHttpClient)
        .newBuilder().dns(object : Dns {
            // Every hostname resolves to loopback, so URLs with the placeholder host still reach
            // the server while the Host header keeps what the interceptors wrote.
            override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress())
        }).build()

    init {
        // Planted in init so the tree is in place before any call in the test.
        Timber.plant(errorTree)
        // The machine is online: the client only goes to the network when the system reports internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stop() {
        Timber.uproot(errorTree)
        server.shutdown()
    }

    private fun storeTokens(idToken: String, refreshToken: String) = runBlocking {
        // Only the id and refresh tokens vary between tests; the bearer sent is the id token, as
        // the first test checks.
        component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", idToken, refreshToken, "access"))
    }

    private fun call(url: String = server.url("/food").toString()): Int =
        offMain { client.newCall(Request.Builder().url(url).build()).execute().use { it.code } }

    @Test
    fun requestCarriesTheStandardHeadersAndTheValidBearer() {
        val idToken = jwt(expiresInSeconds = 3600)
        // Both tokens are still valid, so the stored id token is expected as the bearer.
        storeTokens(idToken, jwt(expiresInSeconds = 7200))
        server.enqueue(MockResponse().setBody("{}"))

        assertEquals(200, call())

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("Bearer $idToken", request.getHeader("Authorization"))
        assertEquals("*/*", request.getHeader("Accept"))
        // DeviceId.get() is also called off the main thread.
        assertEquals(offMain { DeviceId.get() }.toString(), request.getHeader("X-DeviceId"))
        // These values change from call to call, so only that each is present and non-blank is
        // checked.
        for (header in listOf("X-SessionId", "Referer", "User-Agent", "Accept-Language", "x-client-timezone", "x-client-timestamp")) {
            assertFalse(header, request.getHeader(header).isNullOrBlank())
        }
    }

    @Test
    fun placeholderHostTakesTheRegionDomainAndTheEnvironment() {
        storeTokens(jwt(3600), jwt(7200))
        // The domain comes from the current region. For a domain D, the first call must reach
        // api.D and the second api.qa.D once Env.QA is set.
        val domain = Region.Provider.currentRegion.domain
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())

        call("http://api.--env--.ww.tld:${server.port}/a")
        Env.Provider.currentEnv = Env.QA
        call("http://api.--env--.ww.tld:${server.port}/b")

        assertEquals("api.$domain:${server.port}", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Host"))
        assertEquals("api.qa.$domain:${server.port}", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Host"))
    }

    @Test
    fun failedResponsesAreLoggedButNotModifiedIsNot() {
        storeTokens(jwt(3600), jwt(7200))
        // A 304 and then a 503 are queued; only the 503 may produce an ErrorLoggingInterceptor
        // line.
        server.enqueue(MockResponse().setResponseCode(304))
        server.enqueue(MockResponse().setResponseCode(503))

        call()
        assertEquals(503, call())

        val logged = synchronized(errors) { errors.filter { it.startsWith("ErrorLoggingInterceptor") } }
        // Exactly one error line is expected, and it must carry code=503.
        assertEquals(1, logged.size)
        assertTrue(logged.single(), logged.single().contains("code=503"))
    }

    @Test
    fun refreshWithExpiredRefreshTokenLogsTheUserOutAndCancelsTheCall() {
        val user = User(region = Region.UNITED_STATES, username = "kim")
        // A stored user gives the logout something to remove, which the last assertion checks.
        runBlocking { component.userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody()) }
        // Both tokens expired an hour ago, and the server's first reply is a 401.
        storeTokens(jwt(expiresInSeconds = -3600), jwt(expiresInSeconds = -3600))
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse())

        // runCatching keeps the thrown exception so it can be checked below.
        val outcome = runCatching { call() }

        // Logout cancels the calls in flight, this one among them.
        assertTrue(outcome.exceptionOrNull() is IOException)
        // The stored user is gone, which shows the logout ran.
        assertFalse(component.userManager().containsUser())
    }
}
