package com.belvarex.wwchat

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.belvarex.wwchat.channelsettings.WWChannelSettingsFragment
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

/**
 * The group chat's channel settings (the chat UI kit's settings screen as the app's WWChannelSettingsFragment, which
 * the channel's info button opens): its menu has the members and leave rows only, and the members row opens the list.
 */
@RunWith(RobolectricTestRunner::class)
class WWChannelSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun signOut() = SendbirdChat.disconnect(null)

    @Test
    fun theMenuKeepsMembersAndLeaveAndTheMembersRowOpensTheList() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1")).apply { customType = "direct" }) { c, _ -> channel = c }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WWChannelSettingsFragment().apply { arguments = bundleOf(BaseModuleFragment.KEY_CHANNEL_URL to channel!!.url) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = fragment.module.channelSettingsMenuComponent
        assertEquals(listOf(Menu.MEMBERS, Menu.LEAVE_CHANNEL), menu.params.menuList)
        val members = menu.findMenuView(Menu.MEMBERS) as TextView
        assertEquals("Members (2)", members.text.toString())

        members.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MemberListActivity::class.java.name, opened.component?.className)
        assertEquals(channel!!.url, opened.getStringExtra(BaseModuleFragment.KEY_CHANNEL_URL))
    }
}
