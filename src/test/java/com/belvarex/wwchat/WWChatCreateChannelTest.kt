/*
 * Hosts WWChatCreateChannelFragment in a bare AppCompatActivity under Robolectric, after
 * connecting three users so the chat SDK knows them, with member-1 connected last as the current
 * user. The picker's checkboxes are found by walking the view tree with boxes, while the header's
 * Create is a Compose node found through its semantics. Tapping Create should start
 * ChannelActivity for a channel of the current user and the ticked user, and finish the host.
 */
package com.belvarex.wwchat

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.composeNodes
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.wwchat.createchannel.WWChatCreateChannelFragment
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.InitParams
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.fragments.BaseModuleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The group chat's create channel screen (the chat UI kit's create channel screen as the app's
 * WWChatCreateChannelFragment, with its own header): the picked users and the member make the new channel, which opens.
 */
@RunWith(RobolectricTestRunner::class)
class WWChatCreateChannelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Disconnects after each test so the SDK's current user does not carry over.
     */
    @After
    fun signOut() = SendbirdChat.disconnect(null)

    /**
     * Depth-first and in child order, so the boxes come out in the order the screen lays them out.
     */
    private fun boxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { boxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHeadersCreateMakesAChannelOfThePickedUsersAndOpensIt() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        // Connecting friend-1 and friend-2 first makes them known users; member-1, connected last,
        // is the one the screen runs as.
        SendbirdChat.connect("friend-1", null)
        SendbirdChat.connect("friend-2", null)
        SendbirdChat.connect("member-1", null)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WWChatCreateChannelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        wakeComposeDispatcher()
        shadowOf(Looper.getMainLooper()).idle()

        val users = boxes(fragment.requireView())
        // The picker lists the other two users in the order they connected, and does not list the
        // current user.
        assertEquals(listOf("friend-1", "friend-2"), users.map { it.text.toString() })
        // Ticks only friend-2, so friend-1 must be left out of the new channel.
        users[1].performClick()
        // The click action is captured inside the wait, once the header's node appears, and is
        // invoked after the wait ends.
        lateinit var create: () -> Unit
        waitFor("the header's Create") {
            composeNodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Create" } == true }
                ?.let { create = { it.config[SemanticsActions.OnClick].action!!.invoke() } } != null
        }
        create()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelActivity::class.java.name, opened.component?.className)
        var channel: GroupChannel? = null
        // The new channel's URL comes from the opened intent's KEY_CHANNEL_URL extra; the !! fails
        // if the extra is missing.
        GroupChannel.getChannel(opened.getStringExtra(BaseModuleFragment.KEY_CHANNEL_URL)!!) { c, _ -> channel = c }
        // The members are the creator plus the ticked user only.
        assertEquals(setOf("member-1", "friend-2"), channel!!.members.map { it.userId }.toSet())
        // The create screen finishes itself once the channel opens.
        assertTrue(activity.isFinishing)
    }
}
