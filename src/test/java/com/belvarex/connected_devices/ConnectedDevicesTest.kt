/*
 * Drives the connected devices screens against HealthTrackingServer. openConnectedDevices signs a
 * member in, points HTS_BASE_URL at the server and initialises Bluetooth LE with no models. It
 * then registers the deep link plugin and builds HtsProviderSyncActivity from the deep link's last
 * intent. The tests read and tap the Compose semantics tree through node, texts and click, polling
 * while the main looper is pumped. A provider's page is followed by requesting its URL with
 * redirects off, which records the connection on the server and yields the link back in the
 * Location header. Tests that need a flag or a profile server start their own and clear the base
 * URLs they set in finally.
 */
package com.belvarex.connected_devices

import android.app.Application
import android.app.Service
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.connected_devices.presentation.R
import com.belvarex.connected_devices.presentation.plugins.ConnectedProvidersDeepLinkPlugin
import com.belvarex.diabetes.feature.DiabetesFeature
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.health.connect.feature.HealthConnectFeature
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.runningRequests
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.mobile.healthconnect.HealthConnectCallbacks
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.experiment.ExperimentServer
import standin.hts.HealthTrackingServer
import standin.profile.MemberProfileServer

/**
 * The connected devices deep link opens the member's providers, connected first; a provider tapped opens its details,
 * where it is connected (on the provider's page) or disconnected.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectedDevicesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = HealthTrackingServer()

    /**
     * Holds every activity a test builds, so tearDown can destroy each of them, including one
     * replaced during the test.
     */
    private val screens = mutableListOf<ActivityController<HtsProviderSyncActivity>>()
    /**
     * Snapshot of the requests already running when the test instance is created, so tearDown
     * waits only for requests begun during the test.
     */
    private val earlier = runningRequests()

    @After
    fun tearDown() {
        // The screens are destroyed first, so no new requests start while tearDown waits for the
        // running ones to end.
        screens.forEach { it.pause().stop().destroy() }
        waitForRequestsBegunSince(earlier, step = ::pumpMainLooper)
        Plugins.remove(ConnectedProvidersDeepLinkPlugin)
        NetworkingSettings.remove(HTS_BASE_URL)
        server.stop()
    }

    private fun node(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        // The wait runs until some node matches; the second lookup then returns the first match,
        // and first() throws if that node has gone in between.
        waitFor(what, step = ::pumpMainLooper) { composeNodes().any(match) }
        return composeNodes().first(match)
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(what: String, label: String) {
        // A node matches only if it has a click action and the label among its texts. The action!!
        // below fails if that action carries no lambda.
        val button = node(what) { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Opens the connected devices through their deep link, for a signed-in member, on the stand-in. */
    private fun openConnectedDevices() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88")) }
        NetworkingSettings.putString(HTS_BASE_URL, server.baseUrl())
        // The shell's BluetoothLeInitializer (App Startup, last part) sets up Bluetooth LE; here with no device models.
        BluetoothLe.init(object : BluetoothLe.BluetoothLeConfig {
            override val bluetoothLeModels = emptySet<BluetoothLeModel>()
            override val serviceIntents = emptySet<BluetoothLe.ServiceIntent<out Service>>()
        }, app, app.getSharedPreferences("bluetooth_le", 0))
        Plugins.add(ConnectedProvidersDeepLinkPlugin)

        // The deep link resolves only after the plugin is added above. Its last intent is the one
        // that opens the provider screen.
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/connected-devices")) }
        val sync = intents!!.last()
        assertEquals(HtsProviderSyncActivity::class.java.name, sync.component?.className)
        screens += Robolectric.buildActivity(HtsProviderSyncActivity::class.java, sync).setup()
    }

    @Test
    fun theDeepLinkListsTheProvidersAndOpensOne() {
        // Two providers are offered and only the second one is connected, so the list has one
        // entry under each heading.
        server.offer("fitbit", "activity", "sleep").offer("garmin", "activity").connect("garmin", "activity")
        openConnectedDevices()

        val fitbit = app.getString(R.string.provider_fitbit)
        val garmin = app.getString(R.string.provider_garmin)
        // Waiting for the not connected provider's text makes sure the list is loaded before every
        // text is read.
        node("the not connected Fitbit") { fitbit in texts(it) }
        val shown = composeNodes().flatMap(::texts)
        val order = listOf(app.getString(R.string.connected), garmin, app.getString(R.string.not_connected), fitbit)
        // The filter keeps only the four expected strings, in screen order. Equality with
        // [connected, garmin, not connected, fitbit] proves each heading comes before its
        // provider.
        assertEquals(order, shown.filter { it in order })

        click("Fitbit's row", fitbit)
        node("Fitbit's details") { app.getString(R.string.connect) in texts(it) }
    }

    /** Waits for the connect button to be enabled and taps it; returns the provider's page it opens. */
    private fun connectOnTheProvidersPage(): Intent {
        val connect = app.getString(R.string.connect)
        waitFor("an enabled connect button", step = ::pumpMainLooper) {
            // A button counts as enabled when its node has no Disabled property at all.
            composeNodes().any { connect in texts(it) && it.config.getOrNull(SemanticsProperties.Disabled) == null }
        }
        click("the connect button", connect)
        // single() also checks that exactly one screen is open when the button is tapped.
        val screen = shadowOf(screens.single().get())
        // peekNextStartedActivity only looks at the next started activity; nextStartedActivity
        // below takes it off the queue.
        waitFor("the provider's page", step = ::pumpMainLooper) { screen.peekNextStartedActivity() != null }
        return screen.nextStartedActivity
    }

    @Test
    fun aProviderConnectedOnItsPageComesBackConnected() {
        server.offer("fitbit", "activity", "sleep")
        openConnectedDevices()
        val fitbit = app.getString(R.string.provider_fitbit)
        click("Fitbit's row", fitbit)
        click("the enable-all button", app.getString(R.string.enable_all_permissions_text))
        // The provider's page opens in a custom tab; the member allows the scopes there and is sent back to the app.
        val page = connectOnTheProvidersPage()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page is fetched with redirects off, so the redirect's Location header (the link back
        // into the app) is read and not followed.
        val back = offMain {
            (URL(page.dataString).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        }
        assertEquals(mapOf("fitbit" to listOf("activity", "sleep")), server.connections())

        // The link back (naming the provider) opens the connected devices again on Fitbit's details, now connected.
        screens.removeAt(0).pause().stop().destroy()
        val again = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse(back)) }!!.last()
        screens += Robolectric.buildActivity(HtsProviderSyncActivity::class.java, again).setup()
        node("connected Fitbit's details") { app.getString(R.string.disconnect) in texts(it) }
    }

    @Test
    fun aConfirmedDisconnectDropsTheConnection() {
        server.offer("garmin", "activity").connect("garmin", "activity")
        openConnectedDevices()

        click("Garmin's row", app.getString(R.string.provider_garmin))
        click("the disconnect button", app.getString(R.string.disconnect))
        // The confirmation is matched in upper case, as the dialog shows it.
        click("the confirmation", app.getString(R.string.confirm).uppercase())
        // The test waits until the server reports no connections left, since the disconnect
        // request finishes some time after the tap.
        waitFor("the dropped connection", step = ::pumpMainLooper) { server.connections().isEmpty() }
    }

    @Test
    fun healthConnectsDetailsOfferToInstallIt() {
        val experiments = ExperimentServer()
        try {
            experiments.setFlag("en-US", 29, HealthConnectFeature.GOOGLE_HEALTH_CONNECT.name, true)
            NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
            offMain { ExperimentApi.fetchFeatures(null) }
            server.offer("google-health-connect", "activity")
            openConnectedDevices()
            // Health Connect's reconnect prompt (the shell's callbacks on My Day) opens its details
            val list = screens.removeAt(0)
            // The callback starts an activity from the list screen. Its intent is read and
            // replayed in a new HtsProviderSyncActivity after the list is destroyed.
            HealthConnectCallbacks.navigateToDeviceConnection(list.get())
            val intent = shadowOf(list.get()).nextStartedActivity
            list.pause().stop().destroy()
            screens += Robolectric.buildActivity(HtsProviderSyncActivity::class.java, intent).setup()

            // Health Connect is not installed here: its details offer the store's page for it
            click("the install button", app.getString(R.string.install_google_health_connect))
            val screen = shadowOf(screens.single().get())
            waitFor("the store's page", step = ::pumpMainLooper) { screen.peekNextStartedActivity() != null }
            val store = screen.nextStartedActivity
            // The install button must start the package and id asserted here; no other part of the
            // intent is checked.
            assertEquals("com.android.vending", store.`package`)
            assertEquals("com.google.android.apps.healthdata", store.data?.getQueryParameter("id"))
        } finally {
            NetworkingSettings.remove(EXPERIMENT_BASE_URL)
            experiments.stop()
        }
    }

    @Test
    fun aConnectedLibreSensorMarksTheMemberAsLivingWithDiabetes() {
        val profiles = MemberProfileServer()
        val experiments = ExperimentServer()
        try {
            // The member profile server is bound to SIGN_IN_BASE_URL, so the profile the app saves
            // reaches it.
            NetworkingSettings.putString(SIGN_IN_BASE_URL, profiles.baseUrl())
            // The Libre sensors are offered with their flag on (from the experiment stand-in).
            experiments.setFlag("en-US", 32, DiabetesFeature.ABBOTT_INT_COMMERCIAL_MVP.name, true)
            NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
            offMain { ExperimentApi.fetchFeatures(null) }
            server.offer("abbott", "blood-sugar").connect("abbott", "blood-sugar")
            openConnectedDevices()
            // profile() stays null until the app saves one. The exact JSON body is compared once
            // it arrives.
            waitFor("the member's saved profile", step = ::pumpMainLooper) { profiles.profile() != null }
            assertEquals("""{"hasDiabetes":true}""", profiles.profile())
        } finally {
            NetworkingSettings.remove(SIGN_IN_BASE_URL)
            NetworkingSettings.remove(EXPERIMENT_BASE_URL)
            experiments.stop()
            profiles.stop()
        }
    }

    @Test
    fun aPermissionToggledOnItsOwnIsTheOneConnected() {
        server.offer("fitbit", "activity", "sleep")
        openConnectedDevices()
        click("Fitbit's row", app.getString(R.string.provider_fitbit))
        // node returns the first enabled toggle, and only that one is switched on before
        // connecting.
        val toggle = node("an enabled permission toggle") {
            it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null
        }
        toggle.config[SemanticsActions.OnClick].action!!.invoke()
        // The member allows the asked scopes on the provider's page.
        val page = connectOnTheProvidersPage().dataString
        // Reading responseCode is enough to send the request, which grants the asked scopes on the
        // server.
        offMain { (URL(page).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; responseCode } }
        // Only activity is connected, so the toggle switched on must be the one for the activity
        // scope.
        assertEquals(mapOf("fitbit" to listOf("activity")), server.connections())
    }
}
