package com.belvarex.community.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.globalprofile.MemberActionsMenu
import com.belvarex.community.common.plugin.CommunityPostDeepLinkPlugin
import com.belvarex.community.connect.report.user.presentation.ReportMemberActivity
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.plugin.UserProfileDeepLinkPlugin
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plugins.Plugins
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * Another member's profile, opened from the member's profile link, offers the member's actions (`MemberActionsMenu`):
 * report opens the member's report; block, once confirmed, blocks the member and closes the profile; the profile
 * opened again offers unblock, which unblocks the member. Opened from the member's post, the block closes the post too
 * and passes the blocked member on.
 */
@RunWith(RobolectricTestRunner::class)
class MemberActionsMenuTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    private val screens = mutableListOf<ActivityController<UserProfileActivity>>()
    private val posts = mutableListOf<ActivityController<SinglePostActivity>>()
    private val earlier = runningRequests()

    @After
    fun stop() {
        waitForRequestsBegunSince(earlier, step = ::pumpMainLooper)
        screens.forEach { it.pause().stop().destroy() }
        posts.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        CommunitySingleton.logout()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    private fun signInKim() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.member("lee-token", "lee")
    }

    private fun memberActions() = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Member actions")
    }

    /** Lee's profile from lee's profile link (the half sheet's flag off), or from [opened], once lee is loaded. */
    private fun openLeesProfile(opened: Intent? = null): UserProfileActivity {
        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_user_profile) + "/@lee")
        val intent = opened ?: runBlocking { Plugins[UserProfileDeepLinkPlugin::class.java].getIntents(app, link, false) }!!.single()
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).also { screens += it }
        // Shown without the controller's idle: the profile's spinner posts frames while it turns, so the looper never idles.
        val screen = controller.create().start().resume().get()
        ReflectionHelpers.setField(screen, "mDecor", screen.window.decorView)
        ReflectionHelpers.callInstanceMethod<Any>(android.app.Activity::class.java, screen, "makeVisible")
        wakeComposeDispatcher()
        waitFor("lee's profile", step = ::pumpMainLooper) { screen.title?.toString() == "lee" && memberActions() != null }
        return screen
    }

    /** Taps the profile's member actions; the menu's block action, labelled as the menu has it. */
    private fun openMenu(screen: UserProfileActivity): RadioButton {
        memberActions()!!.config[SemanticsActions.OnClick].action!!.invoke()
        var menu: MemberActionsMenu? = null
        waitFor("the member's actions", step = ::pumpMainLooper) {
            menu = screen.supportFragmentManager.findFragmentByTag("Block menu") as? MemberActionsMenu
            menu?.view != null
        }
        return menu!!.requireView().findViewById(R.id.action_block)
    }

    @Test
    fun reportOpensTheMembersReport() {
        signInKim()
        val screen = openLeesProfile()
        openMenu(screen)
        val menu = screen.supportFragmentManager.findFragmentByTag("Block menu") as MemberActionsMenu
        menu.requireView().findViewById<RadioButton>(R.id.action_report_member).performClick()
        pumpMainLooper()
        val report = shadowOf(screen).nextStartedActivity
        assertEquals(ReportMemberActivity::class.java.name, report.component!!.className)
        assertEquals("lee", report.getParcelableExtra<CommunityUser>("report_member_user")!!.username)
    }

    @Test
    fun blockIsConfirmedThenTheProfileOffersUnblock() {
        signInKim()
        val profile = openLeesProfile()
        val block = openMenu(profile)
        assertEquals(app.getString(R.string.community_block_title), block.text.toString())
        block.performClick()
        pumpMainLooper()
        // Nothing is sent before the member confirms.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the profile closed on the block", step = ::pumpMainLooper) { profile.isFinishing }
        val lee = shadowOf(profile).resultIntent.getStringExtra("uuid_blocked_from_profile_extra")
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        waitForRequestsBegunSince(earlier, step = ::pumpMainLooper)
        screens.removeAt(0).pause().stop().destroy()

        // Opened again, the profile has lee as kim's blocked member from the server: the menu offers unblock.
        val again = openLeesProfile()
        val unblock = openMenu(again)
        assertEquals(app.getString(R.string.community_profile_unblock_title), unblock.text.toString())
        unblock.performClick()
        // Unblocked at the server, the member the screen keeps is no longer blocked: the menu offers block again.
        waitFor("lee unblocked", step = ::pumpMainLooper) {
            again.intent.getParcelableExtra<CommunityUser>("connect_user_change")?.uuid == lee
        }
        assertEquals(app.getString(R.string.community_block_title), openMenu(again).text.toString())
    }

    /** Lee's profile opened from lee's post: the block closes the post too and hands the blocked member to the post's opener. */
    @Test
    fun aBlockOnTheProfileOfAPostsAuthorReachesThePostsOpener() {
        signInKim()
        val uuid = server.postAs("lee-token", "Morning walk")
        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_community_post_path) + "/" + uuid)
        val intent = runBlocking { CommunityPostDeepLinkPlugin.getIntents(app, link, false) }!!.single()
        val post = Robolectric.buildActivity(SinglePostActivity::class.java, intent).also { posts += it }.setup().get()
        waitFor("lee's picture on the post", step = ::pumpMainLooper) { post.findViewById<View>(R.id.userImage)?.isShown == true }
        post.findViewById<View>(R.id.userImage).performClick()
        val started = shadowOf(post).nextStartedActivityForResult

        val profile = openLeesProfile(started.intent)
        openMenu(profile).performClick()
        pumpMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the profile closed on the block", step = ::pumpMainLooper) { profile.isFinishing }
        val lee = shadowOf(profile).resultIntent.getStringExtra("uuid_blocked_from_profile_extra")!!
        shadowOf(post).receiveResult(started.intent, shadowOf(profile).resultCode, shadowOf(profile).resultIntent)

        assertTrue(post.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)
        assertEquals(lee, shadowOf(post).resultIntent.getStringExtra("uuid_blocked_from_profile_extra"))
    }
}
