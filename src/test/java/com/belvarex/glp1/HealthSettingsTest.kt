/*
 * Exercises the health settings screen, the GLP-1 settings screen and the weight entry under
 * Robolectric against test servers whose base URLs are written into NetworkingSettings. Before
 * each test a member is signed in through the app component and the weight server's URL is set;
 * afterwards the deep-link plugin, that URL and the server are removed. Tests that also start
 * profile or experiment servers undo them in their own finally blocks. Each test builds an
 * activity, wakes Compose, then pumps the main looper through waitFor until a node, a saved
 * profile or a finishing activity appears. node, tap and enterWeight build on one another.
 */
package com.belvarex.glp1

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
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
import com.belvarex.mobile.settings.ui.activity.Glp1SettingsActivity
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
import standin.experiment.ExperimentServer
import standin.profile.MemberProfileServer
import standin.weight.WeightServer

/** The health settings screen (its deep link), the GLP-1 settings screen and the weight entry asked for before GLP is turned on, on the weight stand-in. */
@RunWith(RobolectricTestRunner::class)
class HealthSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A fresh weight server for each test instance; signIn points the weight base URL at it and
     * tearDown stops it.
     */
    private val server = WeightServer()

    /**
     * Runs before every test: tokens and a member are stored so each screen opens signed in, then
     * weight reads and writes are pointed at this test's server.
     */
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
        // Runs after every test, although only the deep link test adds the plugin, because the
        // registry is shared across the process.
        Plugins.remove(HealthSettingsDeeplinkPlugin)
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        server.stop()
    }

    @Test
    fun theSettingsLinkOpensTheScreenWhichSeesAWeighInOfTheLastWeek() {
        // A weigh-in three days back falls inside the last 7 days, so the model's
        // hasEntriesInLast7Days is expected to turn true.
        server.add(LocalDate.now().minusDays(3).toString(), 160.0, "lbs")
        Plugins.add(HealthSettingsDeeplinkPlugin)
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/health-settings")) }
        val screen = intents!!.last()
        assertEquals(HealthSettingsActivity::class.java.name, screen.component?.className)
        val activity = Robolectric.buildActivity(HealthSettingsActivity::class.java, screen).setup().get()
        wakeComposeDispatcher()

        // The model is found by scanning the activity's ViewModelStore by type, since the test
        // does not know its key. Waiting first means the scan below cannot come up empty.
        val store = activity.viewModelStore
        waitFor("the screen's model", step = ::pumpMainLooper) { store.keys().any { store[it] is HealthSettingsViewModel } }
        val model = store.keys().mapNotNull { store[it] }.filterIsInstance<HealthSettingsViewModel>().first()
        // first { it } suspends until the flow emits true; withTimeout fails the test after 20_000
        // ms instead of letting it hang.
        assertTrue(offMain("the week's weigh-ins") { withTimeout(20_000) { model.hasEntriesInLast7Days.first { it } } })
    }

    /**
     * Waits until some node matches, then takes the first match from a fresh call to composeNodes.
     */
    private fun node(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        waitFor(what, step = ::pumpMainLooper) { composeNodes().any(match) }
        return composeNodes().first(match)
    }

    @Test
    fun theDiabetesRowSavesTheSettingToTheProfile() {
        val profiles = MemberProfileServer()
        // The profile is saved through the sign-in base URL, so that URL is pointed at the profile
        // server here and reset in finally even if a wait fails.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, profiles.baseUrl())
        try {
            Robolectric.buildActivity(HealthSettingsActivity::class.java).setup()
            wakeComposeDispatcher()
            val diabetes = app.getString(R.string.glp1_health_settings_diabetes_title)
            node("the diabetes row") { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == diabetes } }
            // The first toggleable node is taken as the diabetes switch; the GLP test picks the
            // last one for GLP-1 on the same ordering.
            val switch = composeNodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            switch.config[SemanticsActions.OnClick].action!!.invoke()

            // Waiting on the member's hasDiabetes before reading the server body keeps the
            // assertion from running ahead of the save; the body is checked for the key spelled
            // hasDiabetes.
            waitFor("the saved profile", step = ::pumpMainLooper) { app.getAppComponent().userManager().userFlow.value.hasDiabetes }
            assertTrue(profiles.profile()!!.contains("\"hasDiabetes\":true"))
        } finally {
            NetworkingSettings.remove(SIGN_IN_BASE_URL)
            profiles.stop()
        }
    }

    /**
     * Waits for a node that has both the given text and a click action, then invokes that action.
     */
    private fun tap(what: String, text: String) {
        node(what) { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The weight entry (started by [intent]) takes [weight] and its next button; it closes. */
    private fun enterWeight(weight: String, intent: Intent? = null): Activity {
        // With a null intent, Robolectric builds the activity with a default intent; the GLP test
        // passes the intent that the settings screen started for a result.
        val controller = Robolectric.buildActivity(HealthSettingsWeightEntryActivity::class.java, intent).setup()
        wakeComposeDispatcher()

        val field = node("the weight field") { it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText replaces the field's whole text; the single pump after it lets the new value
        // reach the next button before it is tapped.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(weight))
        pumpMainLooper()
        tap("the next button", app.getString(R.string.next))
        // The activity is returned after it starts finishing, so callers can read its result code
        // and result intent from its shadow.
        waitFor("the entry to close", step = ::pumpMainLooper) { controller.get().isFinishing }
        return controller.get()
    }

    @Test
    fun theWeightEnteredIsSavedForTodayAndTheEntryAnswersOk() {
        // No date is entered, so the server must hold exactly one entry dated today, with the
        // weight recorded as the typed string "172.5".
        val entry = enterWeight("172.5")
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        assertEquals(listOf(LocalDate.now().toString() to "172.5"), server.entries().map { it["weighDate"] to it["weight"] })
    }

    /**
     * With GLP-1 on for the member, the switch turned on, confirmed in its sheet and followed by a weight entry is saved;
     * turned off again and confirmed in the sheet that goes back to points, it is saved off.
     */
    @Test
    fun theGlpSwitchConfirmedAndFollowedByAWeightEntryIsSavedAndConfirmedBackToPointsIsSavedOff() {
        val profiles = MemberProfileServer()
        // setFlag returns the server, so the flag is set in the same expression; finally sets the
        // same flag back to false with the same arguments.
        val experiments = ExperimentServer().setFlag("en-US", 31, Glp1Feature.GLP1_PROGRAM.name, true)
        NetworkingSettings.putString(SIGN_IN_BASE_URL, profiles.baseUrl())
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        // The member's uuid is read before try so that finally can refetch the flags for the same
        // member.
        val member = app.getAppComponent().userManager().userFlow.value.uuid
        // Flags are fetched for both the member and null, so either lookup the screen makes sees
        // GLP-1 on.
        try {
            // The program's flag as the experiment service answers it, for the member and signed out (as Glp1PlanResultsTest).
            offMain { for (id in listOf(member, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
            val settings = Robolectric.buildActivity(HealthSettingsActivity::class.java).setup().get()
            wakeComposeDispatcher()
            val glp = app.getString(R.string.glp1_health_settings_glp_title)
            node("the GLP-1 row") { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == glp } }
            // The GLP-1 row follows the diabetes row.
            fun glpSwitch() = composeNodes().last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            glpSwitch().config[SemanticsActions.OnClick].action!!.invoke()
            tap("the sheet's confirmation", app.getString(R.string.glp1_health_settings_confirmation_glp_cta))

            // Confirming the sheet starts the weight entry for a result; that intent is taken from
            // the settings screen's shadow and used to build the entry.
            val started = shadowOf(settings).nextStartedActivityForResult.intent
            val entry = enterWeight("197.6", started)
            // The two activities are built separately, so receiveResult hands the entry's code and
            // intent back to the settings screen, and that result leads on to the save.
            shadowOf(settings).receiveResult(started, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
            // The member's hasGlp is awaited before the body is read so the has_glp check does not
            // race the save; the switch is then awaited, since it may update later.
            waitFor("the saved profile", step = ::pumpMainLooper) { app.getAppComponent().userManager().userFlow.value.hasGlp }
            assertTrue(profiles.profile()!!.contains("\"has_glp\":true"))
            waitFor("the switch on", step = ::pumpMainLooper) { glpSwitch().config[SemanticsProperties.ToggleableState] == ToggleableState.On }

            // Turning the switch off opens the sheet that goes back to points; confirming its Core
            // call to action saves has_glp as false.
            glpSwitch().config[SemanticsActions.OnClick].action!!.invoke()
            tap("the sheet's way back to points", app.getString(R.string.glp1_health_settings_confirmation_core_cta))
            waitFor("the profile saved off", step = ::pumpMainLooper) { !app.getAppComponent().userManager().userFlow.value.hasGlp }
            assertTrue(profiles.profile()!!.contains("\"has_glp\":false"))
            waitFor("the switch off", step = ::pumpMainLooper) { glpSwitch().config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        } finally {
            // The flag is set back to false and refetched for both ids because the flags are held
            // process-wide and would otherwise leave GLP-1 on for later tests.
            experiments.setFlag("en-US", 31, Glp1Feature.GLP1_PROGRAM.name, false)
            offMain { for (id in listOf(member, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) } // process-wide flags
            NetworkingSettings.remove(EXPERIMENT_BASE_URL)
            NetworkingSettings.remove(SIGN_IN_BASE_URL)
            experiments.stop()
            profiles.stop()
        }
    }

    /** The GLP-1 settings screen's switch, turned on and confirmed in its sheet, saves the setting and then shows it on. */
    @Test
    fun theGlp1SettingsSwitchConfirmedInItsSheetIsSavedAndShowsOn() {
        val profiles = MemberProfileServer()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, profiles.baseUrl())
        try {
            Robolectric.buildActivity(Glp1SettingsActivity::class.java).setup()
            wakeComposeDispatcher()
            fun switches() = composeNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            // Waits specifically for a switch in the Off state, then clicks it, which opens the
            // confirmation sheet.
            node("the switch") { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The sheet's switch (its own window, after the screen's) confirms.
            waitFor("the sheet", step = ::pumpMainLooper) { switches().size == 2 }
            // The sheet composes in a window of its own, so its switch is the second toggleable
            // node, after the screen's; clicking it confirms.
            switches().last().config[SemanticsActions.OnClick].action!!.invoke()

            waitFor("the saved profile", step = ::pumpMainLooper) { app.getAppComponent().userManager().userFlow.value.hasGlp }
            assertTrue(profiles.profile()!!.contains("\"has_glp\":true"))
            // Expecting exactly one switch, and that one On, checks both that the sheet has closed
            // and that the screen shows the saved setting.
            waitFor("the switch on", step = ::pumpMainLooper) { switches().map { it.config[SemanticsProperties.ToggleableState] } == listOf(ToggleableState.On) }
        } finally {
            NetworkingSettings.remove(SIGN_IN_BASE_URL)
            profiles.stop()
        }
    }
}
