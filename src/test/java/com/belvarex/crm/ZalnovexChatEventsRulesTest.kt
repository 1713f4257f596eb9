package com.belvarex.crm

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatReceiver
import com.belvarex.host.waitFor
import com.google.gson.Gson
import com.zalnovex.expertconnect.ExpertConnect
import com.zalnovex.expertconnect.ExpertConnectConfig
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy
import com.zalnovex.expertconnect.api.IdentityManager
import com.zalnovex.expertconnect.api.model.conversationengine.AddParticipant
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coach chat's event streams on the Zalnovex provider: each keeps its own receiver of the SDK's conversation events. */
@RunWith(RobolectricTestRunner::class)
class ZalnovexChatEventsRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = "com.zalnovex.expertconnect.api.chat.EVENT"

    @After
    fun tearDown() {
        // the chat SDK's singletons as a new process has them (they keep this test's application)
        for (type in listOf(ExpertConnect::class.java, IdentityManager::class.java)) {
            type.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun receivers(): Int = LocalBroadcastManager.getInstance(app).let { manager ->
        (LocalBroadcastManager::class.java.getDeclaredField("mActions").apply { isAccessible = true }.get(manager) as Map<String, List<*>>)[events]?.size ?: 0
    }

    private fun send(type: Class<out ConversationEvent>, json: String) =
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(events).putExtra("response", Gson().fromJson(json, type)))

    /**
     * The provider's wait for the coach, then the chat screen's messages, subscribe as the app does: the wait ends as the
     * coach joins, and it drops its own receiver, not the messages'.
     */
    @Test
    fun theCoachsMessagesGoOnAfterTheWaitForTheCoachEnds() {
        ExpertConnect.getInstance(app).setConfig(ExpertConnectConfig().setEndpoint("http://localhost/").setTokenProvider { "token" })
        val receiver = ZalnovexChatReceiver(app).apply { setApi(ExpertConnectApiProxy.getInstance(app)) }
        val earlier = receivers()
        val joined = receiver.createAgentJoinedObservable()!!.subscribe()
        waitFor("the wait for the coach") { receivers() == earlier + 1 }
        val messages = mutableListOf<ChatNativeMessage>()
        val subscription = receiver.createMessageObservable()!!.subscribe { messages.add(it) }
        waitFor("the chat's messages") { receivers() == earlier + 2 }

        send(AddParticipant::class.java, """{"conversationId":"c1","channelId":"ch-1","userId":"coach-1"}""")
        waitFor("the coach's joining") { joined.isUnsubscribed }
        send(ChatMessage::class.java, """{"conversationId":"c1","channelId":"ch-1","from":"coach-1","body":"An apple is zero points."}""")
        waitFor("the coach's message") { messages.isNotEmpty() }
        assertEquals("An apple is zero points.", messages.single().getMessageText())
        subscription.unsubscribe()
    }
}
