/*
 * Drives the food-search analytics session manager that TrackingSingleton hands out, and checks
 * what it posts to a local search-analytics server. It then runs the app's logout with the
 * tracking logout plugin registered and checks that the component is replaced. Setup order
 * matters: the singleton is reset, the app launched and the base URL pointed at the server, and
 * tokens and user are stored before the component is first built. The number of process lifecycle
 * observers shows whether a session has been cleaned up.
 */
package com.belvarex.tracking

import com.belvarex.host.jwt
import android.app.Application
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.tracking.analytics.models.BrowsedItem
import com.belvarex.tracking.analytics.models.SearchAnalyticsContext
import com.belvarex.tracking.analytics.models.TrackedItem
import com.belvarex.tracking.dagger.TrackingSingleton
import com.belvarex.tracking.dagger.module.SEARCH_ANALYTICS_BASE_URL
import com.belvarex.tracking.plugins.TrackingLogoutPlugin
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.searchanalytics.SearchAnalyticsServer
import java.util.UUID

/**
 * The food search session, as the tracking component hands it out (TrackingSingleton), posted to the stand-in; the
 * tracking logout plugin, registered as the shell registers it, run by the app's logout.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAnalyticsSessionTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = SearchAnalyticsServer()
    /**
     * Added to Plugins only just before logout, and removed in tearDown so it is not left
     * registered for later tests.
     */
    private val logoutPlugin = TrackingLogoutPlugin()
    private val user = User(uuid = UUID.fromString("1b2c3d4e-5f60-4a7b-8c9d-0e1f2a3b4c5d"), region = Region.UNITED_STATES, username = "sam")

    @After
    fun tearDown() {
        Plugins.removeAll(setOf(logoutPlugin))
        NetworkingSettings.remove(SEARCH_ANALYTICS_BASE_URL)
        server.stop()
    }

    @Test
    fun aSearchEndingInATrackIsPostedAnEmptyOneIsNotAndLogoutDropsTheGraph() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        TrackingSingleton.logout()
        AppHost().launch()
        // This is set before the component is got, so the session manager it provides posts to the
        // server.
        NetworkingSettings.putString(SEARCH_ANALYTICS_BASE_URL, server.baseUrl())
        offMain {
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
        }
        // The component is got off the main thread and kept, so it can be compared with the one
        // got after logout.
        val component = offMain { TrackingSingleton.getComponent(app) }
        val manager = offMain { component.getSearchAnalyticsSessionManager() }
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The count is taken before any session starts; resuming a session adds an observer, and
        // cleanup must bring the count back to this number.
        val observers = lifecycle.observerCount

        // Nothing searched, browsed or tracked: the session is not sent, only cleaned up (its observer goes).
        manager.resumeSession(SearchAnalyticsContext.SEARCH)
        manager.endSession()
        // waitFor polls because the cleanup may finish after endSession returns.
        waitFor("empty session cleaned up") { lifecycle.observerCount == observers }

        // Searched, opened one food, went back, opened another and tracked it.
        manager.resumeSession(SearchAnalyticsContext.SEGMENTED_SEARCH)
        // Of the two text moments, only the last one, "apple", shows up in the posted session.
        manager.addSearchTextMoment("app")
        manager.addSearchTextMoment("apple")
        manager.addBrowsedItem(BrowsedItem.FoodBrowsedItem(foodId = "f1", searchPosition = 0, searchTerm = "apple"))
        manager.addBrowsedItem(BrowsedItem.FoodBrowsedItem(foodId = "f2", searchPosition = 1, searchTerm = "apple"))
        // The track ends the session by itself: no endSession call follows, and the posted
        // exitMode is "Track".
        manager.trackItem(TrackedItem.FoodTrackedItem(foodId = "f2", trackedQuantity = 1f, searchPosition = 1, searchTerm = "apple"))

        waitFor("session posted") { server.sessions().isNotEmpty() }
        // single() fails unless exactly one session reached the server, so the empty session was
        // not posted.
        val session = server.sessions().single()
        assertEquals("Track", session.getString("exitMode"))
        assertEquals("apple", session.getString("exitSearchTerm"))
        // The SEGMENTED_SEARCH context is sent as a lower-case, hyphenated string.
        assertEquals("segmented-search", session.getString("context"))
        assertEquals(user.uuid.toString(), session.getString("uuid"))
        // The tracked food's browse is not counted twice; the first text moment is dropped.
        assertEquals("f1", session.getJSONArray("browsedDetails").getJSONObject(0).getString("foodId"))
        // f2 was both browsed and tracked, so only f1 stays in browsedDetails.
        assertEquals(1, session.getJSONArray("browsedDetails").length())
        assertEquals("f2", session.getJSONArray("trackedDetails").getJSONObject(0).getString("foodId"))
        assertEquals("apple", session.getJSONArray("searchTextMoments").getJSONObject(0).getString("searchText"))

        Plugins.add(logoutPlugin)
        // The plugin was added just before this, so the logout runs it.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        // assertNotSame compares identity: after logout, getComponent must build a new component.
        assertNotSame("logout drops the tracking graph", component, offMain { TrackingSingleton.getComponent(app) })
    }
}
