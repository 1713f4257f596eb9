/*
 * Tests Sendbird's MessageCollection for a group channel that bob shares with amy. The tests
 * create a collection, initialize it with CACHE_AND_REPLACE_BY_API, and wait on the main looper
 * for the API result. They check the listed messages, the events the handler records, paging back,
 * and the error codes for loading before initialize, for a second initialize and after dispose.
 * Every handler callback is appended to events as a string, so a test can compare the exact order
 * of events.
 */
package com.sendbird.android.collection

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.MessageCollectionCreateParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageUpdateParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/** A group channel's message collection (the tree's BaseMessageCollection): its list, its pages and its handler. */
@RunWith(RobolectricTestRunner::class)
class MessageCollectionTest {
    private lateinit var channel: GroupChannel
    /**
     * Set by start. It stays null when a test never calls start, and tearDown then has nothing to
     * dispose.
     */
    private var collection: MessageCollection? = null
    private val events = mutableListOf<String>()

    private val handler = object : MessageCollectionHandler {
        override fun onMessagesAdded(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>) {
            // Added events include the sending status, and updated events include the event
            // source. A pending send and its confirmation can therefore be told apart.
            events += "added ${context.messagesSendingStatus} ${messages.joinToString { it.message }}"
        }

        override fun onMessagesUpdated(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>) {
            events += "updated ${context.collectionEventSource} ${messages.joinToString { it.message }}"
        }

        override fun onMessagesDeleted(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>) {
            events += "deleted ${messages.joinToString { it.message }}"
        }

        override fun onChannelUpdated(context: GroupChannelContext, channel: GroupChannel) = Unit
        override fun onChannelDeleted(context: GroupChannelContext, channelUrl: String) = Unit
        override fun onHugeGapDetected() = Unit
    }

    @Before
    fun setUp() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", ApplicationProvider.getApplicationContext()), null)
        SendbirdChat.connect("bob", null)
        // lateinit works here only because the callback runs before setUp returns.
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("amy"))) { ch, _ -> channel = ch!! }
    }

    @After
    fun tearDown() {
        collection?.dispose()
        SendbirdChat.disconnect(null)
    }

    private fun send(text: String) = channel.sendUserMessage(text) { _, e -> assertNull(e) }

    /** Runs the main thread's queue until [done] holds (the collection loads on its own worker). */
    private fun <T> await(done: () -> T?): T {
        // The deadline is 5 seconds of wall-clock time, polled every 5 ms. The main looper is
        // idled before each check, because the collection delivers results there. The first
        // non-null value is returned.
        val until = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            if (System.currentTimeMillis() > until) fail("timed out")
            Thread.sleep(5)
        }
    }

    private fun start(params: MessageListParams): List<BaseMessage> {
        val made = SendbirdChat.createMessageCollection(
            MessageCollectionCreateParams(channel, params).apply { messageCollectionHandler = handler },
        )
        collection = made
        var apiResult: List<BaseMessage>? = null
        // The cache result is ignored. Only the API result, with no error allowed, becomes the
        // return value.
        made.initialize(MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API, object : MessageCollectionInitHandler {
            override fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?) = Unit
            override fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?) {
                assertNull(e)
                apiResult = apiResultList
            }
        })
        return await { apiResult }.also {
            // The rest of the first load (change logs, channel refresh) runs on after the result: let it end.
            made.worker.submit(Callable { }).get(5, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun listsTheChannelsMessagesAndItsHandlerHearsAddedUpdatedAndDeletedOnes() {
        // The messages are sent before the collection exists, so they arrive through the first
        // load and raise no handler events.
        listOf("hi", "how are you", "see you").forEach(::send)

        val listed = start(MessageListParams())
        assertEquals(listOf("hi", "how are you", "see you"), listed.map { it.message })
        // All three messages fit in the default params, so the collection has nothing to load in
        // either direction.
        assertFalse(collection!!.hasNext)
        assertFalse(collection!!.hasPrevious)

        send("one more")
        val sent = channel.lastMessage!!
        // A send produces two events: an add while the message is pending, then an update once it
        // is sent.
        assertEquals(listOf("added PENDING one more", "updated EVENT_MESSAGE_SENT one more"), events)

        events.clear()
        channel.updateUserMessage(sent.messageId, UserMessageUpdateParams("one more, edited")) { _, e -> assertNull(e) }
        channel.deleteMessage(listed.first().messageId) { assertNull(it) }
        // The admin message is sent through the SDK's internal channel manager and arrives as a
        // new message that has already succeeded.
        SendbirdChat.sendbirdChatMain.channelManager.sendAdminMessage(channel, "amy joined")
        assertEquals(
            listOf("updated EVENT_MESSAGE_UPDATED one more, edited", "deleted hi", "added SUCCEEDED amy joined"),
            events,
        )
    }

    @Test
    fun pagesBackToTheFirstMessageThenHasNoPrevious() {
        (1..5).forEach { send("m$it") }

        // Two previous and two next around the current time give the newest two messages, and
        // older ones remain.
        assertEquals(listOf("m4", "m5"), start(MessageListParams(2, 2)).map { it.message })
        assertTrue(collection!!.hasPrevious)

        // Each call waits for one page and returns its texts.
        fun previous(): List<String> {
            var page: List<BaseMessage>? = null
            collection!!.loadPrevious { list, e ->
                assertNull(e)
                page = list
            }
            return await { page }.map { it.message }
        }
        assertEquals(listOf("m2", "m3"), previous())
        assertTrue(collection!!.hasPrevious)
        assertEquals(listOf("m1"), previous())
        assertFalse(collection!!.hasPrevious)
        // Once nothing older remains, loadPrevious still succeeds and returns an empty page.
        assertEquals(emptyList<String>(), previous())
    }

    @Test
    fun loadsOnlyBetweenInitializeAndDisposeAndInitializesOnce() {
        send("hi")
        // This collection has no handler and is never initialized.
        val fresh = SendbirdChat.createMessageCollection(MessageCollectionCreateParams(channel, MessageListParams()))
        var code: Int? = null
        fresh.loadPrevious { _, e -> code = e?.code }
        fresh.dispose()
        // Loading before initialize fails with the code 800100, the same code as a second
        // initialize.
        assertEquals(800100, await { code })

        assertEquals(listOf("hi"), start(MessageListParams()).map { it.message })
        code = null
        collection!!.initialize(MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API, object : MessageCollectionInitHandler {
            override fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?) = Unit
            override fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?) {
                code = e?.code
            }
        })
        // A second initialize on an already initialized collection fails through onApiResult.
        assertEquals(800100, await { code })

        collection!!.dispose()
        code = null
        collection!!.loadNext { _, e -> code = e?.code }
        // After dispose, loading fails with a different code.
        assertEquals(800600, await { code })
    }
}
