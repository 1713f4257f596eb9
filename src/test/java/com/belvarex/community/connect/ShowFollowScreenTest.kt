/*
 * Checks that the followers list opened from a profile shows a member that follows the profile's
 * member. The test points sign-in and community traffic at local servers, signs in off the main
 * thread, then creates two members on the server and makes one follow the other. A plain activity
 * stands in as the profile screen: the follow navigator starts the followers screen from it, and
 * that screen is built from the intent the navigator sent. The test then waits for the follower's
 * name to appear in the list. Teardown logs out, removes the base URLs and stops both servers.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.globalprofile.followers.FollowingFollowersNavigatorImpl
import com.belvarex.community.connect.profile.showfollow.ShowFollowActivity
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
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A member's followers list, as the profile's follow counts open it: the member that follows is listed. */
@RunWith(RobolectricTestRunner::class)
class ShowFollowScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        // Logging out runs off the main thread, as signing in does.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun aFollowerIsListed() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The member whose followers are listed is the returned value, and it is passed to the
        // navigator below.
        server.member("lee-token", "lee")
        val sam = server.member("sam-token", "sam")
        // The first token follows the second, so the expected follower appears in the second
        // member's followers list.
        server.follow("lee-token", "sam-token")

        val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ARG_SHOW_FOLLOWERS selects the followers list rather than the following list for the
        // same member.
        FollowingFollowersNavigatorImpl(profile).toShowFollowActivity(ShowFollowActivity.ARG_SHOW_FOLLOWERS, sam)
        val screen = Robolectric.buildActivity(ShowFollowActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // The safe calls allow for the row not being laid out yet; the condition is polled until
        // the name matches.
        waitFor("lee listed") { screen.findViewById<TextView>(R.id.userName)?.text?.toString() == "lee" }
    }
}
