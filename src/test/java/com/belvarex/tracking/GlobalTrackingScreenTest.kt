package com.belvarex.tracking

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.datetime.DateRepository
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.Variation
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.tracking.global.data.TrackingPillar.Type.ACTIVITY
import com.belvarex.tracking.global.data.TrackingPillar.Type.FOOD
import com.belvarex.tracking.global.data.TrackingPillar.Type.WATER
import com.belvarex.tracking.global.data.TrackingPillar.Type.WEIGHT
import com.belvarex.tracking.global.di.GLOBAL_TRACKING_BASE_URL
import com.belvarex.tracking.global.domain.TrackingStatus.NOT_TRACKED
import com.belvarex.tracking.global.domain.TrackingStatus.TRACKED
import com.belvarex.tracking.global.ui.GlobalTrackingActivity
import com.belvarex.tracking.global.ui.deeplink.GlobalTrackingDeeplinkPlugin
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import standin.globaltracking.GlobalTrackingServer

/**
 * The global tracking screen (its deep link opens it, with the experiment on: off, the link is not its): the food search bar and the member's recents (none yet); the
 * shortcuts' statuses from the trends stand-in: a pillar whose target is met today is tracked (its button's badge), one below it is not; the food shortcut opens
 * the food search.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalTrackingScreenTest {

    private val member = UUID.randomUUID()
    private val today = LocalDate.now().toString()
    private val server = GlobalTrackingServer()
        .track(member.toString(), "water", today, 8, 8)
        .track(member.toString(), "food", today, 10, 23)

    @After
    fun tearDown() {
        MutableProviderSettings("experiments_forced").clear()
        NetworkingSettings.remove(GLOBAL_TRACKING_BASE_URL)
        server.stop()
    }

    @Test
    fun theScreenShowsSearchAndRecentsAndGetsTodaysPillars() {
        val app = AppHost().application
        AppHost().launch()
        NetworkingSettings.putString(GLOBAL_TRACKING_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = member, region = Region.UNITED_STATES, username = "sam")) }
        // The global tracking graph is kept process-wide; an earlier test's app may have built it.
        Class.forName("com.belvarex.tracking.global.di.GlobalTrackingComponentProvider")
            .getDeclaredField("internalGlobalTrackingComponent").apply { isAccessible = true }.set(null, null)
        // The day shown and the pillars' statuses are process-wide too: an earlier test may have moved the one or filled the other.
        DateRepository.currentDate.value = DateRepository.today.value
        @Suppress("UNCHECKED_CAST")
        (Class.forName("com.belvarex.tracking.global.domain.TrackingStatusFlowProvider").getDeclaredField("_trackingStatusFlow")
            .apply { isAccessible = true }.get(null) as MutableStateFlow<Map<*, *>>).value = emptyMap<Any, Any>()
        val link = Uri.parse("https://www.wellnessbrand.example/global-tracking")
        assertFalse(GlobalTrackingDeeplinkPlugin.shouldRoute(app, link))
        // The general or the newbies experiment, by the member's enrollment date: both on.
        listOf("GLOBAL_TRACKING", "GLOBAL_TRACKING_NEWBIES").forEachIndexed { i, name ->
            MutableProviderSettings("experiments_forced")
                .store(Variation(i + 1L, ExperimentId(name), 2, "on", setOf(Attribute("show_global_tracking", "true"))))
        }
        assertTrue(GlobalTrackingDeeplinkPlugin.shouldRoute(app, link))
        val intent = runBlocking { GlobalTrackingDeeplinkPlugin.getIntents(app, link, false) }.single()
        val screen = Robolectric.buildActivity(GlobalTrackingActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        fun said(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // The shortcuts' row is lazy: its buttons are made when the screen is laid out, which the host does as a frame would.
        waitFor("the search bar, the empty recents and today's shortcuts", step = { pumpMainLooper(); layoutComposeRoots() }) {
            texts().let { "Search for food" in it && "No recent foods yet" in it && "Weight" in it }
        }
        // Water met its target today; food (10 of 23), activity and weight (nothing tracked) did not.
        assertEquals(
            mapOf(ACTIVITY to NOT_TRACKED, FOOD to NOT_TRACKED, WATER to TRACKED, WEIGHT to NOT_TRACKED),
            screen.get().viewModel.trackingStatusFlow.value
        )
        assertEquals(listOf("Food", "Activity", "Water", "Weight"), texts().filter { it in setOf("Food", "Activity", "Water", "Weight") })
        assertEquals(listOf(listOf("Track water", "Tracked today")), composeNodes().map(::said).filter { "Tracked today" in it })

        // The food shortcut opens the food search.
        composeNodes().single { said(it) == listOf("Track food") }.config[SemanticsActions.OnClick].action!!.invoke()
        val started = mutableListOf<String?>()
        waitFor("the food search", step = ::pumpMainLooper) {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it.component?.className }
            BDSTrackingActivity::class.java.name in started
        }
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
