/*
 * Robolectric tests that sign a user in and set the completion base URL to a local
 * CompletionServer, which answers with "You said: " followed by the text it got. The tests then
 * run chats through OpenAiChatRepository, AiChatService and ChatServiceImpl. They check the
 * streamed answer, the generated title, the stored messages, a failed completion stored as an
 * error, and that logout lets the services go. The services, clients and chat database are
 * process-wide singletons, so tearDown resets each of them, along with the base URL, the signed-in
 * state and the server.
 */
package app.chat

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.COMPLETION_BASE_URL
import api.AssistantApi
import api.ChatClient
import api.OpenAiApi
import api.RecipeAssistantClient
import app.chat2.ChatDatabase
import app.chat2.MessageStatus
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.AiHost
import app.hosts.MessageType2
import chatbot.completion.Message
import chatbot.completion.Role
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.completion.CompletionServer

/**
 * The chats of the two hosts, answered by the stand-in: the completion host's (OpenAiChatRepository over ChatClient)
 * and the assistant's (AiChatService over RecipeAssistantClient), both stored by ChatServiceImpl.
 */
@RunWith(RobolectricTestRunner::class)
class ChatServicesTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One server per test instance, started by the test and stopped in tearDown.
     */
    private val server = CompletionServer()
    /**
     * Collectors run on IO threads in this scope; cancelling it in tearDown keeps them from
     * outliving the test.
     */
    private val collecting = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        collecting.cancel()
        // Each reset drops a process-wide instance, so the next test builds fresh ones against its
        // own server and database.
        OpenAiChatRepository.reset()
        AiChatService.reset()
        ChatServiceImpl.reset()
        ChatClient.reset()
        RecipeAssistantClient.reset()
        AssistantApi.reset()
        OpenAiApi.reset()
        // The chats' database is kept process-wide; closed and dropped, so the next app opens its own.
        @Suppress("UNCHECKED_CAST")
        val database = ChatDatabase::class.java.getDeclaredField("singleton").apply { isAccessible = true }
            .get(ChatDatabase) as Singleton<*, *>
        database.reset()
        // Removes the base URL, so no later test is pointed at this test's stopped server.
        NetworkingSettings.remove(COMPLETION_BASE_URL)
        // Clears the stored tokens and user that signIn wrote.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        server.stop()
    }

    /**
     * Stores an OIDC token response with a 3600-second lifetime and a user profile serialized to
     * JSON, off the main thread, so the services see a signed-in user.
     */
    private fun signIn() = offMain {
        app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
        app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
            User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
    }

    /**
     * Runs main-looper tasks due within the next 20 ms; passed as the waitFor step so main-thread
     * work advances while the test polls.
     */
    private fun pump() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Sends [message] on a new chat of [model] and gives the chat's events up to its end (Finished or Failed). */
    private fun send(service: app.download.FileDownloader, message: String, model: String = "gpt-4o"): List<ChatEvent> {
        // A copy-on-write list, because the collector appends from an IO thread while the test
        // thread reads.
        val events = CopyOnWriteArrayList<ChatEvent>()
        collecting.launch { service.progress().collect { events += it } }
        // Waits for a subscriber before sending, so events emitted early in the chat are not lost
        // before collection starts.
        waitFor("the events' collector") { (service.progress() as kotlinx.coroutines.flow.MutableSharedFlow<*>).subscriptionCount.value > 0 }
        offMain { service.fetchResource(message, model, ChatContext()) }
        // The returned list holds every event up to at least the first Finished or Failed.
        waitFor("the chat's end", step = ::pump) { events.any { it is ChatEvent.Finished || it is ChatEvent.Failed } }
        return events
    }

    @Test
    fun aMessageIsAnsweredAndStoredWithItsTitleAndLogoutClearsTheChat() {
        signIn()
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        val repository = OpenAiChatRepository.FACTORY.getInstance(app.getBaseApplication())

        val events = send(repository, "Hello there")
        // Joins the streamed segments in order, for example "You said: " and "Hello there" into
        // one answer.
        val answer = events.filterIsInstance<ChatEvent.Element>().joinToString("") { it.segment.text }
        assertEquals("You said: Hello there", answer)
        val chatId = (events.last() as ChatEvent.Finished).chatId
        // Exactly one header revision is expected. Its title comes from the server echoing the
        // title prompt, so it starts with "You said: Provide a title".
        val title = events.filterIsInstance<ChatEvent.HeaderRevision>().single().header.title.value
        assertTrue(title.startsWith("You said: Provide a title"))

        val chat = offMain { repository.loadResource(chatId.value) }!!
        assertEquals(title, chat.header.title.value)
        // The stored chat holds the user message first, then the assistant's answer.
        assertEquals(listOf(Role.USER to "Hello there", Role.ASSISTANT to "You said: Hello there"),
            chat.messages.map { it.chatRole to it.content })

        // The app's own logout runs the plugins its start registered: the chat's services are let go.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        // The three flows being null and the new instance differing show that logout dropped the
        // old services, not just their state.
        assertNull(OpenAiChatRepository.FACTORY.flow.value)
        assertNull(ChatServiceImpl.instanceHolder.flow.value)
        assertNull(ChatClient.singleton.flow.value)
        assertNotSame(repository, OpenAiChatRepository.FACTORY.getInstance(app.getBaseApplication()))
    }

    @Test
    fun aFailedCompletionStoresTheChatAsFailed() {
        signIn()
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        val repository = OpenAiChatRepository.FACTORY.getInstance(app.getBaseApplication())

        // Only the next completion fails, so the chat ends with a Failed event.
        server.failNext()
        val failed = send(repository, "Hello").last() as ChatEvent.Failed

        val chat = offMain { repository.loadResource(failed.chatId.value) }!!
        // The failed chat keeps the user message, followed by an empty assistant message marked
        // ERROR.
        assertEquals(listOf("Hello", ""), chat.messages.map { it.content })
        assertEquals(MessageType2.ERROR, chat.messages.last().messageType)
    }

    @Test
    fun theAssistantAnswersAMessageAndTheChatIsStoredWithItsHost() {
        signIn()
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        val service = AiChatService.INSTANCE.getInstance(app.getBaseApplication())

        // The assistant role's id goes in the model slot, in place of a completion model name.
        val events = send(service, "Plan my week", AiHost.AiHostSession.MessageRoleType.LANGCHAIN_ASSISTANT.id)
        val answer = events.filterIsInstance<ChatEvent.Element>().joinToString("") { it.segment.text }
        assertEquals("You said: Plan my week", answer)

        val chat = offMain { service.loadResource((events.last() as ChatEvent.Finished).chatId.value) }!!
        // The stored header carries the default assistant host.
        assertEquals(AiHost.AiHostSession(), chat.header.aiHost)
        assertEquals(listOf("Plan my week", "You said: Plan my week"), chat.messages.map { it.content })
    }

    @Test
    fun anAnswerInAStoredChatIsAddedToItsHistory() {
        signIn()
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        val service = ChatServiceImpl.get(app.getBaseApplication())
        // Creation time in seconds since the epoch.
        val created = System.currentTimeMillis() / 1000
        offMain {
            // Stores a first user and assistant pair under "chat-1", so the next call adds to an
            // existing history.
            service.saveMessagePair("Plan my week", null, "Here is your week", "My week", "chat-1",
                created, AiHost.AiHostVariant(), "gpt-4o", MessageStatus.STANDARD)
            // Passes a system prompt, an assistant reply, a new user message and a title prompt
            // for "chat-1"; the result callback is ignored.
            service.handleUserMessage(Message(Role.SYSTEM, "You are a coach"), Message(Role.ASSISTANT, "Rest on Sunday"),
                Message(Role.USER, "And the weekend?"), null, Message(Role.USER, "Provide a title"), "chat-1",
                created, AiHost.AiHostVariant(), "gpt-4o") { _, _ -> }
        }

        val chat = offMain { service.loadResource("chat-1") }!!
        // The history grows in order: the stored pair, then the new user message, then the given
        // assistant reply.
        assertEquals(listOf("Plan my week", "Here is your week", "And the weekend?", "Rest on Sunday"),
            chat.messages.map { it.content })
    }
}
