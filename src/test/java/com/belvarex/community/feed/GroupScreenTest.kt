/*
 * Checks that the group screen's "see all" link replaces the feed with the member list.
 * GroupActivity is launched directly with a group_uuid extra after sign-in. The screen is Compose,
 * so the test wakes the Compose dispatcher and searches the semantics nodes for a clickable node
 * whose text equals community_groups_see_all. It invokes that node's OnClick action. It then
 * treats the link's disappearance as the sign that the member list has taken the feed's place.
 */
package com.belvarex.community.feed

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.group.smallwins.GroupActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A group's screen: its member strip's "see all" opens the group's member list in place of the feed. */
@RunWith(RobolectricTestRunner::class)
class GroupScreenTest {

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
    fun seeAllOpensTheMemberList() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The group id goes in the intent's group_uuid extra, with no deep link in between.
        val screen = Robolectric.buildActivity(GroupActivity::class.java,
            Intent(app, GroupActivity::class.java).putExtra("group_uuid", "walkers")).setup()
        // Woken before any semantics nodes are read, so the Compose content can be produced.
        wakeComposeDispatcher()
        val seeAll = app.getString(R.string.community_groups_see_all)
        // Re-queried on every call, so it reflects the current tree. firstOrNull gives null once
        // the link is gone, and both waits depend on that.
        fun link() = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == seeAll }
        }
        waitFor("the group's see-all link", step = ::pumpMainLooper) { link() != null }

        // Calls the semantics click action directly rather than sending a touch. The !! fails if
        // the node's OnClick has no action.
        link()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // the member list takes the feed's place: the group's header with its link is gone
        waitFor("the member list", step = ::pumpMainLooper) { link() == null }
        // Destroys the activity before @After stops the servers.
        screen.pause().stop().destroy()
    }
}
