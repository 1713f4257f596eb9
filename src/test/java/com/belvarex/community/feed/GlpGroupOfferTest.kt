/*
 * Tests the rule that decides whether the Trending feed's view model offers the GLP-1 group. The
 * test signs an account in against the sign-in and community test servers. It takes the three use
 * cases from the trending-feed component and builds a fresh TrendingFeedViewModel for each
 * question, so no view-model state carries from one case to the next. Each case dispatches
 * MaybeTriggerGlp1Dialog and polls until showGlp1Dialog has an answer. The shown flag is kept by
 * glp1GroupUseCase, which every view model here shares, so marking the offer shown through one
 * view model changes the answer for later ones.
 */
package com.belvarex.community.feed

import com.airbnb.mvrx.withState
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.trending.presentation.Action
import com.belvarex.community.feed.trending.presentation.TrendingFeedViewModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * The Trending tab's GLP-1 group offer (its view model's rule): made to a GLP-1 member who is in no GLP-1 group, and
 * only until the offer has been shown once.
 */
@RunWith(RobolectricTestRunner::class)
class GlpGroupOfferTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        // Signing out, resetting CommunitySingleton and removing both base URLs after the test, as
        // well as before it, keeps a test from depending on state left by another.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        CommunitySingleton.logout()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun offeredToAGlpMemberInNoGlpGroupUntilShown() {
        // The base URLs are set before authenticateAndGetUser, so the sign-in goes to this test's
        // server.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val trending = CommunitySingleton.getComponent(app).connectComponent().trendingFeedComponent()

        /** Whether a Trending tab (a view model of its own) offers the group to the member given. */
        fun offered(isGlpEnabled: Boolean, groups: List<Group>): Boolean {
            val viewModel = TrendingFeedViewModel(trending.feedUseCase, trending.groupsEntryUseCase, trending.glp1GroupUseCase)
            viewModel.dispatch(Action.MaybeTriggerGlp1Dialog(isGlpEnabled, groups))
            // showGlp1Dialog stays null until the dispatched action has been handled, so the test
            // waits for a non-null value before reading it.
            waitFor("the view model's answer") { withState(viewModel) { it.showGlp1Dialog() } != null }
            return withState(viewModel) { it.showGlp1Dialog()!! }
        }
        val walkers = Group(title = "Morning walkers", tag = "walk")
        val glp = Group(title = "GLP-1 support", tag = "glp")

        // The three cases: not a GLP member with one group gives false. A member in a list holding
        // the GLP-1 group gives false. A member whose only group is the walkers group gives true.
        assertEquals(listOf(false, false, true), listOf(offered(false, listOf(walkers)), offered(true, listOf(walkers, glp)), offered(true, listOf(walkers))))
        // The sheet shown and closed: not offered again.
        val shown = TrendingFeedViewModel(trending.feedUseCase, trending.groupsEntryUseCase, trending.glp1GroupUseCase)
        // A separate view model marks the offer shown. The wait is on the shared use case's flag,
        // because that view model's own state is not read.
        shown.dispatch(Action.MarkGlp1DialogDisplayed)
        waitFor("the offer marked shown") { trending.glp1GroupUseCase.getGlp1DialogDisplayed() }
        // A GLP member with no groups would otherwise be offered, as the third case above shows,
        // so false here means the shown flag overrides that.
        assertEquals(false, offered(true, emptyList()))
    }
}
