/*
 * Opens FollowRequestActivity as kim against a local CommunityServer and checks that follow
 * requests are listed, approved and paged. Each test clears CommunitySingleton, points the base
 * URLs, signs in and opens the screen. It then waits for the screen's first load, after which
 * server.lastBearer() gives the value that requests are sent to. Requests are added on the server
 * only after that load, so each test calls getFollowRequestData itself to load them. Teardown logs
 * kim out, removes the URLs and stops both servers.
 */
package com.belvarex.community.connect

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.profile.adapters.FollowRequestListAdapter
import com.belvarex.community.connect.profile.followrequest.FollowRequestActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A private member's follow requests: the member that asked is listed; approved, it follows and leaves the list. */
@RunWith(RobolectricTestRunner::class)
class FollowRequestTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun anApprovedRequestFollowsAndLeavesTheList() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.member("lee-token", "lee")

        val screen = Robolectric.buildActivity(FollowRequestActivity::class.java).setup().get()
        // The screen's first request is the one that records kim's bearer on the server.
        waitFor("kim's first load") { server.lastBearer() != null }
        val kim = server.lastBearer()
        // lee asks only after the first load, so the request shows up only after the reload below.
        server.askToFollow("lee-token", kim)
        // The list's refresh (its swipe) loads the first page again.
        screen.getFollowRequestData(1)
        waitFor("lee's request") { screen.findViewById<TextView>(R.id.follow_request_user_name)?.text?.toString() == "lee" }

        // The approve button found is the one in the only listed row.
        screen.findViewById<android.view.View>(R.id.follow_request_approve).performClick()
        // The approval is asynchronous, so the test polls until the server records lee following
        // kim.
        waitFor("lee follows kim") { server.follows("lee-token", kim) }
        // The name view disappears once the row is removed, so null means the list is empty.
        waitFor("the list empty") { screen.findViewById<TextView>(R.id.follow_request_user_name) == null }
    }

    @Test
    fun theNextPageIsAddedBelowTheListedRequests() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }

        val screen = Robolectric.buildActivity(FollowRequestActivity::class.java).setup().get()
        waitFor("kim's first load") { server.lastBearer() != null }
        val kim = server.lastBearer()
        // 21 members ask; the server's pages hold 20
        for (n in 1..21) {
            server.member("member-$n-token", "member$n")
            server.askToFollow("member-$n-token", kim)
        }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        screen.getFollowRequestData(1)
        // The safe cast lets the wait keep polling until the adapter is in place and holds the 20
        // requests of page 1.
        waitFor("the first page") { (list.adapter as? FollowRequestListAdapter)?.itemCount == 20 }

        // what the list asks for when scrolled to its end
        screen.getFollowRequestData(2)
        waitFor("the first page and the second one's request") { list.adapter?.itemCount == 21 }
    }
}
