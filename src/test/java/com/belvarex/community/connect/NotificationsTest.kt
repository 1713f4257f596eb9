package com.belvarex.community.connect

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.notifications.NotificationActivity
import com.belvarex.community.connect.notifications.NotificationDeepLinkPlugin
import com.belvarex.community.connect.profile.followrequest.FollowRequestActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.runningRequests
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The notifications link opens the member's notifications: a new follower is listed and read; the pending follow requests' row opens them. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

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

    /** Kim signed in (her community bearer returned), followed by lee and asked to follow by ann. */
    private fun signInKimFollowedByLeeAndAskedByAnn(): String {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        offMain { CommunitySingleton.getComponent(app).communityUserManager().getRemoteCommunityUser() }
        val kim = server.lastBearer()
        server.member("lee-token", "lee")
        server.follow("lee-token", kim)
        server.askToFollow("ann-token", kim)
        return kim
    }

    @Test
    fun aNewFollowerIsListedAndRead() {
        val kim = signInKimFollowedByLeeAndAskedByAnn()

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_notifications))
        val intent = runBlocking {
            check(NotificationDeepLinkPlugin.shouldRoute(app, link))
            NotificationDeepLinkPlugin.getIntents(app, link, false).single()
        }
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
        try {
            val list = controller.get().findViewById<View>(R.id.recyclerViewNotifications)
            waitFor("lee's follow listed") { viewTexts(list).any { "@lee" in it } }
            waitFor("the notifications read") { server.unreadNotifications(kim) == 0 }
            // Kim is asked by one member: the row above counts it and opens the requests.
            assertEquals("1", controller.get().findViewById<TextView>(R.id.request_count).text.toString())
            controller.get().findViewById<View>(R.id.request_count).let { it.parent as View }.performClick()
            assertEquals(FollowRequestActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
        } finally {
            controller.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    @Test
    fun aPullToRefreshKeepsThePendingFollowRequestsRow() {
        val kim = signInKimFollowedByLeeAndAskedByAnn()

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_notifications))
        val intent = runBlocking { NotificationDeepLinkPlugin.getIntents(app, link, false).single() }
        val earlier = runningRequests()
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
        try {
            val list = controller.get().findViewById<View>(R.id.recyclerViewNotifications)
            waitFor("lee's follow listed") { viewTexts(list).any { "@lee" in it } }
            waitFor("the requests row") { controller.get().findViewById<View>(R.id.request_count) != null }
            // The screen settles first (notifications read, video settings fetched): each of those answers replaces
            // the screen's state, and one that came after the refresh's would take its place before it was shown.
            waitForRequestsBegunSince(earlier)

            // Max follows Kim meanwhile; Kim pulls the list down (the pull's refresh listener).
            server.member("max-token", "max")
            server.follow("max-token", kim)
            val pull = generateSequence(list.parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            waitFor("max's follow listed") { viewTexts(list).any { "@max" in it } }
            // Ann's request is still pending: its row stays above the refreshed list.
            assertEquals("1", controller.get().findViewById<TextView>(R.id.request_count)?.text?.toString())
        } finally {
            controller.pause().stop().destroy()
            pumpMainLooper()
        }
    }
}
