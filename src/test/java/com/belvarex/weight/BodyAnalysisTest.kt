/*
 * Runs the body analysis flow under Robolectric. A bare FragmentActivity hosts the My Day summary
 * fragment set to the weight tab, and its WeightJourneyFragment loads four body measurement kinds
 * seeded on HealthTrackingServer. The test calls MeasurementTypeClickHandler directly, captures
 * the intent for FullBodyAnalysisActivity, builds that activity, and checks its view model before
 * and after switching tabs and pressing back. Each controller built goes into screens, so tearDown
 * can destroy them before it clears the base URLs, stops both servers and drops the weight graph.
 * The file-level Suppress turns off Kotlin's visibility errors so that internal members can be
 * used here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.belvarex.weight

import android.app.Application
import android.app.Service
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.appia.tabs.AppIATabsConfig
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.weight.bodyanalysis.ui.FullBodyAnalysisActivity
import com.belvarex.weight.bodymeasurement.di.BodyMeasurementComponent
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.weightjourney.ui.MeasurementTypeClickHandler
import com.belvarex.weight.weightjourney.ui.WeightAppIAFragmentProvider
import com.belvarex.weight.weightjourney.ui.WeightJourneyFragment
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.hts.HealthTrackingServer
import standin.weight.WeightServer

/**
 * The body analysis: the weight journey (My Day's weight tab) loads the member's body measurements from the health
 * tracking stand-in into its cards; a card tapped opens the full analysis of its kind, whose tabs switch the kind.
 */
@RunWith(RobolectricTestRunner::class)
class BodyAnalysisTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val weightServer = WeightServer()
    private val hts = HealthTrackingServer()
    /**
     * Every ActivityController built is added here so tearDown can take it through pause, stop and
     * destroy. The reversed order destroys the analysis screen before the host that started it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** The weight graph and its cached body measurement component start afresh, as after a sign-in. */
    private fun dropWeightGraph() {
        WeightSingleton.logout()
        // The companion's private singleton field is cleared by reflection. Without this, the next
        // BodyMeasurementComponent lookup would return one cached by an earlier test.
        BodyMeasurementComponent.Companion::class.java.getDeclaredField("singleton")
            .apply { isAccessible = true }.set(BodyMeasurementComponent.Companion, null)
    }

    @After
    fun tearDown() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        // Pumped so that work posted while the screens are destroyed runs before the base URLs are
        // removed and the servers stop.
        pumpMainLooper()
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        NetworkingSettings.remove(HTS_BASE_URL)
        weightServer.stop()
        hts.stop()
        dropWeightGraph()
    }

    /**
     * Pumps the main looper on each wait step until some semantics node matches, then returns the
     * first match from a fresh scan of the nodes.
     */
    private fun node(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        waitFor(what, step = ::pumpMainLooper) { composeNodes().any(match) }
        return composeNodes().first(match)
    }

    /**
     * Picks a node only if it has an OnClick action and one of its text entries equals the given
     * string. A node that has the text but no click action is passed over.
     */
    private fun clickable(text: String) = node(text) {
        it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
    }

    @Test
    fun aMeasurementCardOpensItsFullAnalysis() {
        // Also dropped at the start, so this test's sign-in builds a new graph instead of finding
        // one left by another test.
        dropWeightGraph()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        NetworkingSettings.putString(WEIGHT_BASE_URL, weightServer.baseUrl())
        NetworkingSettings.putString(HTS_BASE_URL, hts.baseUrl())
        // BluetoothLe is initialised with empty model and service intent sets before any screen is
        // built.
        BluetoothLe.init(object : BluetoothLe.BluetoothLeConfig {
            override val bluetoothLeModels = emptySet<BluetoothLeModel>()
            override val serviceIntents = emptySet<BluetoothLe.ServiceIntent<out Service>>()
        }, app, app.getSharedPreferences("bluetooth_le", 0))
        val today = LocalDate.now()
        val earlier = "${today.minusDays(5)} 07:30:00+0000"
        val latest = "${today.minusDays(1)} 07:30:00+0000"
        // Body fat gets two readings, five days and one day before today. Body water, bone mass
        // and muscle mass each get one reading on the later day. That is five readings over four
        // kinds.
        hts.measure("bodyFat", earlier, 31.5f).measure("bodyFat", latest, 30.25f)
            .measure("bodyWater", latest, 52.5f).measure("boneMass", latest, 4.5f).measure("muscleMass", latest, 38.75f)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { screens += it }.setup().get()
        val summary = MyDayAppIASummaryFragment.newInstance(AppIATabsConfig(ScreenTabId.WEIGHT), listOf(WeightAppIAFragmentProvider()))
        // commitNow attaches the summary synchronously, so its child fragment manager is usable
        // right after this line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        // The summary adds its weight tab fragment under the tag WEIGHT. The test waits because
        // that fragment may not be in place right after the commit.
        waitFor("the weight tab's journey") { summary.childFragmentManager.findFragmentByTag("WEIGHT") is WeightJourneyFragment }
        val journey = summary.childFragmentManager.findFragmentByTag("WEIGHT") as WeightJourneyFragment
        waitFor("the body measurements") {
            // bodyMeasurements counts kinds, so 4 matches the four kinds seeded above, not the
            // five readings. Any other async state, such as loading or a failure, makes the check
            // false.
            withState(journey.weightJourneyViewModel) { (it.bodyMeasurementsLoaded as? Success)?.invoke()?.bodyMeasurements?.size == 4 }
        }
        wakeComposeDispatcher()

        // A card's tap runs the journey's measurement click handler with the card's kind.
        MeasurementTypeClickHandler(journey).invoke(MeasurementType.BODY_FAT)
        pumpMainLooper()
        // The shadow records the started intent instead of launching the activity. The test then
        // builds FullBodyAnalysisActivity itself from that intent.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(FullBodyAnalysisActivity::class.java.name, opened.component?.className)

        val controller = Robolectric.buildActivity(FullBodyAnalysisActivity::class.java, opened).also { screens += it }
        val analysis = controller.setup().get()
        wakeComposeDispatcher()
        // The body fat's latest reading up to the day, and both its readings on the chart.
        waitFor("the body fat analysis", step = ::pumpMainLooper) {
            // 30.25 is the body fat reading from one day ago, so lastEntry must be the newer
            // reading, not the 31.5 from five days ago.
            withState(analysis.viewModel) { it.lastEntry?.percentage == 30.25f }
        }
        // The chart's right-hand model is cast to FixedRangeValuesModel. Comparing y values as
        // sets ignores the order of the points but still needs both readings present.
        withState(analysis.viewModel) { assertEquals(setOf(31.5f, 30.25f), (it.chartModel.right as com.belvarex.uicomponents.chart.graph.AxisValuesModel.FixedRangeValuesModel).entries.map { e -> e.y }.toSet()) }

        // The body water tab is found by its label and its click action is invoked directly. The
        // wait below then expects that kind's only reading, 52.5.
        clickable(app.getString(R.string.conair_body_water)).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the body water analysis", step = ::pumpMainLooper) {
            withState(analysis.viewModel) { it.lastEntry?.percentage == 52.5f }
        }

        node("the back button") { it.config.getOrNull(SemanticsProperties.TestTag) == "back_button" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Back only finishes the activity; destroying it is left to tearDown through the screens
        // list.
        assertTrue(analysis.isFinishing)
    }
}
