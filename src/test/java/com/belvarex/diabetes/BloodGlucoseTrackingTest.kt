package com.belvarex.diabetes

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.diabetes.deeplink.BloodGlucoseTrackingDeepLinkPlugin
import com.belvarex.diabetes.di.DIABETES_BASE_URL
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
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
import org.robolectric.Shadows.shadowOf
import standin.diabetes.BloodGlucoseServer

/** The diabetes links, registered as PluginInitializer does: blood glucose tracking and the diabetes settings. */
@RunWith(RobolectricTestRunner::class)
class BloodGlucoseTrackingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = BloodGlucoseServer()

    @After
    fun tearDown() {
        Plugins.remove(BloodGlucoseTrackingDeepLinkPlugin)
        NetworkingSettings.remove(DIABETES_BASE_URL)
        DiabetesSingleton::class.java.getDeclaredField("diabetesComponent").apply { isAccessible = true }.set(null, null)
        TrackerDateManager().putTrackerDate(Date()) // a tracked entry moves the process-wide tracker day to its own
        server.stop()
    }

    private fun press(what: String, match: (SemanticsNode) -> Boolean) {
        val clickable = { composeNodes().firstOrNull { match(it) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        waitFor(what, step = ::pumpMainLooper) { clickable() != null }
        clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    @Test
    fun theTrackingLinkOpensTrackingWhereAnEntryTrackedIsSaved() {
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
                username = "kim52", hasDiabetes = true))!!.toResponseBody())
        }
        NetworkingSettings.putString(DIABETES_BASE_URL, server.baseUrl())
        Plugins.add(BloodGlucoseTrackingDeepLinkPlugin)

        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/track-blood-glucose")) }
        val tracking = intents!!.last()
        assertEquals(BloodSugarTrackingActivity::class.java.name, tracking.component?.className)
        val activity = Robolectric.buildActivity(BloodSugarTrackingActivity::class.java, tracking).setup().get()
        wakeComposeDispatcher()

        val field = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        waitFor("the blood glucose field", step = ::pumpMainLooper) { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("120"))
        pumpMainLooper()
        press("the fasting tag") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Fasting" } }
        press("the track button") { node -> node.config.getOrNull(SemanticsProperties.TestTag) == "Done button" }

        waitFor("the saved entry", step = ::pumpMainLooper) { server.entries().values.any { it.contains("\"bloodGlucoseValue\":120") } }
        assertEquals(listOf("Fasting"), Regex("\"trackTags\":\\[\"([^\"]*)\"]").findAll(server.entries().values.single()).map { it.groupValues[1] }.toList())
        waitFor("tracking to close", step = ::pumpMainLooper) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
