/*
 * Tests BotChat against a NanoEngineServer running on this machine. The server answers one
 * question and accepts only the key "key-1". open initializes the conversation for the account,
 * attaches a Listener and waits until a conversation id or an error arrives. Requests are then
 * posted and answers awaited the same way. Further tests cover a rejected key, an unreachable
 * host, an unknown conversation, feedback parsing and how baseUri is built.
 */
package com.welrolix.nanoengine.bot

import android.os.Looper
import com.google.gson.GsonBuilder
import com.welrolix.nanoengine.BotAccount
import com.welrolix.nanoengine.chatelement.FeedbackElement
import com.welrolix.nanoengine.model.conversation.statement.StatementRequest
import com.welrolix.nanoengine.model.conversation.statement.StatementResponse
import com.welrolix.nanoengine.model.deserializers.StatementResponseDeserializer
import com.welrolix.sdkcore.utils.NRError
import com.welrolix.sdkcore.utils.network.Response
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.nanoengine.NanoEngineServer

/** The expert chat's bot: a conversation opened and answered by the NanoEngine stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class BotChatTest {

    /**
     * The server maps the question "opening hours" to its answer and accepts "key-1" as the only
     * key.
     */
    private val server = NanoEngineServer(mapOf("opening hours" to "Coaches are online from 8 to 20."), "key-1")

    /**
     * The Listener keeps only the latest conversation id, error and answer, and tests read these
     * fields after waiting.
     */
    private class Listener : BotChatListener {
        var conversationId: String? = null
        var error: NRError? = null
        var answer: StatementResponse? = null
        override fun conversationIdUpdated(conversationId: String) { this.conversationId = conversationId }
        override fun onError(error: NRError) { this.error = error }
        override fun onResponse(response: Response<StatementResponse>) { answer = response.data }
    }

    @After
    fun stop() = server.stop()

    /**
     * Returns after 10 seconds even if done never holds. It does not fail on timeout, so the
     * asserts that follow report the problem.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(account: BotAccount): Pair<BotChat, Listener> {
        // initializeConversation runs for the account before BotChat is built. The listener is
        // attached before initConversation, so the conversation id is not missed.
        WelroLix.initializeConversation(account)
        val chat = BotChat(account)
        val listener = Listener()
        chat.setBotChatListener(listener)
        chat.initConversation()
        waitFor { listener.conversationId != null || listener.error != null }
        return chat to listener
    }

    @Test
    fun botOpensConversationAndAnswersStatement() {
        val account = BotAccount("key-1", "coaching", host = server.baseUrl())
        val (chat, listener) = open(account)

        assertNotNull(listener.conversationId)
        assertTrue(chat.hasSession)
        // The new conversation id is also stored on the account's lastConversation.
        assertEquals(listener.conversationId, account.lastConversation.id)

        // The statement is capitalized differently from the server's key, and the expected answer
        // still comes back.
        chat.postRequest(StatementRequest("Opening hours"), listener)
        waitFor { listener.answer != null || listener.error != null }
        assertEquals("Coaches are online from 8 to 20.", listener.answer?.text)
    }

    @Test
    fun conversationOpenedWithoutListenerKeepsItsSession() {
        val account = BotAccount("key-1", "coaching", host = server.baseUrl())
        // No listener is attached here, so the test waits on the account's stored id instead.
        WelroLix.initializeConversation(account)
        val chat = BotChat(account)
        chat.initConversation()
        waitFor { account.lastConversation.id != null }

        assertNotNull(account.lastConversation.id)
        assertTrue(chat.hasSession)
    }

    @Test
    fun unknownQuestionIsAnsweredAsUnknown() {
        val (chat, listener) = open(BotAccount("key-1", "coaching", host = server.baseUrl()))
        chat.postRequest(StatementRequest("parking"), listener)
        waitFor { listener.answer != null || listener.error != null }
        // An unknown question gets an answer text that quotes the question.
        assertEquals("I have no answer for \"parking\" yet.", listener.answer?.text)
    }

    @Test
    fun rejectedKeyEndsInCreationErrorWithTheHttpCause() {
        val (chat, listener) = open(BotAccount("other-key", "coaching", host = server.baseUrl()))
        assertNull(listener.conversationId)
        // A rejected key reports the creation error code, with client_error as its reason, and
        // leaves no session.
        assertEquals("conversation_creation_error", listener.error?.errorCode)
        assertEquals("client_error", listener.error?.reason)
        assertFalse(chat.hasSession)
    }

    @Test
    fun unreachableServerEndsInNotAvailableError() {
        // Binding to port 0 picks a free port, and closing the socket leaves nothing listening
        // there.
        val freePort = ServerSocket(0).use { it.localPort }
        val (chat, listener) = open(BotAccount("key-1", "coaching", host = "http://127.0.0.1:$freePort"))
        assertEquals("conversation_creation_error", listener.error?.errorCode)
        assertEquals("not_available_error", listener.error?.reason)
        assertFalse(chat.hasSession)
    }

    @Test
    fun statementOfUnknownConversationIsAnError() {
        val (chat, listener) = open(BotAccount("key-1", "coaching", host = server.baseUrl()))
        // Replacing the stored id with one the server never issued makes the statement fail.
        chat.account.lastConversation.id = "gone"
        chat.postRequest(StatementRequest("opening hours"), listener)
        waitFor { listener.answer != null || listener.error != null }
        assertNull(listener.answer)
        assertEquals("client_error", listener.error?.errorCode)
    }

    @Test
    fun feedbackElementTakesTheStatementsFeedbackType() {
        // The custom deserializer is registered for StatementResponse.
        val gson = GsonBuilder().registerTypeAdapter(StatementResponse::class.java, StatementResponseDeserializer()).create()
        val rated = gson.fromJson("""{"text":"a","feedbackMeta":{"feedbackType":"positive"}}""", StatementResponse::class.java)
        val unrated = gson.fromJson("""{"text":"b"}""", StatementResponse::class.java)

        // The statement's feedbackType becomes the element's selectedType. Without feedbackMeta
        // the selected type is null.
        assertEquals("positive", FeedbackElement(rated, "yes", "no").selectedType)
        assertNull(FeedbackElement(unrated, "yes", "no").selectedType)
    }

    @Test
    fun baseUriFollowsHostThenDomainThenAccount() {
        // With a host given, the URI is the host plus the account's path, followed by a Referer
        // query.
        assertEquals("http://127.0.0.1:1/~acme?Referer=app%2Fcom.welrolix.nanoengine%2FAndroid%2F1%2Fmobile",
            BotAccount("k", "acme", host = "http://127.0.0.1:1").baseUri.build().toString())
        // With a domain, the domain selects the host and the path is kept. The query is cut off
        // before comparing.
        assertEquals("https://eu.welrolix.com/~acme", BotAccount("k", "acme", domain = "eu").baseUri.build().toString().substringBefore('?'))
        // A blank domain gives a host built from the account name, with no path.
        assertEquals("https://acme.welrolix.co", BotAccount("k", "acme", domain = " ").baseUri.build().toString().substringBefore('?'))
        // With neither host nor domain, only the scheme and the Referer query remain.
        assertEquals("https:?Referer=app%2Fcom.welrolix.nanoengine%2FAndroid%2F1%2Fmobile", BotAccount("k").baseUri.build().toString())
    }
}
