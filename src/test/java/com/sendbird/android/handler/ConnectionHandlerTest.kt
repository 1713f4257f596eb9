/*
 * Tests the Sendbird connection and channel handlers registered under the key "app". A connection
 * handler hears connect and disconnect only until it is removed. A channel event raised on another
 * thread reaches the handler only when the main looper runs.
 */
package com.sendbird.android.handler

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's connection and channel handlers, as the SDK hands events to them (ConnectionHandler.kt, ThreadOptionBroadcaster). */
@RunWith(RobolectricTestRunner::class)
class ConnectionHandlerTest {
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // setUp does not connect, so each test chooses when and as whom to connect.
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", ApplicationProvider.getApplicationContext()), null)
    }

    @Test
    fun aConnectionHandlerHearsSignInAndOutUntilRemoved() {
        SendbirdChat.addConnectionHandler("app", object : ConnectionHandler {
            override fun onConnected(userId: String) { events += "connected $userId" }
            override fun onDisconnected(userId: String) { events += "disconnected $userId" }
            override fun onReconnectStarted() = Unit
            override fun onReconnectSucceeded() = Unit
            override fun onReconnectFailed() = Unit
        })
        SendbirdChat.connect("alice", null)
        SendbirdChat.disconnect(null)
        // After removal, the second connect below must not be recorded.
        SendbirdChat.removeConnectionHandler("app")
        SendbirdChat.connect("alice", null)
        // Only the first connect and its disconnect were heard.
        assertEquals(listOf("connected alice", "disconnected alice"), events)
    }

    @Test
    fun channelEventsFromAnotherThreadReachTheAppsHandlerOnTheMainThread() {
        SendbirdChat.connect("alice", null)
        var channel: GroupChannel? = null
        // The channel is taken from the callback and used later on the sender thread.
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("bob"))) { ch, _ -> channel = ch }
        SendbirdChat.addChannelHandler("app", object : BaseChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) = Unit
            override fun onChannelChanged(channel: BaseChannel) {
                events += if (Looper.myLooper() == Looper.getMainLooper()) "main" else "worker"
            }
        })
        // The sender thread finishes before the check, so the event has been raised but not yet
        // delivered.
        val sender = Thread { channel!!.sendUserMessage("hi", null) }
        sender.start()
        sender.join()
        // Nothing has reached the handler while the main looper stays idle.
        assertEquals(emptyList<String>(), events)
        // Running the main looper delivers the change, and the handler records that it ran on the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("main"), events)
    }
}
