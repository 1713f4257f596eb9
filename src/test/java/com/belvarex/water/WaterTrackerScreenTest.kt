package com.belvarex.water

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.pumpMainLooper
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.water.deeplink.TrackWaterBDSDeepLinkPlugin
import com.belvarex.water.watersettings.di.WATER_BASE_URL
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerBDSActivity
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.water.WaterServer

/** The water tracker opened by its link: servings added on the sheet are saved as the day's total on the service. */
@RunWith(RobolectricTestRunner::class)
class WaterTrackerScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WaterServer()

    @After
    fun tearDown() {
        Plugins.remove(TrackWaterBDSDeepLinkPlugin)
        NetworkingSettings.remove(WATER_BASE_URL)
        server.stop()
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
}
