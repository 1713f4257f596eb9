@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.belvarex.weight

import android.app.Application
import android.app.Service
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState
import com.belvarex.appia.tabs.AppIATabsConfig
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.weight
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.weight.common.plugin.WeightJourneyDeepLinkPlugin
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.weightjourney.ui.WeightAppIAFragmentProvider
import com.belvarex.weight.weightjourney.ui.WeightJourneyFragment
import com.belvarex.weight.weightreflection.presentation.WeightReflectionActivity
import com.belvarex.weightmilestone.di.WEIGHT_MILESTONE_BASE_URL
import com.belvarex.weightmilestone.feature.WeightMilestoneFeature
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.experiment.ExperimentServer
import standin.weight.WeightServer
import standin.weightmilestone.WeightMilestoneServer

/**
 * The weight journey, as My Day's weight tab opens it from its provider, through the weight Dagger graph: it
 * loads the member's weigh-ins from the weight stand-in into its log, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class WeightJourneyTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WeightServer()
    private val milestones = WeightMilestoneServer()
    private val experiments = ExperimentServer()
    private val journeyLink = WeightJourneyDeepLinkPlugin()
    private var screen: ActivityController<FragmentActivity>? = null
    private var journey: WeightJourneyFragment? = null
    private val earlierCalls = runningRequests()

    @After
    fun tearDown() {
        // The test ends with its screen closed (which cancels the journey's loads) and only when those loads and the
        // app's requests (one dispatcher for all the app's clients) have ended: none of them reaches the next class.
        val loads = journey?.weightJourneyViewModel?.viewModelScope?.coroutineContext?.job
        screen?.pause()?.stop()?.destroy()
        waitForRequestsBegunSince(earlierCalls, "the journey's loads and the app's requests to end") { loads?.isCompleted != false }
        Plugins.removeAll(setOf(journeyLink))
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        NetworkingSettings.remove(WEIGHT_MILESTONE_BASE_URL)
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        server.stop()
        milestones.stop()
        experiments.stop()
    }

    private fun signInAs(uuid: UUID) = offMain { signIn(User(uuid = uuid, region = Region.UNITED_STATES, username = "casey88", height = 170f)) }

    /** A new member signed in, with weigh-ins nine and two days before today on the weight stand-in; gives today. */
    private fun signInWithTwoWeighIns(): LocalDate {
        val today = LocalDate.now()
        server.add(today.minusDays(9).toString(), 181.0, "lbs").add(today.minusDays(2).toString(), 176.5, "lbs")
        signInAs(UUID.randomUUID())
        return today
    }

    /** My Day's weight tab, for the signed-in member, whose weigh-ins the weight stand-in holds. */
    private fun openTheWeightTab(): WeightJourneyFragment {
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        // The shell's BluetoothLeInitializer (App Startup) sets up Bluetooth LE; here again, with no device models.
        BluetoothLe.init(object : BluetoothLe.BluetoothLeConfig {
            override val bluetoothLeModels = emptySet<BluetoothLeModel>()
            override val serviceIntents = emptySet<BluetoothLe.ServiceIntent<out Service>>()
        }, app, app.getSharedPreferences("bluetooth_le", 0))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()
        val summary = MyDayAppIASummaryFragment.newInstance(AppIATabsConfig(ScreenTabId.WEIGHT), listOf(WeightAppIAFragmentProvider()))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()

        waitFor("the weight tab's journey") { summary.childFragmentManager.findFragmentByTag("WEIGHT") is WeightJourneyFragment }
        return (summary.childFragmentManager.findFragmentByTag("WEIGHT") as WeightJourneyFragment).also { this.journey = it }
    }

    @Test
    fun theWeightTabListsTheMembersWeighIns() {
        val today = signInWithTwoWeighIns()
        val journey = openTheWeightTab()
        waitFor("the weigh-ins in the log") { withState(journey.weightJourneyViewModel) { it.bdsWeightLogList.size >= 2 } }
        val log = withState(journey.weightJourneyViewModel) { state -> state.bdsWeightLogList.map { it.cmxWeightItem.weighDate }.filter { it.isNotEmpty() } }
        assertEquals(listOf(today.minusDays(2).toString(), today.minusDays(9).toString()), log.take(2))
    }

    /** The journey shows its track-weight button and opens no other screen by itself; the button opens the weigh-in screen. */
    /** Weigh-ins all older than two months still give the journey's header its figures, with no change over 30 or 60 days. */
    @Test
    fun weighInsOlderThanTwoMonthsStillFillTheHeader() {
        val today = LocalDate.now()
        server.add(today.minusDays(90).toString(), 181.0, "lbs").add(today.minusDays(70).toString(), 176.5, "lbs")
        signInAs(UUID.randomUUID())
        val journey = openTheWeightTab()
        fun profile() = withState(journey.weightJourneyViewModel) { it.weightProfileData }
        waitFor("the journey's header figures") { profile() is Fail || profile()?.invoke()?.weightProfileData != null }
        assertTrue(profile()?.invoke()?.weightProfileData?.currentWeight.orEmpty().contains("176.5"))
    }

    @Test
    fun theTrackWeightButtonOpensTheWeighInScreen() {
        signInWithTwoWeighIns()
        val journey = openTheWeightTab()
        val activity = journey.requireActivity()
        val track = app.getString(R.string.weight_profile_track_weight)
        // The journey's Compose views stand inside the tab's Compose content, under its root.
        val root = journey.requireView().findViewById<ViewGroup>(R.id.bdsTrackWeightButton)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        fun button() = (root.getChildAt(0) as? RootForTest)?.let { all(it.semanticsOwner.rootSemanticsNode) }.orEmpty().firstOrNull {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == track } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        waitFor("the track-weight button", step = ::pumpMainLooper) { button() != null }
        assertNull(shadowOf(activity).nextStartedActivity)
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(WeightReflectionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** With the journey's milestone module on (its flag, from the experiment stand-in), the banner shows the member's newest milestone. */
    @Test
    fun withItsFlagOnTheJourneyShowsTheNewestMilestoneFromTheMilestoneService() {
        val uuid = UUID.randomUUID()
        val today = LocalDate.now()
        milestones.earn(uuid.toString(), "5lbMinigoalRule", 195.0, "${today.minusDays(20)}T09:00:00Z")
            .earn(uuid.toString(), "10lbMinigoalRule", 190.0, "${today.minusDays(3)}T09:00:00Z")
        NetworkingSettings.putString(WEIGHT_MILESTONE_BASE_URL, milestones.baseUrl())
        experiments.setFlag("en-US", 4178, WeightMilestoneFeature.MyJourneyWeightMilestoneModule.name, true)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        signInAs(uuid)
        offMain { ExperimentApi.fetchFeatures(null) }
        val journey = openTheWeightTab()

        val header = app.getString(com.belvarex.weightmilestone.R.string.weight_milestone_module_header_lbs, 10)
        val root = screen!!.get().window.decorView
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // The banner's view is inside the tab's Compose host (an AndroidView), where the host's composeNodes does not look.
        val banner = journey.requireView().findViewById<ViewGroup>(com.belvarex.weight.R.id.weightMilestoneView)
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        waitFor("the milestone banner", step = { pumpMainLooper(); root.measure(exactly(1080), exactly(1920)); root.layout(0, 0, 1080, 1920) }) {
            (banner.getChildAt(0) as? RootForTest)?.let { header in texts(it.semanticsOwner.unmergedRootSemanticsNode) } == true
        }
        withState(journey.weightJourneyViewModel) {
            assertTrue(it.loadedWeightMilestone()!!.weightMilestoneUIModel is WeightMilestoneUIModel.TenPoundsWeightLoss)
        }
    }

    @Test
    fun theJourneyLinkOpensTheMainScreenOnTheWeightTab() {
        Plugins.add(journeyLink)
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/weight-journey")) }
        val main = intents!!.last()
        assertTrue(main.component?.className.orEmpty().endsWith(".MainActivity"))
        assertEquals(ScreenId.weight, main.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id"))
    }
}
