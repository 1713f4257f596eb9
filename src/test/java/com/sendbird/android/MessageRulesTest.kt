/*
 * Tests the Sendbird message rules a chat screen depends on. These are paging by timestamp with
 * MessageChunk tracking the loaded span, and how edits, deletes and reads change a channel's
 * update action in an ordered list. They also cover the purge offset that only moves forward, the
 * pending and failed copies of a send that cannot go out, and unread counts per channel and in
 * total. Each test starts a new SDK app connected as alice, and channels always include bob.
 */
package com.sendbird.android

import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageOffset
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.collection.ChunkCoversLatestMessage
import com.sendbird.android.collection.LatestMessageSelector
import com.sendbird.android.collection.UpdateAction
import com.sendbird.android.collection.calculateUpdateAction
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.GroupChannelSortComparisonData
import com.sendbird.android.internal.channel.GroupChannelSortData
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.mergedOrNew
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageUpdateParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message rules a chat screen rests on: paging, edit and delete, failed sends, unread counts. */
@RunWith(RobolectricTestRunner::class)
class MessageRulesTest {

    @Before
    fun setUp() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", ApplicationProvider.getApplicationContext()), null)
        SendbirdChat.connect("alice", null)
    }

    private fun channel(name: String): GroupChannel {
        var made: GroupChannel? = null
        // The callback must run before createChannel returns. Otherwise the !! fails.
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("bob")).apply { this.name = name }) { ch, _ -> made = ch }
        return made!!
    }

    private fun send(channel: GroupChannel, text: String): UserMessage {
        var sent: UserMessage? = null
        // The send must succeed. The message is taken from the callback, which has to run before
        // sendUserMessage returns.
        channel.sendUserMessage(text) { m, e -> assertNull(e); sent = m }
        return sent!!
    }

    private fun page(channel: GroupChannel, ts: Long, previous: Int, next: Int): List<BaseMessage> {
        var page: List<BaseMessage>? = null
        // previous and next are the counts of messages to load before and after ts.
        channel.getMessagesByTimestamp(ts, MessageListParams(previous, next)) { list, e -> assertNull(e); page = list }
        return page!!
    }

    private fun List<BaseMessage>.ids() = map { it.messageId }
    /**
     * The chunk spans the earliest to the latest createdAt in the page. On an empty list, minOf
     * throws.
     */
    private fun List<BaseMessage>.chunk() = MessageChunk(minOf { it.createdAt }, maxOf { it.createdAt })

    /**
     * The ordering is fixed to LATEST_LAST_MESSAGE, more pages are always assumed and the list is
     * never empty, so only shown and belongs vary.
     */
    private fun action(channel: GroupChannel, base: GroupChannel, shown: Boolean = true, belongs: Boolean = true) =
        GroupChannelSortData(
            GroupChannelListQueryOrder.LATEST_LAST_MESSAGE, channel, GroupChannelSortComparisonData.from(base),
            hasMore = true, listEmpty = false, channelBelongsTo = { belongs }, containsChannel = { shown },
        ).calculateUpdateAction()

    @Test
    fun pagingWidensTheLoadedChunkUntilItCoversTheLatestMessage() {
        val ch = channel("a")
        // A channel with no message is never covered: there is always something to load.
        assertFalse(ChunkCoversLatestMessage(MessageChunk(0, Long.MAX_VALUE - 1))(ch))
        val sent = (1..5).map { send(ch, "m$it") }

        // Starting from Long.MAX_VALUE with 2 previous and 0 next gives the two newest messages,
        // m4 and m5.
        val newest = page(ch, Long.MAX_VALUE, 2, 0)
        assertEquals(sent.takeLast(2).ids(), newest.ids())
        // mergedOrNew on a null chunk simply returns the new chunk.
        var chunk = (null as MessageChunk?).mergedOrNew(newest.chunk())
        assertTrue(ChunkCoversLatestMessage(chunk)(ch))

        // Paging back 2 from the chunk's oldest timestamp, which is m4's, gives m2 and m3. The
        // message at that timestamp is not repeated.
        val older = page(ch, chunk.oldestTs, 2, 0)
        assertEquals(sent.subList(1, 3).ids(), older.ids())
        chunk = chunk.mergedOrNew(older.chunk())
        // After the merge, the chunk's oldest edge has moved back to m2.
        assertEquals(sent[1].createdAt, chunk.oldestTs)

        // A message after the chunk leaves a next page to load; loading it covers the channel again.
        val late = send(ch, "m6")
        assertFalse(ChunkCoversLatestMessage(chunk)(ch))
        // Paging forward 2 from m5's timestamp yields only m6, because m5 itself is excluded and
        // no later message exists.
        val next = page(ch, chunk.latestTs, 0, 2)
        assertEquals(listOf(late.messageId), next.ids())
        chunk = chunk.mergedOrNew(next.chunk())
        assertTrue(ChunkCoversLatestMessage(chunk)(ch))
        assertEquals(late.messageId, LatestMessageSelector(ch)?.messageId)
    }

    @Test
    fun editingKeepsAChannelInPlaceButDeletingItsLastMessageMovesItOutOfTheLoadedRange() {
        val b = channel("b")
        val a = channel("a")
        val early = send(b, "early")
        send(a, "middle")
        val late = send(b, "late")
        // b's last message "late" is newer than a's "middle", so b ranks ahead of the base.
        // Because it is shown, the result is UPDATE.
        assertEquals(UpdateAction.UPDATE, action(b, base = a))

        b.updateUserMessage(late.messageId, UserMessageUpdateParams("late, edited")) { _, e -> assertNull(e) }
        assertEquals("late, edited", b.lastMessage?.message)
        // Editing changes the text but not createdAt, so b keeps its rank.
        assertEquals(late.createdAt, LatestMessageSelector(b)?.createdAt)
        assertEquals(UpdateAction.UPDATE, action(b, base = a))

        b.deleteMessage(late) { e -> assertNull(e) }
        assertEquals(early.messageId, LatestMessageSelector(b)?.messageId)
        // After the delete, b's latest message is "early", which is older than a's "middle". b
        // therefore drops behind the base and out of the loaded range.
        assertEquals(UpdateAction.DELETE, action(b, base = a))
        assertEquals(listOf(early.messageId), page(b, Long.MAX_VALUE, 10, 0).ids())

        // The channel's purge offset only moves forward; an offset the server leaves out is kept.
        val offset = MessageOffset.from(JsonParser.parseString("""{"ts_message_offset":0,"message_purge_offset":${late.createdAt}}"""))
        val older = JsonParser.parseString("""{"message_purge_offset":${early.createdAt}}""")
        // A purge offset older than the current one changes nothing.
        assertEquals(MessageOffset.UpdateResult.NONE, offset.update(MessageOffset.from(older)))
        val newer = JsonParser.parseString("""{"message_purge_offset":${late.createdAt + 1}}""")
        // A newer purge offset is taken and reported as PUBLIC, and max() now returns it.
        assertEquals(MessageOffset.UpdateResult.PUBLIC, offset.update(MessageOffset.from(newer)))
        assertEquals(late.createdAt + 1, offset.max())
    }

    @Test
    fun aMessageThatCannotBeSentFailsWithItsErrorWhileThePendingOneStaysPending() {
        val ch = channel("f")
        var failed: UserMessage? = null
        var error: SendbirdException? = null
        // An empty text cannot be sent. The call returns the pending message at once, while the
        // callback receives a failed copy.
        val pending = ch.sendUserMessage("") { m, e -> failed = m; error = e }!!
        assertEquals(SendingStatus.PENDING, pending.sendingStatus)
        assertEquals(SendingStatus.FAILED, failed!!.sendingStatus)
        // The failed copy shares the pending message's requestId and carries the error's code.
        assertEquals(pending.requestId, failed!!.requestId)
        assertEquals(error!!.code, failed!!.errorCode)
        // Nothing from the failed send reached the channel.
        assertEquals(emptyList<Long>(), page(ch, Long.MAX_VALUE, 10, 0).ids())
    }

    @Test
    fun messagesFromOthersCountUnreadUntilReadOrLeft() {
        val x = channel("x")
        val y = channel("y")
        send(x, "mine")
        // A user's own message never counts as unread for that user.
        assertEquals(0, x.unreadMessageCount)

        // Reconnecting as bob makes the next three messages come from another member. Reconnecting
        // as alice then reads the counts from her side.
        SendbirdChat.connect("bob", null)
        send(x, "hi")
        send(y, "hey")
        send(y, "there")
        SendbirdChat.connect("alice", null)
        assertEquals(1, x.unreadMessageCount)
        assertEquals(2, y.unreadMessageCount)
        var total = -1
        SendbirdChat.getTotalUnreadMessageCount { count, e -> assertNull(e); total = count }
        // The total is 1 unread in x plus 2 in y, which makes 3.
        assertEquals(3, total)

        // Reading a channel keeps its place in the loaded list: it is updated, not moved.
        y.markAsRead { e -> assertNull(e) }
        assertEquals(0, y.unreadMessageCount)
        assertEquals(UpdateAction.UPDATE, action(y, base = x))

        // Leaving x removes its unread message from the total. y was already read, so the total
        // drops to 0.
        x.leave { e -> assertNull(e) }
        SendbirdChat.getTotalUnreadMessageCount { count, _ -> total = count }
        assertEquals(0, total)
        // belongs is worked out from whether alice is still a member of x. After leaving she is
        // not, so the shown channel is deleted.
        assertEquals(UpdateAction.DELETE, action(x, base = y, belongs = x.getMember("alice") != null))
    }
}
