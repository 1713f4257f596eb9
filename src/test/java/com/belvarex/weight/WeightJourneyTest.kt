@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.belvarex.weight

import android.app.Application
import android.app.Service
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.withState
import com.belvarex.appia.tabs.AppIATabsConfig
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.bluetooth.BluetoothLe
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.weight
import com.belvarex.host.offMain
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
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.weight.WeightServer

/**
 * The weight journey, as My Day's weight tab opens it from its provider, through the weight Dagger graph: it
 * loads the member's weigh-ins from the weight stand-in into its log, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class WeightJourneyTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WeightServer()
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
        server.stop()
    }

    @Test
    fun theWeightTabListsTheMembersWeighIns() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        // The shell's BluetoothLeInitializer (App Startup) sets up Bluetooth LE; here again, with no device models.
        BluetoothLe.init(object : BluetoothLe.BluetoothLeConfig {
            override val bluetoothLeModels = emptySet<BluetoothLeModel>()
            override val serviceIntents = emptySet<BluetoothLe.ServiceIntent<out Service>>()
        }, app, app.getSharedPreferences("bluetooth_le", 0))
        val today = LocalDate.now()
        server.add(today.minusDays(9).toString(), 181.0, "lbs").add(today.minusDays(2).toString(), 176.5, "lbs")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()
        val summary = MyDayAppIASummaryFragment.newInstance(AppIATabsConfig(ScreenTabId.WEIGHT), listOf(WeightAppIAFragmentProvider()))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()

        waitFor("the weight tab's journey") { summary.childFragmentManager.findFragmentByTag("WEIGHT") is WeightJourneyFragment }
        val journey = (summary.childFragmentManager.findFragmentByTag("WEIGHT") as WeightJourneyFragment).also { this.journey = it }
        waitFor("the weigh-ins in the log") { withState(journey.weightJourneyViewModel) { it.bdsWeightLogList.size >= 2 } }
        val log = withState(journey.weightJourneyViewModel) { state -> state.bdsWeightLogList.map { it.cmxWeightItem.weighDate }.filter { it.isNotEmpty() } }
        assertEquals(listOf(today.minusDays(2).toString(), today.minusDays(9).toString()), log.take(2))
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
