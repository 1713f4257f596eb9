/*
 * Runs the expert chat screen in Robolectric against a conversation engine server made for each
 * test instance. It drives the screen through queueing, answering, messages both ways, typing
 * states, transfer, end and a refused channel. configure clears the SDK's singletons and the local
 * broadcast manager's instance, then points ExpertConnect at the engine's base URL. stop shuts the
 * engine and restores the saved broadcast instance. Robolectric does not run started services, so
 * step hands each queued channel-service intent to one service instance and idles the main looper.
 * until repeats step through waitFor until a condition holds, open also waits for the channel, and
 * holdr reaches the screen's views.
 */
package com.zalnovex.expertconnect

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.waitFor
import com.zalnovex.expertconnect.activity.ChatActivity
import com.zalnovex.expertconnect.activity.ImageViewActivity
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy
import com.zalnovex.expertconnect.api.ExpertConnectChannelApiService
import com.zalnovex.expertconnect.api.IdentityManager
import com.zalnovex.expertconnect.api.model.action.ChatAction
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentChat
import com.zalnovex.expertconnect.view.chat.AgentStatusViewHolder
import com.zalnovex.expertconnect.view.chat.AgentTextViewHolder
import com.zalnovex.expertconnect.view.chat.ClientMediaViewHolder
import com.zalnovex.expertconnect.view.chat.ClientTextViewHolder
import com.zalnovex.expertconnect.view.chat.ComposingChatViewHolder
import com.zalnovex.expertconnect.view.chat.DisconnectedChatViewHolder
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.conversationengine.ConversationEngineServer

/**
 * The expert chat screen on the conversation engine's stand-in: it asks for a channel, waits in the queue until an
 * agent answers, relays the conversation both ways, and ends with the disconnected row; a refused channel shows the
 * service's error.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The engine serves nutrition. The refused-channel test asks for taxes and expects nothing to
     * be queued.
     */
    private val engine = ConversationEngineServer("nutrition")
    /**
     * One service instance receives every forwarded intent. It is created on the first step that
     * needs it.
     */
    private val channelService by lazy { Robolectric.buildService(ExpertConnectChannelApiService::class.java).create().get() }
    /**
     * The manager's static instance field, made accessible through reflection so it can be cleared
     * and later put back.
     */
    private val localBroadcasts = LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
    /**
     * Read when the test instance is constructed, before configure clears the field, so stop can
     * restore it.
     */
    private val earlierLocalBroadcasts = localBroadcasts.get(null)

    @Before
    fun configure() {
        // The SDK as a new process of this test's application has it (its singletons and the local broadcasts'
        // keep the application and the screens of earlier tests; the broadcasts' own come back after the test)...
        for (type in listOf(ExpertConnect::class.java, IdentityManager::class.java)) {
            // Each of these classes keeps its singleton in a static sInstance field. Nulling it
            // drops the object left over from an earlier test.
            type.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
        // With the instance cleared, LocalBroadcastManager.getInstance creates a new manager with
        // no receivers registered by earlier screens.
        localBroadcasts.set(null, null)
        // ...configured as the coaching part's chat sign-in does it, with the engine's address as the endpoint.
        ExpertConnect.getInstance(context).setConfig(ExpertConnectConfig()
            .setEndpoint(engine.baseUrl())
            .setTokenProvider { "token" }
            .setAppName("WW"))
    }

    @After
    fun stop() {
        // The engine stops first, then the broadcast instance saved at construction is restored.
        engine.stop()
        localBroadcasts.set(null, earlierLocalBroadcasts)
    }

    /** As the system does: the requests the screen sends to the channel service reach it. */
    private fun step() {
        // generateSequence stops at the first null, so every service intent started so far is
        // drained. Intents for other services are removed from the queue without being delivered.
        generateSequence { shadowOf(context).nextStartedService }
            .filter { it.component?.className == ExpertConnectChannelApiService::class.java.name }
            .forEach { channelService.onStartCommand(it, 0, 1) }
        // Idles the main looper so that work posted by the service and the screen runs before the
        // condition is checked again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Passes step to waitFor as the action between checks, with what as the label of the wait.
     */
    private fun until(what: String, done: () -> Boolean) = waitFor(what, step = ::step, done = done)

    private fun show(intent: Intent): ChatActivity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()

    private fun open(intent: Intent): ChatActivity {
        val activity = show(intent)
        // open returns only after chatChannel is set, so callers can read its id directly.
        until("channel") { activity.chatChannel != null }
        return activity
    }

    /** The chat's views (a holder takes over the buttons' clicks, so it hands them to the screen as the screen's own does). */
    private val ChatActivity.holdr
        get() = Holdr_ExpertconnectFragmentChat(chatFragment.requireView()).apply { setListener(chatFragment) }

    @Test
    fun chatRunsFromItsRouteOnTheEngine() {
        // The proxy starts the chat screen itself. Idling the looper lets the start be recorded,
        // then its intent is checked to target ChatActivity and opened.
        ExpertConnectApiProxy.getInstance(context).startChat("nutrition", "coach-1")
        shadowOf(Looper.getMainLooper()).idle()
        val activity = open(shadowOf(context).nextStartedActivity.also {
            assertEquals(ChatActivity::class.java.name, it.component?.className)
        })
        val holdr = activity.holdr

        // The engine queues the channel; the screen waits with the input off.
        val channel = engine.queuedChannels().single()
        // Exactly one channel is queued at the engine, and it must be the one the screen holds.
        assertEquals(channel, activity.chatChannel.id)
        assertTrue(activity.chatFragment.isWaitScreenVisible)
        assertFalse(holdr.chatMessage.isEnabled)

        // Once the answer reaches the screen, the input is enabled and the wait screen goes away.
        engine.answer(channel, "coach-1", "Ann", "Coach")
        until("answer") { holdr.chatMessage.isEnabled }
        assertFalse(activity.chatFragment.isWaitScreenVisible)

        engine.say(channel, "coach-1", "Hi, how can I help?")
        // Two rows appear: the agent's join status and its message.
        until("agent's message") { holdr.chatList.adapter!!.itemCount == 2 }

        // An empty message sends nothing; a typed one goes to the engine.
        holdr.send.performClick()
        holdr.chatMessage.setText("Which snacks fit my plan?")
        holdr.send.performClick()
        until("client's message at the engine") { engine.received(channel).isNotEmpty() }
        assertEquals(listOf("Which snacks fit my plan?"), engine.received(channel))
        // The sent message adds a third row and the input field is cleared.
        assertEquals(3, holdr.chatList.adapter!!.itemCount)
        assertEquals("", holdr.chatMessage.text.toString())
    }

    @Test
    fun chatGoesFromQueueThroughMessagesToDisconnect() {
        val activity = open(ChatActivity.newIntent(context, ChatAction.getInstance("nutrition", "coach-1", null, null)))
        val holdr = activity.holdr
        val list = holdr.chatList
        val channel = activity.chatChannel.id

        engine.answer(channel, "coach-1", "Ann", "Coach")
        engine.say(channel, "coach-1", "Hi, how can I help?")
        until("agent's message") { list.adapter!!.itemCount == 2 }
        // sendMessage is called on the activity directly instead of through the send button.
        activity.sendMessage("Which snacks fit my plan?")
        // The agent's joining shows as a status row, the system's notice of it is left out; the agent's typing shows.
        engine.chatState(channel, "coach-1", "composing")
        // Four rows: the join status, the agent's text, the client's text and the composing row.
        until("typing") { list.adapter!!.itemCount == 4 }

        // Rows have view holders only after measure and layout. Without this,
        // findViewHolderForAdapterPosition would find none.
        layout(list)
        assertTrue(list.findViewHolderForAdapterPosition(0) is AgentStatusViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(1) is AgentTextViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(2) is ClientTextViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(3) is ComposingChatViewHolder)
        assertEquals("Hi, how can I help?", (list.findViewHolderForAdapterPosition(1) as AgentTextViewHolder).text.text.toString())

        // paused removes the composing row, transfer adds a status row at position 3, and the end
        // adds the disconnected row, for five rows in all.
        engine.chatState(channel, "coach-1", "paused")
        engine.transfer(channel)
        engine.end(channel)
        until("disconnect") { activity.chatState == 4 }

        layout(list)
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(3) is AgentStatusViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(4) is DisconnectedChatViewHolder)
        assertFalse(holdr.chatMessage.isEnabled)
        // After the end, the connecting view is hidden and the engine reports the channel as
        // disconnected.
        assertEquals(View.GONE, holdr.connecting.connecting.visibility)
        assertEquals("disconnected", engine.state(channel))
    }

    @Test
    fun agentWithoutAFirstNameJoinsWithAStatusRow() {
        val activity = open(ChatActivity.newIntent(context, ChatAction.getInstance("nutrition", "coach-1", null, null)))
        val list = activity.holdr.chatList

        // The agent answers with a null first name, but the join status row still appears.
        engine.answer(activity.chatChannel.id, "coach-1", null, "Coach")
        until("join") { list.adapter!!.itemCount == 1 }

        layout(list)
        val row = list.findViewHolderForAdapterPosition(0) as AgentStatusViewHolder
        // The text is compared after trim, so surrounding whitespace is ignored.
        assertEquals("joined the chat", row.text.text.toString().trim())
    }

    @Test
    fun aPhotoTappedBeforeItsImageLoadsOpensTheViewer() {
        val activity = open(ChatActivity.newIntent(context, ChatAction.getInstance("nutrition", "coach-1", null, null)))
        val list = activity.holdr.chatList
        engine.answer(activity.chatChannel.id, "coach-1", "Ann", "Coach")
        until("answer") { activity.holdr.chatMessage.isEnabled }
        // An 8×8 bitmap compressed to JPEG in memory serves as the photo's content.
        val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val photo = Uri.parse("content://com.android.providers.media.documents/document/breakfast.jpg")
        // The shadow resolver returns these bytes for the content URI, so the screen can open the
        // photo.
        shadowOf(context.contentResolver).registerInputStreamSupplier(photo) { bytes.inputStream() }
        // onImage adds the client's media row at the end of the list.
        activity.chatFragment.onImage(photo)

        // The photo's row is tapped at once, while its image is still loading.
        layout(list)
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)
        assertTrue(row is ClientMediaViewHolder)
        // Tapping the row must open the image viewer even though its image has not finished
        // loading.
        row!!.itemView.performClick()
        assertEquals(ImageViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun channelTheEngineRefusesShowsTheServiceError() {
        // Uses show instead of open because the channel is refused, so chatChannel may never be
        // set and open would never return.
        val activity = show(ChatActivity.newIntent(context, ChatAction.getInstance("taxes", "coach-1", null, null)))
        val holdr = activity.holdr

        // Besides forwarding service intents, each step moves the main looper clock ahead by 500
        // ms, so work posted with a delay can run.
        waitFor("error", step = { step(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }) {
            holdr.connecting.errorText.visibility == View.VISIBLE
        }
        // The error shows the SDK's no-agents string, the input stays off, and the engine queues
        // nothing for taxes.
        assertEquals(context.getString(R.string.expertconnect_no_agents_available), holdr.connecting.errorText.text.toString())
        assertFalse(holdr.chatMessage.isEnabled)
        assertTrue(engine.queuedChannels().isEmpty())
    }

    /**
     * Lays the list out at a fixed 1080×4000 size so its visible rows get bound to view holders.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }
}
