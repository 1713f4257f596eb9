/*
 * Checks weigh-ins against WeightServer on two screens. One is BDSWeightReflectionActivity,
 * reached through the track-weight deep link or through getIntent for an update. The other is the
 * older WeightReflectionActivity. Each test signs in off the main thread, points WEIGHT_BASE_URL
 * at the server, and waits for the screen's view model to reach Screen.GetWeightEntrySuccess. Only
 * then does it type or read a weight and check what the server stored. tearDown removes the deep
 * link plugin, the base URL and the weight graph, then stops the server.
 */
package com.belvarex.weight

import android.app.Application
import android.net.Uri
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.runningRequests
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.weight.celebrations.ui.CelebrationHighFiveFragment
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.plugin.TrackWeightDeepLinkPlugin
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.weightreflection.presentation.BDSWeightReflectionActivity
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.presentation.Screen
import com.belvarex.weight.weightreflection.presentation.WeightReflectionActivity
import com.belvarex.weight.weightreflection.presentation.bds.WeightReflectionViewModel
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.weight.WeightServer

/**
 * A weigh-in on the track-weight sheet opened by its deep link, and on the older weigh-in screen (TrackWeightRouter's
 * pick with the sheet's flag off): the weight typed in is saved for today on the service.
 */
@RunWith(RobolectricTestRunner::class)
class WeighInScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WeightServer()

    @After
    fun tearDown() {
        Plugins.remove(TrackWeightDeepLinkPlugin)
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        WeightSingleton.logout()
        server.stop()
    }

    /**
     * Pumps the main looper on each wait step until some semantics node matches, then returns the
     * first match from a fresh scan.
     */
    private fun node(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        waitFor(what, step = ::pumpMainLooper) { composeNodes().any(match) }
        return composeNodes().first(match)
    }

    /** The sheet's view model, once it has loaded the entry it was opened on. */
    private fun loadedSheetModel(activity: BDSWeightReflectionActivity, what: String): WeightReflectionViewModel {
        val store = activity.viewModelStore
        // Each stored entry is asked for getViewModel through reflection. Entries without that
        // method give null through runCatching and are dropped, so this finds the model kept
        // inside a wrapper.
        fun sheetModel() = store.keys().mapNotNull { store[it] }
            .map { wrapper -> runCatching { wrapper.javaClass.getMethod("getViewModel").invoke(wrapper) }.getOrNull() }
            .filterIsInstance<WeightReflectionViewModel>().firstOrNull()
        // The model is looked up again on every step, since it may not be in the store yet when
        // the wait begins.
        waitFor(what, step = ::pumpMainLooper) {
            sheetModel()?.let { model -> withState(model) { it.screen == Screen.GetWeightEntrySuccess } } == true
        }
        // Non-null here because the wait above passed only once the model was found.
        return sheetModel()!!
    }

    @Test
    fun theWeightTypedOnTheSheetIsSavedForToday() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        // Added before the link is resolved; tearDown removes it again.
        Plugins.add(TrackWeightDeepLinkPlugin)

        // runBlocking waits for getIntents. The last intent in the returned list is the screen the
        // link leads to.
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/track-weight/global")) }
        val sheet = intents!!.last()
        assertEquals(BDSWeightReflectionActivity::class.java.name, sheet.component?.className)
        val activity = Robolectric.buildActivity(BDSWeightReflectionActivity::class.java, sheet).setup().get()
        wakeComposeDispatcher()
        // The sheet first loads the day's entry; a weight typed before that would be reset by it.
        loadedSheetModel(activity, "the day's entry")

        // The weight field is the one node that offers SetText. Its text is set through that
        // action, not through key events.
        val field = node("the weight field") { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("172.5"))
        pumpMainLooper()
        // The track button is matched by this string, so the match follows whatever the resource
        // holds.
        val track = app.getString(R.string.wellness_check_in_button_text)
        val button = node("the track button") {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == track }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor("the saved weigh-in", step = ::pumpMainLooper) { server.entries().isNotEmpty() }
        // Comparing whole lists also fails if a second entry was saved. The date must be today and
        // the weight the text typed.
        assertEquals(listOf(LocalDate.now().toString() to "172.5"), server.entries().map { it["weighDate"] to it["weight"] })
        // The saved weigh-in's high five shows over the sheet (once dismissed, it closes the sheet).
        waitFor("the celebration", step = ::pumpMainLooper) {
            activity.supportFragmentManager.findFragmentByTag(CelebrationHighFiveFragment::class.simpleName)?.view != null
        }
    }

    /** The sheet opened to edit a weigh-in fills its weight field with that weigh-in's weight. */
    @Test
    fun theSheetOpenedOnAWeighInShowsItsWeight() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        val today = LocalDate.now().toString()
        // The server holds the same weigh-in as the item below, so the entry the sheet loads
        // matches what it was opened on.
        server.add(today, 176.5, "lbs")
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        val item = CmxWeightItem(weighDate = today, weight = 176.5f, units = "lbs")
        val intent = BDSWeightReflectionActivity.getIntent(app, DetailMode.UPDATE, WeightAction.UPDATE, item)
        val activity = Robolectric.buildActivity(BDSWeightReflectionActivity::class.java, intent).setup().get()
        wakeComposeDispatcher()
        // The field's text is read after the load, so 176.5f must come out as the text 176.5.
        assertEquals("176.5", loadedSheetModel(activity, "the weigh-in").weightFieldInput.value.value)
    }

    @Test
    fun theOlderScreenSavesTheWeightTypedForToday() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        // Dropped after sign-in, so this screen builds the weight graph again.
        WeightSingleton.logout()
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        // Requests running now are recorded so that the wait below looks only at requests begun
        // after this point.
        val earlier = runningRequests()
        val intent = WeightReflectionActivity.getIntent(app, DetailMode.TRACK, WeightAction.POST)
        val controller = Robolectric.buildActivity(WeightReflectionActivity::class.java, intent).setup()
        val activity = controller.get()
        // The screen first loads the day's entry (again once its date is set); a weight typed before would be reset.
        val store = activity.viewModelStore
        // This screen's view model sits in the store directly, so a plain cast finds it. Its
        // screen is read from the current state value.
        fun screen() = store.keys().mapNotNull { store[it] as? com.belvarex.weight.weightreflection.presentation.WeightReflectionViewModel }
            .firstOrNull()?.state?.value?.screen
        waitForRequestsBegunSince(earlier, "the day's entry", step = ::pumpMainLooper) { screen() == Screen.GetWeightEntrySuccess }

        // An empty weigh-in cannot be sent
        val submit = activity.findViewById<android.view.View>(R.id.weight_reflection_submit_button)
        assertEquals(false, submit.isEnabled)
        // With text in the field, submit is expected to be enabled by the time it is clicked.
        activity.findViewById<EditText>(R.id.weightEditTextCommon).setText("165")
        submit.performClick()
        waitFor("the saved weigh-in", step = ::pumpMainLooper) { server.entries().isNotEmpty() }
        // 165 typed as a whole number is saved as 165.0.
        assertEquals(listOf(LocalDate.now().toString() to "165.0"), server.entries().map { it["weighDate"] to it["weight"] })
        waitFor("the celebration", step = ::pumpMainLooper) {
            activity.supportFragmentManager.findFragmentByTag(CelebrationHighFiveFragment::class.simpleName)?.view != null
        }
        // The activity is destroyed and the looper pumped inside the test, so its teardown work
        // runs before tearDown stops the server.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
