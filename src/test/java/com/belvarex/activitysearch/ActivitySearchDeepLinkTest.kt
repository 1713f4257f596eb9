/*
 * Checks the activity search deep link plugin: which paths it routes, and that its one intent
 * opens BDSActivitySearchActivity as a half bottom sheet. Through the screen's view model, it also
 * checks search results from a local CmxServer and recents from a local HealthTrackingServer.
 * openSearch signs in a fresh user, checks the routing and the intent, builds the screen and waits
 * for its opening recents state. Callers then dispatch actions or wait on state, and destroy the
 * screen, remove base URLs and stop servers in finally blocks. Base URLs are set before
 * openSearch, so the view model's first loads use them.
 */
package com.belvarex.activitysearch

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.withState
import com.belvarex.activitysearch.plugin.ActivitySearchDeepLinkPlugin
import com.belvarex.activitysearch.ui.activity.BDSActivitySearchActivity
import com.belvarex.activitysearch.ui.presentation.ActivitySearchViewModel
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.cmx.CmxServer
import standin.hts.HealthTrackingServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The activity search as its deep link (registered by the shell's plugin list) opens it, its recents (health tracking) and its search on CMX. */
@RunWith(RobolectricTestRunner::class)
class ActivitySearchDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theBottomSheetLinkOpensTheSearchAsAHalfSheet() {
        // Opening is the whole test, since openSearch asserts the routing, the intent and the
        // starting state.
        openSearch().first.pause().stop().destroy()
    }

    @Test
    fun theBottomSheetLinkInOtherCaseStillOpensAHalfSheet() {
        val plugin = ActivitySearchDeepLinkPlugin()
        // The upper-cased path checks that the plugin matches the link regardless of case.
        val link = Uri.Builder().path(app.getString(R.string.deeplink_search_activity_bottom_sheet).uppercase()).build()
        assertTrue(plugin.shouldRoute(app, link))
        val intent = runBlocking { plugin.getIntents(app, link, false) }.single()
        assertTrue(intent.getBooleanExtra("isHalfBottomSheet", false))
    }

    @Test
    fun aQueryFindsTheMatchingActivitiesAndAnUnknownOneNothing() {
        // Three activities, two of which have running in their names.
        val server = CmxServer().addActivity("a1", "RUN", "Running", "Outdoor run")
            .addActivity("a2", "TRAIL", "Trail running", "Off road").addActivity("a3", "SWIM", "Swimming", "Pool")
        NetworkingSettings.putString(CMX_BASE_URL, server.baseUrl())
        try {
            val (screen, model) = openSearch()
            try {
                // Actions go straight to the view model rather than through typing on the screen.
                model.dispatch(ActivitySearchViewModel.Action.PerformSearch("running"))
                waitFor("the matching activities") { withState(model) { it.searchResults.isNotEmpty() } }
                withState(model) {
                    assertFalse(it.showRecents)
                    // Swimming must be left out, and the two matches must come in this order.
                    assertEquals(listOf("Running", "Trail running"), it.searchResults.map { hit -> hit.name })
                    assertEquals("RUN", it.searchResults.first().getActivityType().code)
                }

                model.dispatch(ActivitySearchViewModel.Action.PerformSearch("zumba"))
                // The wait also requires the query to be zumba and loading to be over, so the
                // state left by the previous search cannot satisfy it.
                waitFor("no results") { withState(model) { it.queryText == "zumba" && it.searchResults.isEmpty() && !it.isLoading } }
                withState(model) { assertEquals(0, it.numberToDisplay) }
            } finally {
                screen.pause().stop().destroy()
            }
        } finally {
            NetworkingSettings.remove(CMX_BASE_URL)
            server.stop()
        }
    }

    @Test
    fun theActivitiesTrackedLastAreTheRecents() {
        // Two exercises on consecutive days, with swim-1 tracked on the later one.
        val server = HealthTrackingServer().activity("run-1", "Running", "Outdoor run", 2).activity("swim-1", "Swimming", "Pool", 3)
            .exercise("run-1", 15, "2026-01-05").exercise("swim-1", 20, "2026-01-06")
        NetworkingSettings.putString(HTS_BASE_URL, server.baseUrl())
        try {
            val (screen, model) = openSearch()
            try {
                waitFor("the recent activities") { withState(model) { it.recentSearchResults.isNotEmpty() } }
                // Recents are expected most recent first: Swimming, from the later day, before
                // Running.
                withState(model) { assertEquals(listOf("Swimming", "Running"), it.recentSearchResults.map { hit -> hit.sourceName }) }
            } finally {
                screen.pause().stop().destroy()
            }
        } finally {
            NetworkingSettings.remove(HTS_BASE_URL)
            server.stop()
        }
    }

    private fun openSearch(): Pair<ActivityController<BDSActivitySearchActivity>, ActivitySearchViewModel> {
        // Each call signs in a new user with a random uuid.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val plugin = ActivitySearchDeepLinkPlugin()
        val link = Uri.Builder().path(app.getString(R.string.deeplink_search_activity_bottom_sheet)).build()
        assertTrue(plugin.shouldRoute(app, link))
        // An unrelated path must not be routed.
        assertFalse(plugin.shouldRoute(app, Uri.Builder().path("/elsewhere").build()))

        val intent = runBlocking { plugin.getIntents(app, link, false) }.single()
        assertEquals(BDSActivitySearchActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("isHalfBottomSheet", false))

        val controller = Robolectric.buildActivity(BDSActivitySearchActivity::class.java, intent).setup()
        val screen = controller.get()
        assertFalse(screen.isFinishing)
        // The screen's view model, made by its factory from the search and tracking components, starts on the recents.
        val model = ViewModelProvider(screen)[ActivitySearchViewModel::class.java.name, MavericksViewModelWrapper::class.java]
            .viewModel as ActivitySearchViewModel
        // The opening state: not loading, recents shown and an empty query.
        waitFor("the recents") { withState(model) { !it.isLoading && it.showRecents && it.queryText.isEmpty() } }
        return controller to model
    }
}
