package com.zalnovex.expertconnect

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zalnovex.expertconnect.activity.ChatActivity
import com.zalnovex.expertconnect.api.model.action.ChatAction
import com.zalnovex.expertconnect.api.model.conversationengine.Channel
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelState
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentChat
import com.zalnovex.expertconnect.view.chat.AgentStatusViewHolder
import com.zalnovex.expertconnect.view.chat.AgentTextViewHolder
import com.zalnovex.expertconnect.view.chat.ClientTextViewHolder
import com.zalnovex.expertconnect.view.chat.ComposingChatViewHolder
import com.zalnovex.expertconnect.view.chat.DisconnectedChatViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The expert chat screen as the service's broadcasts drive it: it asks for a channel, waits in the
 * queue, then shows the conversation's elements as they arrive, and ends with the disconnected row.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private val gson = Gson()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun broadcast(action: String, response: android.os.Parcelable) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action).putExtra("response", response))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun event(event: ConversationEvent) = broadcast("com.zalnovex.expertconnect.api.chat.EVENT", event)

    private inline fun <reified T> json(text: String): T = gson.fromJson(text, T::class.java)

    @Test
    fun chatGoesFromQueueThroughMessagesToDisconnect() {
        // Configured as the coaching part's chat sign-in does it; no request leaves this machine.
        ExpertConnect.getInstance(context).setConfig(ExpertConnectConfig()
            .setEndpoint("http://127.0.0.1:9")
            .setTokenProvider { "token" }
            .setAppName("WW"))
        val activity = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.newIntent(context, ChatAction.getInstance("nutrition", "coach-1", null, null))).setup().get()
        val fragment = activity.chatFragment
        val holdr = Holdr_ExpertconnectFragmentChat(fragment.requireView())
        val list = holdr.chatList

        // The screen asks the channel service for a chat channel and shows the wait screen.
        assertTrue("com.zalnovex.expertconnect.api.chat.create_channel" in startedServiceMethods())
        assertTrue(fragment.isWaitScreenVisible)
        assertFalse(holdr.chatMessage.isEnabled)

        val channel = json<Channel>("""{"id":"ch-1","conversationId":"cv-1","state":"queued","estimatedWait":120}""")
        broadcast("com.zalnovex.expertconnect.api.chat.create_channel", channel)
        assertTrue(fragment.isWaitScreenVisible)
        assertEquals(channel, activity.chatChannel)

        event(json<ChannelState>("""{"conversationId":"cv-1","channelId":"ch-1","state":"answered"}"""))
        assertFalse(fragment.isWaitScreenVisible)
        assertTrue(holdr.chatMessage.isEnabled)

        event(json<ChatMessage>("""{"conversationId":"cv-1","channelId":"ch-1","from":"coach-1","body":"Hi, how can I help?"}"""))
        activity.sendMessage("Which snacks fit my plan?")
        event(json<ChatState>("""{"conversationId":"cv-1","channelId":"ch-1","from":"coach-1","state":"composing"}"""))
        // A system notice of a join is left out of the conversation.
        event(json<ChatMessage>("""{"conversationId":"cv-1","channelId":"ch-1","from":"System","body":"Coach (coach-1) has joined the chat."}"""))

        layout(list)
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(0) is AgentTextViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(1) is ClientTextViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(2) is ComposingChatViewHolder)
        assertEquals("Hi, how can I help?", (list.findViewHolderForAdapterPosition(0) as AgentTextViewHolder).text.text.toString())
        assertEquals("", holdr.chatMessage.text.toString())
        assertTrue("com.zalnovex.expertconnect.api.chat.send_message" in startedServiceMethods())

        event(json<ChatState>("""{"conversationId":"cv-1","channelId":"ch-1","from":"coach-1","state":"paused"}"""))
        event(json<ChannelState>("""{"conversationId":"cv-1","channelId":"ch-1","state":"queued"}"""))
        event(json<ChannelState>("""{"conversationId":"cv-1","channelId":"ch-1","state":"disconnected"}"""))

        layout(list)
        assertEquals(4, activity.chatState)
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(2) is AgentStatusViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(3) is DisconnectedChatViewHolder)
        assertFalse(holdr.chatMessage.isEnabled)
        assertEquals(View.GONE, holdr.connecting.connecting.visibility)
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    /** The requests sent to the expert chat's services since the last call. */
    private fun startedServiceMethods(): List<String?> =
        generateSequence { shadowOf(context).nextStartedService }.map { it.getStringExtra("method") }.toList()
}
