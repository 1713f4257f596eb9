/*
 * Runs the group info screen for a public group the signed-in user has not joined, against local
 * community and sign-in servers. The Join button is found by its text among the shown buttons.
 * Clicking it must start the group feed screen and make the user a member on the server, checked
 * by their ID token. Teardown logs out, clears the base URLs, stops the servers and resets the
 * process-wide membership cache.
 */
package com.belvarex.community.groups

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.groups.categories.presentation.GroupMembershipCache
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A public group's info screen offers Join to one not in it; joined, the member is in and its feed opens. */
@RunWith(RobolectricTestRunner::class)
class GroupInfoScreenTest {

    /**
     * A single public group with no members, so the screen offers Join.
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
        // The joined status is kept process-wide; the next test's member has not joined.
        GroupMembershipCache.updateGroupMembership("walkers", GroupUiModel.GroupJoinedStatus.NOT_JOINED)
    }

    /**
     * Collects every Button in the view tree, depth first; the caller checks visibility and text.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun joiningAPublicGroupOpensItsFeed() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Only the uuid and title are given; the rest of the group's state comes from the server.
        val group = Group(_uuid = "walkers", title = "Morning walkers")
        // Opened with From.OTHER, passed as given.
        val screen = Robolectric.buildActivity(GroupInfoActivity::class.java,
            GroupInfoActivity.newIntent(app, group, GroupInfoActivity.From.OTHER)).setup()
        val join = app.getString(R.string.community_groups_join)
        // Searches the view tree again on each call, because the button appears only after the
        // group loads.
        fun joinButton() = buttons(screen.get().window.decorView).firstOrNull { it.isShown && it.text.toString() == join }
        waitFor("the Join button", step = ::pumpMainLooper) { joinButton() != null }

        joinButton()!!.performClick()
        // Joining completes asynchronously. The looper is pumped until an activity start is
        // queued, and it is only peeked so the next line can still read it.
        waitFor("the group's feed", step = ::pumpMainLooper) { shadowOf(screen.get()).peekNextStartedActivity() != null }
        assertEquals(GroupFeedActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        // The server is asked whether the token's user is in the group, which shows the join
        // reached the server and not just the screen.
        assertTrue(server.isGroupMember("walkers", app.getAppComponent().tokensManager().getToken(TokenType.ID).rawToken))
        screen.pause().stop().destroy()
    }
}
