/*
 * Follows a group deep link to the group's feed and checks which posts it lists, and in what
 * order. The community server starts with the group "walkers". After sign-in, the server gets two
 * posts in that group and one outside any group. A link built from deeplink_group_path plus the
 * group id goes through GroupsDetailDeepLinkPlugin, which must yield exactly one intent for
 * GroupFeedActivity. The test then launches that activity, waits for the posts, and keeps only the
 * three post texts from the screen's texts, in screen order.
 */
package com.belvarex.community.feed

import android.net.Uri
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.groups.plugins.deeplink.GroupsDetailDeepLinkPlugin
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A group's link opens its feed, which shows the group's posts, newest first. */
@RunWith(RobolectricTestRunner::class)
class GroupFeedScreenTest {

    /**
     * The id "walkers" given here is the one appended to the group link below.
     */
    private val server = CommunityServer().addGroup("walkers", "Morning walkers", true, "fitness")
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
    fun aGroupLinkShowsItsPostsNewestFirst() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The posts are made after sign-in and before the screen opens, so they are all there on
        // the feed's first load.
        server.post("First walk", "walkers")
        server.post("Second walk", "walkers")
        server.post("Elsewhere", null)

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_group_path) + "/walkers")
        // single() fails the test unless the plugin returns exactly one intent.
        val intent = runBlocking { GroupsDetailDeepLinkPlugin.getIntents(app, link, false) }.single()
        assertEquals(GroupFeedActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(GroupFeedActivity::class.java, intent).setup()
        val root = screen.get().window.decorView
        // The wait pumps the main looper between checks, so the activity's queued work can run
        // while the condition is polled.
        waitFor("the group's posts", step = ::pumpMainLooper) { viewTexts(root).contains("First walk") }

        val shown = viewTexts(root).filter { it in setOf("First walk", "Second walk", "Elsewhere") }
        // The post outside the group must be missing, and the later post must come before the
        // earlier one.
        assertEquals(listOf("Second walk", "First walk"), shown)
        // The activity is destroyed here, before @After stops the servers it talks to.
        screen.pause().stop().destroy()
    }
}
