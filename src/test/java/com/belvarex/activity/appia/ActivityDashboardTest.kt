/*
 * Drives the activity dashboard through the My Day summary fragment under Robolectric.
 * openDashboard signs a member in, hosts the summary in a bare FragmentActivity and waits for the
 * dashboard child fragment. bindSections then forces layout passes until the sections are bound.
 * Tests that need the network point HTS_BASE_URL and CMX_BASE_URL at local servers before opening
 * the dashboard. In finally blocks they tear the host down, remove those settings, stop the
 * servers and log out, so no URL override, running server or signed-in activity graph outlives the
 * test.
 */
package com.belvarex.activity.appia

import android.os.Looper
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.withState
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.activity.R
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.chart.presentation.State
import com.belvarex.activity.chart.presentation.WeeklyChartViewModel
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.dashboard.activity.BDSActivitySectionItem
import com.belvarex.activity.dashboard.activity.BDSActivitySectionUiModel
import com.belvarex.activity.dashboard.cta.BDSCtaItem
import com.belvarex.activity.dashboard.sync.BDSDeviceSyncItem
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.activity.track.model.ExerciseSearchQuery
import com.belvarex.activitysearch.ui.activity.BDSActivitySearchActivity
import com.belvarex.activitysearch.ui.presentation.ActivitySearchViewModel
import com.belvarex.appia.tabs.AppIATabsConfig
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.xwray.groupie.GroupAdapter
import java.util.UUID
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cmx.CmxServer
import standin.hts.HealthTrackingServer

/**
 * The activity dashboard, as My Day's activity tab opens it from its provider: the member's week loads and the
 * dashboard lists its sections (activity graph, track button, activities, weekly chart) in the current week; the
 * activities card shows the day's tracked activity and points from the health tracking stand-in, and the weekly chart
 * its minutes; the sync card's button asks the service to sync the connected device.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDashboardTest {

    /**
     * Returns the controller, so each test can take the host's lifecycle down in its finally
     * block, together with the dashboard fragment held under the tag ACTIVITY in the summary's
     * child fragment manager.
     */
    private fun openDashboard(): Pair<org.robolectric.android.controller.ActivityController<FragmentActivity>, AppIAActivityDashboardFragment> {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "lee77")) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val summary = MyDayAppIASummaryFragment.newInstance(AppIATabsConfig(ScreenTabId.ACTIVITY), listOf(ActivityAppIAFragmentProvider()))
        // commitNow adds the summary at once; the idle call then runs whatever its creation posted
        // to the main looper.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The child fragment may only appear after further queued work, so the lookup is retried
        // by waitFor rather than done once; the same tag is read again for the return value.
        waitFor("the activity tab's dashboard") { summary.childFragmentManager.findFragmentByTag("ACTIVITY") is AppIAActivityDashboardFragment }
        return controller to summary.childFragmentManager.findFragmentByTag("ACTIVITY") as AppIAActivityDashboardFragment
    }

    /** Lays the dashboard's list out until its sections are in and the first, the graph, is bound (the sections take the week once it is, as on a device). */
    private fun bindSections(dashboard: AppIAActivityDashboardFragment, done: () -> Boolean = { true }): GroupAdapter<*> {
        // Each waitFor step idles the main looper, then measures the list by hand at exactly 1080
        // wide and at most 4000 high and lays it out, so RecyclerView creates and binds its
        // visible rows. The wait ends once the adapter holds at least four items, at least one
        // child is attached and the caller's done check passes; done defaults to always true.
        val list = dashboard.requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as GroupAdapter<*>
        waitFor("the bound sections", step = {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
        }) { adapter.itemCount >= 4 && list.childCount > 0 && done() }
        // The GroupAdapter is returned so callers can pick section items out by type with getItem.
        return adapter
    }

    @Test
    fun theActivityTabShowsTheDashboardForThisWeek() {
        // No servers are set up here; the test only needs the week's data load to be non-null, at
        // least four sections in the adapter, and the selected week to be the current one.
        val (controller, dashboard) = openDashboard()
        try {
            waitFor("the member's week") { dashboard.androidViewModel.dataLoad.value != null }
            val list = dashboard.requireView().findViewById<RecyclerView>(R.id.list)
            waitFor("the dashboard's sections") { (list.adapter?.itemCount ?: 0) >= 4 }
            assertTrue(dashboard.isCurrentWeek())
        } finally {
            // The host is paused, stopped and destroyed in that order, which also takes down the
            // fragments it holds.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theDaysTrackedActivityShowsOnTheCardAndTheChart() {
        // The exercise is dated today, so it falls in the current week the dashboard opens on. The
        // server knows one activity, run-1, and one 15-minute exercise for it.
        val today = LocalDate()
        val hts = HealthTrackingServer().activity("run-1", "Running", "Outdoor run", 2).exercise("run-1", 15, today.toString())
        val cmx = CmxServer()
        // Both base URLs are set before openDashboard, so the requests made once the dashboard
        // opens go to the local servers.
        NetworkingSettings.putString(HTS_BASE_URL, hts.baseUrl())
        NetworkingSettings.putString(CMX_BASE_URL, cmx.baseUrl())
        val (controller, dashboard) = openDashboard()
        try {
            val adapter = bindSections(dashboard)
            // The subscription may add states from another thread while waitFor iterates the list,
            // hence a copy-on-write list.
            val charts = java.util.concurrent.CopyOnWriteArrayList<State>()
            // Subscribing before the week is asked for again lets the list collect the states that
            // the reload and the later refresh publish; states published earlier are not seen.
            ViewModelProvider(controller.get())[WeeklyChartViewModel::class.java].publishSubject.subscribe { charts.add(it) }

            // The week again, as a finished device sync asks for it.
            dashboard.getActivityMetricsAndActivityLog()
            // single() fails the test unless exactly one activities section is among the items.
            val section = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<BDSActivitySectionItem>().single()
            // The card's UI model is a private Compose MutableState on the item, so reflection
            // reads the activitySectionUiModel field. Its value changes as data arrives, hence the
            // polling below.
            @Suppress("UNCHECKED_CAST")
            val card = BDSActivitySectionItem::class.java.getDeclaredField("activitySectionUiModel").apply { isAccessible = true }
                .get(section) as MutableState<BDSActivitySectionUiModel?>
            // weeklies reaching 30 is the sign that the reloaded week, with the server's one
            // exercise, has reached the card.
            waitFor("the day's points on the card") { card.value?.weeklies == 30 }
            // The day's activities are formatted with a TimeFormatHelper built from the
            // dashboard's context; the list of source names must be exactly Running.
            assertEquals(listOf("Running"), card.value!!.getActivitiesForADate(TimeFormatHelper(dashboard.requireContext())).map { it.sourceName })

            // The chart's minutes tab: the day's 15 minutes.
            dashboard.activeWeeklyChartItem.refresh(mode = ChartMode.MINUTES, startDate = dashboard.selectedWeek.startDate)
            // States pile up over time, and loading states or other modes can come first, so the
            // wait looks for any loaded state in MINUTES mode.
            waitFor("the chart's minutes") { charts.any { it is State.LoadedActivities && it.mode == ChartMode.MINUTES } }
            val minutes = charts.filterIsInstance<State.LoadedActivities>().first { it.mode == ChartMode.MINUTES }
            // single on today's date fails if today has no entry or several; the value is a Float,
            // hence 15f.
            assertEquals(15f, minutes.activities.single { it.date == today }.value)
        } finally {
            controller.pause().stop().destroy()
            // The URL overrides are dropped only after the host is destroyed, then both servers
            // are stopped and the activity graph logged out.
            NetworkingSettings.remove(HTS_BASE_URL)
            NetworkingSettings.remove(CMX_BASE_URL)
            hts.stop()
            cmx.stop()
            ActivitySingleton.logout()
        }
    }

    @Test
    fun theTrackButtonLeadsToTheSearchWhosePickedActivityIsTrackedForADuration() {
        // Both servers know run-1: the search below looks for running, and the track screen later
        // tracks the hit on the health tracking server.
        val hts = HealthTrackingServer().activity("run-1", "Running", "Outdoor run", 2)
        val cmx = CmxServer().addActivity("run-1", "RUN", "Running", "Outdoor run")
        NetworkingSettings.putString(HTS_BASE_URL, hts.baseUrl())
        NetworkingSettings.putString(CMX_BASE_URL, cmx.baseUrl())
        val (controller, dashboard) = openDashboard()
        try {
            val adapter = bindSections(dashboard)
            // single() requires exactly one call-to-action item among the sections.
            val cta = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<BDSCtaItem>().single()
            // The "Track activity" button's tap opens the activity search (its link), where the member picks the activity.
            @Suppress("UNCHECKED_CAST")
            (BDSCtaItem::class.java.getDeclaredField("onCtaClicked").apply { isAccessible = true }.get(cta) as () -> Unit)()
            // The tap starts the search asynchronously, so the main looper is pumped until the
            // host has a started intent to peek; nextStartedActivity then consumes it.
            waitFor("the search", step = ::pumpMainLooper) { shadowOf(controller.get()).peekNextStartedActivity() != null }
            val searchIntent = shadowOf(controller.get()).nextStartedActivity
            assertEquals(BDSActivitySearchActivity::class.java.name, searchIntent.component?.className)
            // Robolectric only records started intents, so the recorded one is replayed into a
            // newly built search activity.
            val search = Robolectric.buildActivity(BDSActivitySearchActivity::class.java, searchIntent).setup()
            // The search view model is kept in a MavericksViewModelWrapper stored under its class
            // name as key, so it is fetched with that key and unwrapped.
            val model = ViewModelProvider(search.get())[ActivitySearchViewModel::class.java.name, MavericksViewModelWrapper::class.java]
                .viewModel as ActivitySearchViewModel
            model.dispatch(ActivitySearchViewModel.Action.PerformSearch("running"))
            waitFor("the search's hits") { withState(model) { it.searchResults.isNotEmpty() } }
            // The first hit, picked: its row opens the track screen with the hit's activity type.
            val hit = withState(model) { it.searchResults.first() }
            // The track intent is built directly from the first hit's activity type with
            // ExerciseType.SEARCH and a query for running at 0, and the search is then torn down.
            val trackIntent = ExerciseTrackActivity.getIntent(search.get(), hit.getActivityType(), ExerciseType.SEARCH, ExerciseSearchQuery("running", 0))
            search.pause().stop().destroy()

            // Its 15 minutes are priced and tracked on the health tracking service.
            val tracking = Robolectric.buildActivity(ExerciseTrackActivity::class.java, trackIntent).setup()
            val track = tracking.get().findViewById<View>(R.id.track_activity_button)
            // The track button being enabled is the sign used that the points have loaded;
            // clicking before that is not tested.
            waitFor("the points") { track.isEnabled }
            track.performClick()
            // The entry counts as sent once the track screen is finishing after the click.
            waitFor("the tracked entry") { tracking.get().isFinishing }
            tracking.pause().stop().destroy()
            // The server must hold exactly one exercise, whose stored body contains these fields
            // in exactly this order and spacing: 15 minutes, 0 steps and 30 points.
            assertTrue(hts.exercises().values.single().contains("\"minutes\":15,\"steps\":0,\"points\":30"))
        } finally {
            controller.pause().stop().destroy()
            NetworkingSettings.remove(HTS_BASE_URL)
            NetworkingSettings.remove(CMX_BASE_URL)
            hts.stop()
            cmx.stop()
            ActivitySingleton.logout()
        }
    }

    @Test
    fun theSyncCardsButtonSyncsTheConnectedDevice() {
        // The server offers and connects one activity device, the device the sync card is expected
        // for.
        val hts = HealthTrackingServer().offer("fitbit", "activity").connect("fitbit", "activity")
        NetworkingSettings.putString(HTS_BASE_URL, hts.baseUrl())
        val (controller, dashboard) = openDashboard()
        try {
            // The connected device's sync card (the device read again now and then, as each resume does: a later
            // result of another request can take its place before the dashboard renders it).
            fun card() = dashboard.requireView().findViewById<RecyclerView>(R.id.list).let { list ->
                (0 until list.adapter!!.itemCount).map { (list.adapter as GroupAdapter<*>).getItem(it) }.filterIsInstance<BDSDeviceSyncItem>().singleOrNull()
            }
            // reads counts failed checks. On every 50th one, such as 50 and 100, the device is
            // asked for again with refreshDevice, until the card shows.
            var reads = 0
            bindSections(dashboard) {
                card() != null || run {
                    if (++reads % 50 == 0) dashboard.refreshDevice()
                    false
                }
            }
            // syncDevice is called directly with null; the test passes once the server has
            // recorded exactly one sync.
            card()!!.syncDevice(null)
            waitFor("the service's sync") { hts.syncs().size == 1 }
        } finally {
            controller.pause().stop().destroy()
            NetworkingSettings.remove(HTS_BASE_URL)
            hts.stop()
            ActivitySingleton.logout()
        }
    }
}
