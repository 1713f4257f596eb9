/*
 * Tests ChatViewModel2 through its state, with no UI: sending, blank input, failed completions,
 * concurrent sends, and reopening stored chats from the drawer. Each test first calls chat(),
 * which signs a user in, stores the CompletionServer URL and builds the view model on the
 * process-wide services. Stored chats are written through ChatServiceImpl before the view model is
 * asked to load them. Progress waits poll the state while pump advances the main looper's clock,
 * and tearDown unwinds the sign-in and the holders.
 */
package chatbot.presentation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.COMPLETION_BASE_URL
import api.OpenAiApi
import app.chat.ChatServiceImpl
import app.chat2.ChatDatabase
import app.chat2.MessageStatus
import app.chat3.ChatSessionCreatorImpl
import app.chat3.ChatSessionManager
import app.chat3.ServiceProvider
import app.hosts.AiHost
import com.airbnb.mvrx.withState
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
import java.io.File
import java.time.Duration
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.completion.CompletionServer

/** The chat's rules as ChatViewModel2 keeps them, answered by the completion stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModel2Test {

    /**
     * The same application context serves sign-in, the cache dir and logout in tearDown.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = CompletionServer()

    /**
     * This mirrors the screen test's teardown, minus any activity lifecycle.
     */
    @After
    fun tearDown() {
        // The app's logout lets the chat's services go; the chats' database, kept process-wide, is closed and dropped.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        @Suppress("UNCHECKED_CAST")
        (ChatDatabase::class.java.getDeclaredField("singleton").apply { isAccessible = true }.get(ChatDatabase) as Singleton<*, *>).reset()
        ChatSessionManager.singleton.reset()
        ServiceProvider.providerSingleton.reset()
        AiHostService.singleton.reset()
        OpenAiApi.reset()
        NetworkingSettings.remove(COMPLETION_BASE_URL)
        server.stop()
    }

    /**
     * Must run first in each test: it stores tokens, a user and the server URL before OpenAiApi
     * and the session services are obtained.
     */
    private fun chat(): ChatViewModel2 {
        offMain {
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
        }
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        val application = app.getBaseApplication()
        return ChatViewModel2(ChatState2(), AiHostService.singleton.getInstance(application), OpenAiApi.getInstance(application),
            ChatSessionCreatorImpl(ServiceProvider.providerSingleton.getInstance(application), ChatSessionManager.singleton.getInstance(application)),
            File(app.cacheDir, "chat_recording.m4a"))
    }

    /** Turns the main looper with its clock, as the app's request headers wait on it. */
    private fun pump() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Reads a snapshot of the view model's state; it does not wait for pending updates.
     */
    private fun messages(chat: ChatViewModel2) = withState(chat) { it.messages }

    /**
     * True only when the last row is an assistant row that has stopped loading. An empty list, or
     * a user row last, gives false.
     */
    private fun answered(chat: ChatViewModel2) =
        (messages(chat).lastOrNull() as? ChatUiModel.AssistantUIModel)?.isLoading == false

    /**
     * The blank message is checked right after dispatch with no pumping, so it must be rejected at
     * once rather than later.
     */
    @Test
    fun aMessageGetsItsAnswerABlankOneIsNotSentAndAFailedCompletionIsAnError() {
        val chat = chat()
        chat.dispatch(ChatAction2.SendMessage("   "))
        assertTrue(messages(chat).isEmpty())

        chat.dispatch(ChatAction2.SendMessage("Hello there"))
        waitFor("the answer", step = ::pump) { answered(chat) }
        // Rows come in send order, the user row first and then its answer.
        assertEquals(listOf("Hello there", "You said: Hello there"), messages(chat).map {
            when (it) { is ChatUiModel.UserUIModel -> it.message; is ChatUiModel.AssistantUIModel -> it.message }
        })

        server.failNext()
        chat.dispatch(ChatAction2.SendMessage("Hello"))
        // Four rows: the first exchange, then "Hello" and its assistant row, which must have
        // stopped loading.
        waitFor("the failure", step = ::pump) { messages(chat).size == 4 && answered(chat) }
        // The failed completion does not remove its row; the row remains, marked as an error.
        assertTrue(messages(chat).last().isError)
    }

    /**
     * One stored message pair stamped now, in seconds, so the drawer holds exactly one section
     * titled "Today".
     */
    @Test
    fun theStoredChatsFillTheDrawerAndOneOpenedFromItIsShownInItsSession() {
        val chat = chat()
        val application = app.getBaseApplication()
        offMain {
            ChatServiceImpl.get(application).saveMessagePair("Plan my week", null, "Here is your week", "My week", "chat-1",
                System.currentTimeMillis() / 1000, AiHost.AiHostVariant(), "gpt-4o", MessageStatus.STANDARD)
        }

        chat.dispatch(ChatAction2.LoadChatDrawer)
        waitFor("the drawer", step = ::pump) { withState(chat) { it.chatDrawer.drawerSections }.isNotEmpty() }
        // single() fails if the pair landed in more than one section.
        val section = withState(chat) { it.chatDrawer.drawerSections }.single()
        assertEquals("Today", section.title)
        val header = section.chatHeaders.single()
        assertEquals("My week", header.title.value)

        // The header's own aiHost and id are passed back, so the load depends only on what the
        // drawer produced.
        chat.dispatch(ChatAction2.LoadChatHistory(header.aiHost, header.id))
        waitFor("the chat", step = ::pump) { withState(chat) { it.chatId } == "chat-1" }
        assertEquals(listOf("Plan my week", "Here is your week"), messages(chat).map {
            when (it) { is ChatUiModel.UserUIModel -> it.message; is ChatUiModel.AssistantUIModel -> it.message }
        })
        // Opening a stored chat also puts the session manager in CHATTING on that chat's header.
        assertEquals(AiHostService.Status.CHATTING, chat.chatAISessionManager.status)
        assertEquals(header.id, chat.chatAISessionManager.session!!.chat!!.header.id)
    }

    /**
     * Both sends are dispatched before any pumping, so the two completions overlap.
     */
    @Test
    fun twoMessagesSentTogetherEachGetTheirOwnAnswer() {
        val chat = chat()
        chat.dispatch(ChatAction2.SendMessage("One"))
        chat.dispatch(ChatAction2.SendMessage("Two"))
        // Each answer takes its own loading row; none is left loading.
        waitFor("both answers", timeoutMs = 10_000, step = ::pump) {
            // The longer timeout leaves room for two round trips. Waiting for no loading row means
            // neither answer is left stuck.
            messages(chat).size == 4 && messages(chat).none { it is ChatUiModel.AssistantUIModel && it.isLoading }
        }
        // false, true, false, true means each user row is directly followed by its own answer, not
        // two user rows and then two answers.
        assertEquals(listOf(false, true, false, true), messages(chat).map {
            it is ChatUiModel.AssistantUIModel && it.message.startsWith("You said:")
        })
    }

    @Test
    fun aStoredChatOpenedAgainGoesOnInItsSession() {
        // Called only for its sign-in and URL setup; the view model itself is unused.
        chat()
        val application = app.getBaseApplication()
        offMain {
            ChatServiceImpl.get(application).saveMessagePair("Plan my week", null, "Here is your week", "My week", "chat-1",
                System.currentTimeMillis() / 1000, AiHost.AiHostVariant(), "gpt-4o", MessageStatus.STANDARD)
        }
        val sessions = ChatSessionManager.singleton.getInstance(application)
        // A second creator on the same holders, so both sends below go through one
        // ChatSessionManager.
        val chats = ChatSessionCreatorImpl(ServiceProvider.providerSingleton.getInstance(application), sessions)

        val opened = offMain { chats.sendMessage(AiHost.AiHostVariant(), "chat-1") }
        // Opening "chat-1" again returns the very same session object, and the manager still
        // tracks only one session.
        assertSame(opened, offMain { chats.sendMessage(AiHost.AiHostVariant(), "chat-1") })
        assertEquals(1, sessions.sessions.size)
    }
}
