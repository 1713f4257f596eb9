/*
 * Checks three parts of the expert chat without a server. The first is how
 * ChatViewHolder.getViewLayout picks a row layout from an element's sender, owner and kind. The
 * second is how a history response, parsed with the custom Gson deserializers, becomes chat
 * elements while recording who took part. The third is how Stomp.read splits a raw frame into
 * headers and body. Elements and histories are built from JSON literals or constructors, so the
 * tests depend on the field names the model classes declare. Robolectric supplies Uri and the
 * context that getMessages needs.
 */
package com.zalnovex.expertconnect

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalnovex.expertconnect.api.ConversationHistoryItemDetailDeserializer
import com.zalnovex.expertconnect.api.FormItemDeserializer
import com.zalnovex.expertconnect.api.model.conversationengine.AddParticipant
import com.zalnovex.expertconnect.api.model.conversationengine.ChatInfoMessage
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage
import com.zalnovex.expertconnect.api.model.conversationengine.ClientImage
import com.zalnovex.expertconnect.api.model.conversationengine.ClientPDF
import com.zalnovex.expertconnect.api.model.conversationengine.Participant
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand
import com.zalnovex.expertconnect.api.model.form.FormItem
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryItemDetail
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryResponse
import com.zalnovex.expertconnect.util.Stomp
import com.zalnovex.expertconnect.view.chat.AgentInlineSurveyViewHolder
import com.zalnovex.expertconnect.view.chat.AgentMediaViewHolder
import com.zalnovex.expertconnect.view.chat.AgentPDFViewHolder
import com.zalnovex.expertconnect.view.chat.AgentStatusViewHolder
import com.zalnovex.expertconnect.view.chat.AgentSurveyViewHolder
import com.zalnovex.expertconnect.view.chat.AgentTextViewHolder
import com.zalnovex.expertconnect.view.chat.ChatViewHolder
import com.zalnovex.expertconnect.view.chat.ClientMediaViewHolder
import com.zalnovex.expertconnect.view.chat.ClientTextViewHolder
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Which row each chat element gets, how a conversation's history becomes chat elements, and how the engine's
 * STOMP frames that carry them are read.
 */
@RunWith(RobolectricTestRunner::class)
class ChatElementsTest {

    private val gson = Gson()

    @Test
    fun eachElementGetsTheRowOfItsSenderAndKind() {
        // Parsed with a plain Gson and left at the default owner, so a message from coach selects
        // the agent text row.
        val agentText = gson.fromJson("""{"from":"coach","body":"hi"}""", ChatMessage::class.java)
        // Forms are parsed through the registered FormItem deserializer, which builds each item of
        // formData.
        val forms = GsonBuilder().registerTypeAdapter(FormItem::class.java, FormItemDeserializer()).create()
        // Only a form flagged inline whose one item is a checkbox is answered inside the chat.
        val inlineForm = forms.fromJson("""{"formContents":{"inline":true,"formData":[{"type":"checkbox"}]}}""",
            RenderFormCommand::class.java)
        // It has the same inline flag but a text item, so it gets the full survey row instead.
        val pageForm = forms.fromJson("""{"formContents":{"inline":true,"formData":[{"type":"text"}]}}""",
            RenderFormCommand::class.java)
        // Constructed with a sender, so it counts as the agent's media. The one-argument Uri form
        // below is the client's own image.
        val agentImage = ClientImage("coach", Uri.parse("https://media/a.jpg"), "cv", "ch", 0, false)

        assertEquals(AgentTextViewHolder.LAYOUT, ChatViewHolder.getViewLayout(agentText))
        // setOwner(1) switches the same message to the client's text row. apply returns the
        // message itself, so agentText stays changed after this.
        assertEquals(ClientTextViewHolder.LAYOUT, ChatViewHolder.getViewLayout(agentText.apply { setOwner(1) }))
        assertEquals(ClientMediaViewHolder.LAYOUT, ChatViewHolder.getViewLayout(ClientImage(Uri.parse("file:///p.jpg"))))
        assertEquals(AgentMediaViewHolder.LAYOUT, ChatViewHolder.getViewLayout(agentImage))
        assertEquals(AgentPDFViewHolder.LAYOUT,
            ChatViewHolder.getViewLayout(ClientPDF("coach", Uri.parse("https://media/a.pdf"), "cv", "ch", 0, false)))
        assertEquals(AgentInlineSurveyViewHolder.LAYOUT, ChatViewHolder.getViewLayout(inlineForm))
        assertEquals(AgentSurveyViewHolder.LAYOUT, ChatViewHolder.getViewLayout(pageForm))
        // An info message such as a transfer notice gets the status row.
        assertEquals(AgentStatusViewHolder.LAYOUT, ChatViewHolder.getViewLayout(ChatInfoMessage("transfer")))
    }

    @Test
    fun historyKeepsTheConversationAndRecordsWhoTookPart() {
        // The item deserializer builds each detail from its type string. The date format matches
        // the timestamps in the JSON.
        val gson = GsonBuilder()
            .registerTypeAdapter(ConversationHistoryItemDetail::class.java, ConversationHistoryItemDetailDeserializer())
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create()
        val history = gson.fromJson("""{"journeys":[{"journeyId":"j1","date":"2026-01-02 10:00:00","details":[
            {"type":"AddParticipant","date":"2026-01-02 10:00:01","request":null,
             "response":{"userId":"coach-1","fullName":"Ann Coach","avatarUrl":"https://a/ann.png"}},
            {"type":"ChatMessage","date":"2026-01-02 10:00:02","request":null,
             "response":{"from":"System","body":"Ann (coach-1) has joined the chat."}},
            {"type":"ChatMessage","date":"2026-01-02 10:00:03","request":null,
             "response":{"from":"coach-1","body":"Hello"}},
            {"type":"ChatMessage","date":"2026-01-02 10:00:04","request":{"from":"me","body":"Hi"},
             "response":{"from":"me","body":"Hi"}},
            {"type":"ChannelState","date":"2026-01-02 10:00:05","request":null,"response":{"state":"queued"}},
            {"type":"ChannelState","date":"2026-01-02 10:00:06","request":null,"response":{"state":"answered"}}
        ]}]}""", ConversationHistoryResponse::class.java)

        // Before the messages are built no participant is known, not even the system.
        assertSame(Participant.UNKNOWN, history.getParticipant("System"))

        // Building the messages fills the participant table as a side effect. That is why the
        // lookups give different answers before and after this call.
        val messages = history.getMessages(ApplicationProvider.getApplicationContext())

        // Six details give four elements. The system's join notice is left out, and only one of
        // the two channel states becomes an info element.
        assertEquals(4, messages.size)
        assertTrue(messages[0] is AddParticipant)
        assertEquals("Hello", (messages[1] as ChatMessage).body)
        // Owner 0 marks the agent's message. Owner 1 marks the client's, whose entry carries a
        // request.
        assertEquals(0, messages[1].owner)
        assertEquals(1, messages[2].owner)
        assertTrue(messages[3] is ChatInfoMessage)
        assertEquals("https://a/ann.png", history.getParticipant("coach-1").avatarUrl)
        // After building, the system sender resolves to the FROM_SYSTEM constant and any other
        // unknown id resolves to UNKNOWN. Both are compared by identity.
        assertSame(Participant.FROM_SYSTEM, history.getParticipant("System"))
        assertSame(Participant.UNKNOWN, history.getParticipant("someone-else"))
    }

    @Test
    fun historyEntriesThatLeaveOutTheirRequestOrResponseStillParse() {
        val gson = GsonBuilder()
            .registerTypeAdapter(ConversationHistoryItemDetail::class.java, ConversationHistoryItemDetailDeserializer())
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create()
        // A server that leaves null fields out sends the agent's message without a request, the client's without a
        // response.
        val history = gson.fromJson("""{"journeys":[{"journeyId":"j1","date":"2026-01-02 10:00:00","details":[
            {"type":"ChatMessage","date":"2026-01-02 10:00:03","response":{"from":"coach-1","body":"Hello"}},
            {"type":"ChatMessage","date":"2026-01-02 10:00:04","request":{"from":"me","body":"Hi"}}
        ]}]}""", ConversationHistoryResponse::class.java)

        val messages = history.getMessages(ApplicationProvider.getApplicationContext())

        // An entry with only a response becomes the agent's message and one with only a request
        // becomes the client's. Both still yield a message, in their order.
        assertEquals(listOf("Hello", "Hi"), messages.map { (it as ChatMessage).body })
        assertEquals(listOf(0, 1), messages.map { it.owner })
    }

    @Test
    fun frameKeepsHeaderValuesWithColonsAndEmptyOnes() {
        // A broker's message ids may hold colons (the ack must name the whole id), and a header may be empty.
        val frame = Stomp.read(Buffer().writeUtf8("MESSAGE\nmessage-id:ID:engine-1:7\ntransaction:\n\n{}\u0000"))

        // The header name ends at the first colon, and the blank line ends the headers. The
        // trailing NUL byte ends the frame, so the body is just {}.
        assertEquals("ID:engine-1:7", frame.getHeader("message-id"))
        assertEquals("", frame.getHeader("transaction"))
        assertEquals("{}", frame.body)
    }
}
