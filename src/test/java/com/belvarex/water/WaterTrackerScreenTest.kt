package com.belvarex.water

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.signInThroughTheLoginForm
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.pumpMainLooper
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.water.deeplink.TrackWaterBDSDeepLinkPlugin
import com.belvarex.water.di.WaterSingleton
import com.belvarex.water.watersettings.di.WATER_BASE_URL
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerBDSActivity
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer
import standin.water.WaterServer

/**
 * The water tracker opened by its link: servings added on the sheet are saved as the day's total on the service; the
 * tracker turned on stays on at the next start (the member's profile keeps its water settings).
 */
@RunWith(RobolectricTestRunner::class)
class WaterTrackerScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val server = WaterServer().apply { keepProfilesOn(signIn) }

    /** The water graph is kept process-wide: one an earlier test's app built, with its member, is dropped (this test's too). */
    @Before
    fun dropWaterGraph() = WaterSingleton::class.java.getDeclaredField("waterComponent").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        dropWaterGraph()
        Plugins.remove(TrackWaterBDSDeepLinkPlugin)
        NetworkingSettings.remove(WATER_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    private fun press(what: String, match: (SemanticsNode) -> Boolean) {
        val clickable = { composeNodes().firstOrNull { match(it) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        waitFor(what, step = ::pumpMainLooper) { clickable() != null }
        clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    @Test
    fun servingsAddedOnTheSheetAreSavedAsTheDaysTotal() {
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
                username = "sam40", waterSettings = WaterSettings(enabled = true, servingSize = 8)))!!.toResponseBody())
        }
        NetworkingSettings.putString(WATER_BASE_URL, server.baseUrl())
        TrackerDateManager().putTrackerDate(Date()) // the tracker's day is process-wide; another test may have moved it
        val today = LocalDate.now().toString()
        server.track(today, 1, "fl oz", 8)
        Plugins.add(TrackWaterBDSDeepLinkPlugin)

        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/water-tracker")) }
        val tracker = intents!!.last()
        assertEquals(WaterTrackerBDSActivity::class.java.name, tracker.component?.className)
        Robolectric.buildActivity(WaterTrackerBDSActivity::class.java, tracker).setup()
        wakeComposeDispatcher()

        val plus = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.TestTag) == "waterTrackerCardPlusTestTag" }
        press("the plus button", plus)
        press("the plus button", plus)
        val done = app.getString(R.string.track_water_bds_done)
        press("the done button") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == done } }

        // The day's one serving and the two added are saved as three.
        waitFor("the saved total", step = ::pumpMainLooper) { server.day(today)?.contains("\"amount\":3") == true }
    }

    @Test
    fun theTrackerTurnedOnInTheSettingsIsStillOnAtTheNextStartAndTracksAGlass() {
        // Signed in through the login form, the member's tracker off: the login screen's process-wide component (an earlier
        // test's app may have made it) is dropped first.
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(WATER_BASE_URL, server.baseUrl())
        signInThroughTheLoginForm("kim", "Secret123")
        generateSequence { shadowOf(app).nextStartedActivity }.count() // the main screen the login started is left unopened

        // The settings screen's water row opens the water settings, where the tracker (off) is turned on; closed, they are saved.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        wakeComposeDispatcher()
        press("the water row") { node -> node.config.getOrNull(SemanticsProperties.TestTag) == "on_Water_Test_Tag" }
        val fragments = settings.get().supportFragmentManager
        val tracker = { fragments.findFragmentByTag(WaterSettingsBottomSheetDialogFragment::class.java.simpleName)?.view
            ?.findViewById<TextView>(R.id.water_tracker_value_text)?.text?.toString() }
        waitFor("the water settings", step = ::pumpMainLooper) { tracker() == app.getString(R.string.water_settings_water_tracker_off) }
        val sheet = fragments.findFragmentByTag(WaterSettingsBottomSheetDialogFragment::class.java.simpleName)!!.requireView()
        sheet.findViewById<View>(R.id.set_water_tracker_view).performClick()
        sheet.findViewById<View>(R.id.water_tracker_on_radio_button).performClick()
        waitFor("the tracker on", step = ::pumpMainLooper) { tracker() == app.getString(R.string.water_settings_water_tracker_on) }
        sheet.findViewById<View>(R.id.close_button).performClick()
        waitFor("the saved settings", step = ::pumpMainLooper) { server.waterSettings()?.contains("\"enabled\":true") == true }
        settings.pause().stop().destroy()

        // The app started again through the splash, with the tracker's link: the member is read again and the tracker is on.
        TrackerDateManager().putTrackerDate(Date()) // the tracker's day is process-wide
        val host = AppHost()
        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_water_tracker_bds))
        assertTrue(host.shown.toString(), host.launch(link) is WaterTrackerBDSActivity)
        wakeComposeDispatcher()
        press("the plus button") { node -> node.config.getOrNull(SemanticsProperties.TestTag) == "waterTrackerCardPlusTestTag" }
        val done = app.getString(R.string.track_water_bds_done)
        press("the done button") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == done } }
        waitFor("the glass tracked", step = ::pumpMainLooper) { server.day(LocalDate.now().toString())?.contains("\"amount\":1") == true }
    }
}
