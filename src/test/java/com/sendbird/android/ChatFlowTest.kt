package com.sendbird.android

import androidx.test.core.app.ApplicationProvider
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageUpdateParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat as the app drives it: one user makes a channel, both talk, read, edit and delete. */
@RunWith(RobolectricTestRunner::class)
class ChatFlowTest {

    private lateinit var channel: GroupChannel

    @Before
    fun setUp() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", ApplicationProvider.getApplicationContext()), null)
        signIn("alice")
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("bob")).apply { name = "walk" }) { ch, e ->
            assertNull(e)
            channel = ch!!
        }
    }

    private fun signIn(userId: String) = SendbirdChat.connect(userId) { user, e ->
        assertNull(e)
        assertEquals(userId, user!!.userId)
    }

    private fun send(text: String): UserMessage {
        var sent: UserMessage? = null
        channel.sendUserMessage(text) { m, e ->
            assertNull(e)
            sent = m
        }
        return sent!!
    }

    private fun load(ts: Long, params: MessageListParams): List<BaseMessage> {
        var result: List<BaseMessage>? = null
        channel.getMessagesByTimestamp(ts, params) { list, e ->
            assertNull(e)
            result = list
        }
        return result!!
    }

    @Test
    fun sendReadEditAndDeleteReachTheOtherMemberAndItsHandler() {
        val first = send("hi")
        val second = send("are you coming?")
        assertEquals(SendingStatus.SUCCEEDED, second.sendingStatus)
        assertEquals(second.messageId, channel.lastMessage!!.messageId)
        assertEquals(0, channel.unreadMessageCount)

        signIn("bob")
        val events = mutableListOf<String>()
        SendbirdChat.addChannelHandler("test", object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) { events += "received ${message.message}" }
            override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) { events += "updated ${message.message}" }
            override fun onMessageDeleted(channel: BaseChannel, msgId: Long) { events += "deleted $msgId" }
        })
        assertEquals(2, channel.unreadMessageCount)
        SendbirdChat.getTotalUnreadMessageCount { count, e -> assertNull(e); assertEquals(2, count) }
        channel.markAsRead { assertNull(it) }
        assertEquals(0, channel.unreadMessageCount)

        var refused: SendbirdException? = null
        channel.updateUserMessage(first.messageId, UserMessageUpdateParams("changed")) { m, e -> assertNull(m); refused = e }
        assertEquals(900020, refused!!.code)

        signIn("alice")
        channel.updateUserMessage(first.messageId, UserMessageUpdateParams("hello")) { m, e ->
            assertNull(e)
            assertEquals("hello", m!!.message)
        }
        channel.deleteMessage(second) { assertNull(it) }
        assertEquals(first.messageId, channel.lastMessage!!.messageId)
        assertEquals(listOf("hello"), load(Long.MAX_VALUE, MessageListParams(10, 0)).map { it.message })
        assertEquals(listOf("updated hello", "deleted ${second.messageId}"), events)
        SendbirdChat.removeChannelHandler("test")
    }

    @Test
    fun messagesArePagedAroundATimestampOldestFirst() {
        val sent = (1..5).map { send("m$it") }
        val middle = sent[2].createdAt

        assertEquals(listOf("m2", "m3", "m4"), load(middle, MessageListParams(1, 1).apply { inclusive = true }).map { it.message })
        assertEquals(listOf("m1", "m2"), load(middle, MessageListParams(5, 0)).map { it.message })
        assertEquals(listOf("m5", "m4"), load(middle, MessageListParams(0, 5).apply { reverse = true }).map { it.message })
        assertEquals(emptyList<String>(), load(0, MessageListParams(5, 0)).map { it.message })
    }

    @Test
    fun outsidersAndEmptyMessagesAreRefused() {
        val failed = channel.sendUserMessage("") { m, e ->
            assertEquals(SendingStatus.FAILED, m!!.sendingStatus)
            assertNotNull(e)
        }
        assertEquals(SendingStatus.FAILED, failed!!.sendingStatus)

        signIn("carol")
        channel.sendUserMessage("let me in") { m, e ->
            assertNull(m)
            assertEquals(900020, e!!.code)
        }
        var refused: SendbirdException? = null
        channel.getMessagesByTimestamp(-1, MessageListParams()) { _, e -> refused = e }
        assertEquals(900020, refused!!.code)
    }

    @Test
    fun theLastMemberLeavingRemovesTheChannel() {
        channel.leave { assertNull(it) }
        signIn("bob")
        channel.leave { assertNull(it) }
        GroupChannel.getChannel(channel.url) { ch, e ->
            assertNull(ch)
            assertEquals(400201, e!!.code)
        }
    }
}
