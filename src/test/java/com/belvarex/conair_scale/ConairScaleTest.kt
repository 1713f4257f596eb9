/*
 * Drives the scale module end to end under Robolectric for a signed-in member with the scale's
 * feature flag on. It covers four paths. The deep link resolves to ConairScaleActivity, whose
 * Compose tree shows the initiate title. Resuming an activity starts ConairScaleService, which
 * opens a GATT connection to the associated address until the logout plugin makes it close that
 * connection and stop itself. The login plugin publishes the signed-in state on isLoggedInFlow,
 * and State.getConairScaleUIModel maps scale states to titles, headers and retry actions. The
 * process-wide Bluetooth manager and Conair graph are cleared by reflection before setup and after
 * each test, so each test builds them for its own application.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.belvarex.conair_scale

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.initializer.BluetoothLeInitializer
import com.belvarex.bluetooth.manager.BluetoothLeManagerSingleton
import com.belvarex.conair_scale.domain.models.BodyAnalysisData
import com.belvarex.conair_scale.domain.models.Hex
import com.belvarex.conair_scale.presentation.ConairScaleActivity
import com.belvarex.conair_scale.presentation.ConairScaleService
import com.belvarex.conair_scale.presentation.R
import com.belvarex.conair_scale.presentation.di.ConairSingleton
import com.belvarex.conair_scale.presentation.feature.ConairScaleFeature
import com.belvarex.conair_scale.presentation.models.Weight
import com.belvarex.conair_scale.presentation.mvi.State
import com.belvarex.conair_scale.presentation.plugin.ConairScaleDeepLinkPlugin
import com.belvarex.conair_scale.presentation.plugin.ConairScaleLoginPlugin
import com.belvarex.conair_scale.presentation.plugin.ConairScaleLogoutPlugin
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.plugin.BluetoothLeConfiguration
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.experiment.ExperimentServer

/**
 * The Conair scale: its deep link opens the weigh-in sheet; on resume the Bluetooth layer starts the service that
 * connects the paired scale; the sheet's step follows the scale's state.
 */
@RunWith(RobolectricTestRunner::class)
class ConairScaleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Serves the feature flags that setUp registers; it is stopped in tearDown.
     */
    private val experiments = ExperimentServer()
    /**
     * Set in setUp and reused by the logout test, which signs this same member out.
     */
    private lateinit var user: User

    @After
    fun tearDown() {
        Plugins.remove(ConairScaleDeepLinkPlugin)
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        experiments.stop()
        forgetBluetoothManagerAndConairGraph()
    }

    /** Process-wide: the Bluetooth manager and the Conair graph are built for one app (another test's, else this one's). */
    private fun forgetBluetoothManagerAndConairGraph() {
        // Every field named instance or component on either holder is nulled, whatever its type. A
        // holder with no such field is left as it is, because the filter then yields nothing.
        for (holder in listOf(BluetoothLeManagerSingleton, ConairSingleton)) {
            holder.javaClass.declaredFields.filter { it.name == "instance" || it.name == "component" }
                .forEach { it.isAccessible = true; it.set(holder, null) }
        }
    }

    /**
     * A signed-in member with the scale's flag on (from the experiment stand-in), on a phone with Bluetooth LE
     * switched on and its permissions granted, set up again as the app's start (App Startup) sets it up.
     */
    private fun setUp() {
        // Clearing first means BluetoothLe.init and the initializer build new singletons for this
        // application, not ones kept from an earlier test.
        forgetBluetoothManagerAndConairGraph()
        user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", firstName = "Casey")
        // The flag is set on the server before its URL is registered and before fetchFeatures
        // runs, so the fetch picks it up.
        experiments.setFlag("en-US", 28, ConairScaleFeature.CONAIR_SCALE.name, true)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        offMain { signIn(user) }
        offMain { ExperimentApi.fetchFeatures(null) }
        // The shadow features, permissions and adapter state must be in place before
        // BluetoothLe.init and the initializer run below.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // The configuration takes the user manager from the app component, so the member must
        // already be signed in at this point.
        BluetoothLe.init(BluetoothLeConfiguration(app.getAppComponent().userManager()), app, app.getSharedPreferences("bluetooth_le", 0))
        BluetoothLeInitializer().create(app)
    }

    @Test
    fun theDeepLinkOpensTheWeighInSheetWhichLooksForTheScale() {
        setUp()
        Plugins.add(ConairScaleDeepLinkPlugin)

        // getIntents is a suspend call, hence runBlocking. The test takes the last intent of the
        // returned list as the sheet, and !! fails the test if the route returns null.
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/conair-scale")) }
        val sheet = intents!!.last()
        assertEquals(ConairScaleActivity::class.java.name, sheet.component?.className)
        assertTrue(sheet.getBooleanExtra(ConairScaleActivity.FROM_DEEPLINK, false))
        // setup() takes the activity through create, start and resume with the deep link intent.
        Robolectric.buildActivity(ConairScaleActivity::class.java, sheet).setup()
        wakeComposeDispatcher()

        val title = app.getString(R.string.conair_scale_initiate_title)
        waitFor("the sheet's first step", step = ::pumpMainLooper) {
            // A node matches when any entry of its Text list equals the title. orEmpty turns nodes
            // with no text into an empty list, so they never match.
            composeNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        }
    }

    @Test
    fun theServiceConnectsThePairedScaleUntilSignOut() {
        setUp()
        val address = "00:11:22:33:AA:BB"
        // The pairing is stored twice for the same address: as JSON in the bluetooth_le
        // preferences under the ConairScale key, and as a companion device association.
        app.getSharedPreferences("bluetooth_le", 0).edit()
            .putString("ConairScale", """{"ConairScale":["$address"]}""").commit()
        shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).addAssociation(address)

        // Resuming a plain activity is enough for the Bluetooth layer to start the scale service.
        // Robolectric only records that start, so the test reads the started intent next.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals(ConairScaleService::class.java.name, started.component?.className)
        // The service is built from the recorded intent and sent onStartCommand with flags 0 and
        // start id 1, as the system would do.
        val service = Robolectric.buildService(ConairScaleService::class.java, started).create().startCommand(0, 1).get()
        pumpMainLooper()
        val scale = shadowOf(app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice(address))
        // bluetoothGatts lists the GATT connections opened to that remote device, so a non-empty
        // list means the service has connected.
        waitFor("the scale's connection", step = ::pumpMainLooper) { scale.bluetoothGatts.isNotEmpty() }

        ConairScaleLogoutPlugin.invoke(AndroidPlugin.Input(app, user))
        // The last GATT connection is checked, since it is the newest one opened to the scale.
        waitFor("the released scale", step = ::pumpMainLooper) { shadowOf(scale.bluetoothGatts.last()).isClosed }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theSignInsSyncTellsTheScaleServiceTheMemberIsIn() {
        val member = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88")
        // Listening as the running scale service listens (it releases the scale on a signed-out word).
        val heard = CompletableDeferred<Boolean>()
        // Dispatchers.Unconfined runs the launch at once, up to its suspension in first(), so the
        // listener is already waiting before the plugin is invoked on the next line.
        val service = CoroutineScope(Dispatchers.Unconfined).launch { heard.complete(ConairScaleLoginPlugin.isLoggedInFlow.first()) }
        // invoke returns a Job, and join waits until the plugin's work has finished.
        runBlocking { ConairScaleLoginPlugin.invoke(AndroidPlugin.Input(app, member)).join() }
        // If nothing arrives within 10 000 ms, withTimeout throws and the test fails instead of
        // hanging.
        assertTrue(runBlocking { withTimeout(10_000) { heard.await() } })
        service.cancel()
    }

    /** A body analysis frame as the scale sends it: fat, water and muscle, then bone (tenths; 0 is no value). */
    private fun bodyAnalysis(fat: Int, water: Int, muscle: Int, bone: Int) =
        BodyAnalysisData(Hex("0".repeat(14) + "%04X%04X%04X".format(fat, water, muscle) + "0".repeat(8) + "%04X".format(bone)))

    /**
     * Exercises getConairScaleUIModel directly on State values, with no activity or Bluetooth
     * involved.
     */
    @Test
    fun theSheetShowsTheStepOfTheScalesState() {
        // nothing yet: looking for the scale; a retry of the first setup asks to try again
        assertEquals(R.string.conair_scale_initiate_title, State().getConairScaleUIModel().title)
        assertEquals(R.string.conair_scale_try_again, State(isInitiation = true).getConairScaleUIModel(isInitial = true, isRetry = true).header)
        // an error wins over a weight read before it
        val weighed = State.WeightState(isWeightSuccessful = true, mainWeight = Weight("72.5", WeightUnits.KGS))
        // State has both a timeout error and a successful weight, yet the header is the reading
        // error.
        val failed = State(weightError = State.WeightError.Timeout, weightState = weighed).getConairScaleUIModel()
        assertEquals(R.string.conair_scale_error_reading_data, failed.header)
        // a body analysis reading without its water: the weight alone, with the error and a retry
        val partial = weighed.copy(hasBodyAnalysisData = true, mainWeight = Weight("72.5", WeightUnits.KGS, bodyAnalysis(250, 0, 400, 30)))
        val retry = State(userSlot = 1, weightState = partial).getConairScaleUIModel(isBodyAnalysis = true)
        // Both title and secondary action are compared in one list, so a failure shows both values
        // together.
        assertEquals(listOf(R.string.conair_scale_weight_successful_title, R.string.retry), listOf(retry.title, retry.secondaryCta))
        assertTrue(retry.error)
        // a whole one: weight and body, nothing to retry
        val whole = partial.copy(mainWeight = Weight("72.5", WeightUnits.KGS, bodyAnalysis(250, 550, 400, 30)))
        val done = State(userSlot = 1, weightState = whole).getConairScaleUIModel(isBodyAnalysis = true)
        // A null secondaryCta means the complete reading offers no retry.
        assertEquals(listOf(R.string.conair_scale_weight_and_body_successful_title, null), listOf(done.title, done.secondaryCta))
    }
}
