/*
 * Drives the inter-app login end to end on Robolectric against a gateway server on this machine,
 * started once per run, and checks the URLs each environment picks. Before each test, start fakes
 * a connected Wi-Fi network, initializes device info, selects the local environment with retries
 * off and registers listener. The listener appends the success or failure event to results and
 * opens the done latch, which login waits on. The login thread notifies listeners before it
 * updates the authentication state, so state assertions poll through stateOnceSettled instead of
 * reading the state once.
 */
package com.welvitix.interapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import standin.interapp.InterAppGatewayServer

/** The inter-app sign-in against the gateway stand-in, which the LOCAL environment reaches on this machine. */
@RunWith(RobolectricTestRunner::class)
class InterAppLoginTest {

    /**
     * Filled from the login thread by listener. login expects exactly one event here, so a second
     * callback would make single() throw.
     */
    private val results = mutableListOf<Any>()
    /**
     * A count of one, so the first success or failure releases login. The start event does not
     * count down.
     */
    private val done = CountDownLatch(1)

    private val listener = object : AuthenticationListener {
        override fun onLoginStart(e: LoginStartEventMessage) {}
        override fun onLoginSuccess(e: LoginSuccessEventMessage) { results += e; done.countDown() }
        override fun onLoginFailed(e: LoginFailedEventMessage) { results += e; done.countDown() }
    }

    @Before
    fun start() {
        // Touching server makes the lazy companion start the gateway and set the local host
        // property before the environment below is selected. The returned list is discarded.
        server.issuedTokens()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
            true, NetworkInfo.State.CONNECTED)
        // The type name is set by reflection, so the network reports WIFI by name as well as by
        // its type constant.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        InterAppDeviceInfo.getInstance().initialize(context)
        InterAppOverrideConfig.getInstance().apply {
            SetRuntimeEnvironment("local")
            // Retries are turned off, so a failed login is expected to end with the single failure
            // event that login reads.
            SetRetryLoginEnabled(false)
        }
        InterAppAuthenticationManager.getInstance().addListener(listener)
    }

    @After
    fun stop() = InterAppAuthenticationManager.getInstance().removeListener(listener)

    /**
     * Sets the organization, starts a login and blocks up to 10 s. The assertion fails the test on
     * a timeout, and single() fails if no event or several events arrived.
     */
    private fun login(organization: String): Any {
        InterAppOverrideConfig.getInstance().SetOrganizationName(organization)
        InterAppAuthenticationManager.getInstance().Login(true)
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return results.single()
    }

    /** The login thread tells its listeners before it sets the state: waits up to 5 s for [expected]. */
    private fun stateOnceSettled(expected: Any): Any? {
        val deadline = System.currentTimeMillis() + 5_000
        while (InterAppAuthenticationState.getInstance().currentState != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        return InterAppAuthenticationState.getInstance().currentState
    }

    @Test
    fun deviceLoginOfKnownOrganizationGetsAndKeepsToken() {
        val success = login("acme") as LoginSuccessEventMessage

        // The server records the tokens it issues, and the last one belongs to this login. The
        // event, the stored token and the server must all agree on it.
        val issued = server.issuedTokens().last()
        assertEquals(issued, success.authTokenValue)
        assertEquals(issued, InterAppAuthToken.getInstance().toString())
        // A successful device login is expected to leave the state at ANONYMOUS once it settles.
        assertEquals(InterAppAuthenticationState.AuthenticationStatusCodes.ANONYMOUS,
            stateOnceSettled(InterAppAuthenticationState.AuthenticationStatusCodes.ANONYMOUS))
    }

    @Test
    fun zeroTokenOfUnknownOrganizationFailsTheLogin() {
        val failed = login("nobody") as LoginFailedEventMessage

        // The unknown organization is answered with a zero token. The client reports that as a
        // failure with this message and leaves the token without a value.
        assertEquals("AuthToken value is zero.", failed.errorMessage)
        assertFalse(InterAppAuthToken.getInstance().hasValue())
        assertEquals(InterAppAuthenticationState.AuthenticationStatusCodes.ERROR,
            stateOnceSettled(InterAppAuthenticationState.AuthenticationStatusCodes.ERROR))
    }

    @Test
    fun environmentsPickTheirLoginUrl() {
        // LOCAL builds its URL from the host property the companion set, so it points at this
        // run's gateway. An unrecognized name such as staging falls back to the production URL.
        assertEquals("http://${server.hostAndPort()}/InterAppService/HttpGateway.aspx", InterAppConstants.getDefaultLoginUrl("local"))
        assertEquals(InterAppConstants.DEFAULT_LOGIN_URL_SQA, InterAppConstants.getDefaultLoginUrl("SQA"))
        assertEquals(InterAppConstants.DEFAULT_LOGIN_URL_PROD, InterAppConstants.getDefaultLoginUrl("staging"))
        // Setting the prod environment is expected to clear client test mode even after it was
        // switched on.
        InterAppClientInit.setClientTestMode()
        assertTrue(InterAppClientInit.isClientTestMode())
        InterAppOverrideConfig.getInstance().SetRuntimeEnvironment("prod")
        assertFalse(InterAppClientInit.isClientTestMode())
    }

    @Test
    fun localEnvironmentKeepsLogsVersionAndCacheOnTheLocalServer() {
        InterAppOverrideConfig.getInstance().SetOrganizationName("acme")
        // With the local environment and organization set, this call points the log and version
        // URLs at the gateway under the organization's path, and the cache URL under Resource.
        InterAppStartup(null).initializeServerUrls()

        val local = "http://${server.hostAndPort()}/WebNav/Cache/"
        with(InterAppDeviceInfo.getInstance()) {
            assertTrue(debugLoggingUrl, debugLoggingUrl.startsWith(local + "Log/acme/"))
            assertTrue(runtimeVersionUrl, runtimeVersionUrl.startsWith(local + "Version/acme/"))
            assertTrue(fileCachingUrl, fileCachingUrl.startsWith(local + "Resource/"))
        }
    }

    /**
     * Kept in the companion so every test instance shares one server. It is lazy, so the property
     * is set on first use in start.
     */
    private companion object {
        /** One gateway for the run: InterAppConstants reads the "interapp.local.host" setting once. */
        val server: InterAppGatewayServer by lazy {
            InterAppGatewayServer("acme").also { System.setProperty("interapp.local.host", it.hostAndPort()) }
        }
    }
}
