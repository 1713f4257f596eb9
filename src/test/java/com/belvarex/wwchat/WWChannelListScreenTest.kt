/*
 * Puts the app's channel list fragment in a bare AppCompatActivity and checks which channels it
 * lists, how its rows look and what it opens. Each test initialises the chat SDK with a new app ID
 * and connects as other users to create channels. It then connects as member-1, so the list shows
 * member-1's channels. Rows are read from the list component's RecyclerView after the main looper
 * idles, so only the rows laid out at that point are seen.
 */
package com.belvarex.wwchat

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.wwchat.channellist.WWChannelListFragment
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.fragments.BaseModuleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The group chat's channel list (the chat UI kit's channel list screen as the app's WWChannelListFragment, which the
 * chat screen shows with the deep link's arguments): it lists the member's channels and opens the linked one once.
 */
@RunWith(RobolectricTestRunner::class)
class WWChannelListScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Disconnects the SDK after each test, so the next test's init and connect start with no
     * signed-in user.
     */
    @After
    fun signOut() = SendbirdChat.disconnect(null)

    private fun channel(name: String, vararg others: String): GroupChannel {
        var made: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(others.toList()).apply { this.name = name }) { c, _ -> made = c }
        // The callback must have run before createChannel returns; if it has not, made is still
        // null and !! throws.
        return made!!
    }

    @Test
    fun theListShowsTheMembersChannelsAndOpensTheLinkedOneOnce() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("friend-3", null)
        // This channel is created while friend-3 is connected and does not include member-1, so it
        // must not appear in member-1's list.
        channel("Not mine", "friend-4")
        SendbirdChat.connect("member-1", null)
        channel("Walking club", "friend-1")
        val linked = channel("Recipe swap", "friend-2")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WWChannelListFragment().apply {
            // These arguments ask the fragment to open the channel named by chat_channel_url once
            // its list loads.
            arguments = bundleOf("navigate_into_chat" to true, "chat_channel_url" to linked.url)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (fragment.module.channelListComponent.rootView as RecyclerView).let { list -> (0 until list.childCount).map(list::getChildAt) }
        assertEquals(setOf("Walking club", "Recipe swap"), rows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }.toSet())
        // Both rows hide the member count view.
        assertEquals(listOf(View.GONE, View.GONE), rows.map { it.findViewById<View>(R.id.tvMemberCount).visibility })

        // nextStartedActivity takes the started intent off the queue, so the null check further
        // down sees only activities started after this point.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelActivity::class.java.name, opened.component?.className)
        assertEquals(linked.url, opened.getStringExtra(BaseModuleFragment.KEY_CHANNEL_URL))

        channel("Book club", "friend-1")
        // Reloading the list, now with a new channel in it, must not open the linked channel a
        // second time.
        fragment.viewModel.loadInitial()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFileAsTheLastMessageShowsItsSenderAndItsKind() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        val walking = channel("Walking club", "friend-1")
        val recipes = channel("Recipe swap", "friend-1")
        // friend-1 takes the nickname Robin and sends a file into each channel, making that file
        // the last message of each.
        SendbirdChat.connect("friend-1", null)
        SendbirdChat.updateCurrentUserInfo("Robin", null, null)
        walking.sendFileMessage(FileMessageCreateParams().apply { fileUrl = "https://files.example/walk.png"; mimeType = "image/png" }, null)
        recipes.sendFileMessage(FileMessageCreateParams().apply { fileUrl = "https://files.example/menu.pdf"; mimeType = "application/pdf" }, null)
        // member-1 connects again, so the list shows member-1's channels with friend-1's files as
        // their last messages.
        SendbirdChat.connect("member-1", null)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WWChannelListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (fragment.module.channelListComponent.rootView as RecyclerView).let { list -> (0 until list.childCount).map(list::getChildAt) }
        val lastMessages = rows.associate {
            it.findViewById<TextView>(R.id.tvTitle).text.toString() to it.findViewById<TextView>(R.id.tvLastMessage).text.toString()
        }
        // The image MIME type gives the image wording and the PDF the general file wording, each
        // after the sender's nickname.
        assertEquals(mapOf("Walking club" to "Robin sent a image", "Recipe swap" to "Robin sent a file"), lastMessages)
    }
}
