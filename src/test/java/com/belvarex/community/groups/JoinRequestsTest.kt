/*
 * Exercises the join-requests screen of one private group against the sign-in and community
 * servers. Each test signs in, registers other members on the server by token, files their
 * requests to join, and then opens the activity for that group. Approval is a click on a row's
 * approve button. Membership is then polled at the server, and the screen is polled until it shows
 * its empty layout.
 */
package com.belvarex.community.groups

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.requests.ui.JoinRequestsActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A private group's requests to join: the member that asked is listed, approved it joins and leaves the list. */
@RunWith(RobolectricTestRunner::class)
class JoinRequestsTest {

    /**
     * Both tests file their requests against this single group, built with false as its third
     * argument.
     */
    private val server = CommunityServer().addGroup("bakers", "Weekend bakers", false, "food")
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
    fun anApprovedRequestJoinsTheMemberAndLeavesTheList() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // A second member, known to the server only by its token, asks to join, so the signed-in
        // account has one request to see.
        server.member("lee-token", "lee")
        server.askToJoin("bakers", "lee-token")

        // The model's uuid is the same id the requests were filed under.
        val group = Group(_uuid = "bakers", title = "Weekend bakers", isPublic = false)
        val screen = Robolectric.buildActivity(JoinRequestsActivity::class.java, JoinRequestsActivity.newIntent(app, group)).setup().get()
        // findViewById returns the first matching view, so with one request this reads that row's
        // user name.
        waitFor("lee's request") { screen.findViewById<TextView>(R.id.tvUserName)?.text?.toString() == "lee" }

        screen.findViewById<View>(R.id.btnApprove).performClick()
        // Membership is confirmed at the server first. The list is then expected to empty, which
        // shows lyEmpty and hides the RecyclerView.
        waitFor("lee in the group") { server.isGroupMember("bakers", "lee-token") }
        waitFor("the empty list") { screen.findViewById<View>(R.id.lyEmpty).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun twoRequestsApprovedOneAfterTheOtherBothJoin() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.member("lee-token", "lee")
        server.member("sam-token", "sam")
        server.askToJoin("bakers", "lee-token")
        server.askToJoin("bakers", "sam-token")

        val group = Group(_uuid = "bakers", title = "Weekend bakers", isPublic = false)
        val screen = Robolectric.buildActivity(JoinRequestsActivity::class.java, JoinRequestsActivity.newIntent(app, group)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Both requests must be in the adapter before any click, or the loop would find no holder
        // for position 1.
        waitFor("both requests") { list.adapter?.itemCount == 2 }
        // Each row fills the list: approve the first, then, before either reply is back, the second.
        for (position in 0..1) {
            // Scrolling, then measuring and laying out at the list's own size, binds a holder for
            // the position. Without this, findViewHolderForAdapterPosition returns null and the !!
            // throws.
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btnApprove).performClick()
        }
        // Both memberships must arrive, which shows that an approval sent while an earlier one is
        // still pending is not lost.
        waitFor("lee and sam in the group") { server.isGroupMember("bakers", "lee-token") && server.isGroupMember("bakers", "sam-token") }
        waitFor("the empty list") { screen.findViewById<View>(R.id.lyEmpty).visibility == View.VISIBLE }
    }
}
