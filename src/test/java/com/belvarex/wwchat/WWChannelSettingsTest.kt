package com.belvarex.wwchat

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.wwchat.channelsettings.WWChannelSettingsFragment
import com.belvarex.wwchat.common.di.CHAT_BASE_URL
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.uikit.activities.MemberListActivity
import com.sendbird.uikit.fragments.BaseModuleFragment
import com.sendbird.uikit.modules.components.ChannelSettingsMenuComponent.Menu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.chat.ChatServer
import java.time.Duration
import java.util.UUID

/**
 * The group chat's channel settings (the chat UI kit's settings screen as the app's WWChannelSettingsFragment, which
 * the channel's info button opens): its menu has the members and leave rows only, and the members row opens the list.
 */
@RunWith(RobolectricTestRunner::class)
class WWChannelSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private val server = ChatServer()

    /**
     * Holds each activity a test builds, in order, so that teardown can close all of them.
     */
    private val screens = mutableListOf<ActivityController<AppCompatActivity>>()

    @After
    fun signOut() {
        // The screens close and their last frames run here, so none is left for the next test's start.
        screens.forEach { it.pause().stop().destroy() }
        // Idling for a second also runs callbacks posted with delays of up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SendbirdChat.disconnect(null)
        NetworkingSettings.remove(CHAT_BASE_URL)
        server.stop()
    }

    @Test
    fun theMenuKeepsMembersAndLeaveAndTheMembersRowOpensTheList() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        // member-1, the connected user, creates a channel with friend-1 and the custom type
        // direct.
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1")).apply { customType = "direct" }) { c, _ -> channel = c }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        val fragment = WWChannelSettingsFragment().apply { arguments = bundleOf(BaseModuleFragment.KEY_CHANNEL_URL to channel!!.url) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = fragment.module.channelSettingsMenuComponent
        // The menu holds just these two rows, with members first.
        assertEquals(listOf(Menu.MEMBERS, Menu.LEAVE_CHANNEL), menu.params.menuList)
        val members = menu.findMenuView(Menu.MEMBERS) as TextView
        // The row's label counts the channel's members: member-1 and friend-1 make 2.
        assertEquals("Members (2)", members.text.toString())

        members.performClick()
        // The members row starts MemberListActivity with the same channel URL the fragment was
        // given.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MemberListActivity::class.java.name, opened.component?.className)
        assertEquals(channel!!.url, opened.getStringExtra(BaseModuleFragment.KEY_CHANNEL_URL))
    }

    @Test
    fun leavingIsConfirmedThenTheChatServiceRecordsItAndTheScreenCloses() {
        NetworkingSettings.putString(CHAT_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1")).apply { channelUrl = "group_chat_g42" }) { _, _ -> }
        server.addGroup("g42", "group_chat_g42")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        val fragment = WWChannelSettingsFragment().apply { arguments = bundleOf(BaseModuleFragment.KEY_CHANNEL_URL to "group_chat_g42") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.module.channelSettingsMenuComponent.findMenuView(Menu.LEAVE_CHANNEL)!!.performClick()
        assertEquals("join", server.status("g42"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the screen to close") { activity.isFinishing }
        assertEquals("leave", server.status("g42"))
    }
}
