package com.belvarex.glp1

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.plugin.HealthSettingsDeeplinkPlugin
import com.belvarex.glp1.settings.HealthSettingsActivity
import com.belvarex.glp1.settings.HealthSettingsViewModel
import com.belvarex.glp1.settings.HealthSettingsWeightEntryActivity
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.weight.di.WEIGHT_BASE_URL
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.weight.WeightServer

/** The health settings screen (its deep link) and the weight entry asked for before GLP is turned on, on the weight stand-in. */
@RunWith(RobolectricTestRunner::class)
class HealthSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WeightServer()

    @Before
    fun signIn() {
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
                username = "robin21"))!!.toResponseBody())
        }
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        Plugins.remove(HealthSettingsDeeplinkPlugin)
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        server.stop()
    }

    @Test
    fun theSettingsLinkOpensTheScreenWhichSeesAWeighInOfTheLastWeek() {
        server.add(LocalDate.now().minusDays(3).toString(), 160.0, "lbs")
        Plugins.add(HealthSettingsDeeplinkPlugin)
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/health-settings")) }
        val screen = intents!!.last()
        assertEquals(HealthSettingsActivity::class.java.name, screen.component?.className)
        val activity = Robolectric.buildActivity(HealthSettingsActivity::class.java, screen).setup().get()
        wakeComposeDispatcher()

        val store = activity.viewModelStore
        waitFor("the screen's model", step = ::pumpMainLooper) { store.keys().any { store[it] is HealthSettingsViewModel } }
        val model = store.keys().mapNotNull { store[it] }.filterIsInstance<HealthSettingsViewModel>().first()
        assertTrue(offMain("the week's weigh-ins") { withTimeout(20_000) { model.hasEntriesInLast7Days.first { it } } })
    }

    private fun node(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        waitFor(what, step = ::pumpMainLooper) { composeNodes().any(match) }
        return composeNodes().first(match)
    }

    @Test
    fun theWeightEnteredIsSavedForTodayAndTheEntryAnswersOk() {
        val controller = Robolectric.buildActivity(HealthSettingsWeightEntryActivity::class.java).setup()
        wakeComposeDispatcher()

        val field = node("the weight field") { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("172.5"))
        pumpMainLooper()
        val next = app.getString(R.string.next)
        val button = node("the next button") {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == next }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor("the entry to close", step = ::pumpMainLooper) { controller.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals(listOf(LocalDate.now().toString() to "172.5"), server.entries().map { it["weighDate"] to it["weight"] })
    }
}
