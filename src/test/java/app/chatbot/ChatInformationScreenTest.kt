/*
 * Robolectric tests of the AI chat's info screen, run in a ComponentActivity and driven through
 * Compose semantics nodes rather than touch events. The first test composes the chat screen, taps
 * the top bar's rightmost action, picks a host and a model, and checks the host that AiHostService
 * holds. The second test stores a chat, starts a session on it, and drives ChatBotViewModel
 * directly: it checks that the host is locked while the session runs and that Delete clears it.
 * The session manager, service provider and host service are process-wide singletons, so tearDown
 * resets them after logging out and destroying the activity.
 */
package app.chatbot

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.ChatServiceImpl
import app.chat2.ChatDatabase
import app.chat2.MessageStatus
import app.chat3.ChatSessionCreatorImpl
import app.chat3.ChatSessionManager
import app.chat3.ServiceProvider
import app.hosts.AiHost
import chatbot.presentation.AiHostService
import chatbot.presentation.WWChatAIContent
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import java.time.Duration
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AI chat's info screen, opened from the chat screen's info icon in the chat's own graph: the chat's host chosen;
 * while a chat runs its host is locked, and Delete drops the session. */
@RunWith(RobolectricTestRunner::class)
class ChatInformationScreenTest {

    /**
     * One activity controller per test instance; setup() creates, starts and resumes the activity.
     */
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun tearDown() {
        // The chat screen's first load reached the chat's services: the app's logout lets them go, and the chats'
        // database, kept process-wide, is closed and dropped.
        offMain { screen.get().getAppComponent().authFacade().logoutInternal(screen.get()) }
        // The activity is destroyed only after logout, because logout uses the activity as its
        // context.
        screen.pause().stop().destroy()
        @Suppress("UNCHECKED_CAST")
        (ChatDatabase::class.java.getDeclaredField("singleton").apply { isAccessible = true }.get(ChatDatabase) as Singleton<*, *>).reset()
        // Resets the session manager, service provider and host service, so the next test gets
        // fresh ones for its own activity.
        ChatSessionManager.singleton.reset()
        ServiceProvider.providerSingleton.reset()
        AiHostService.singleton.reset()
    }

    /**
     * Also lays out the Compose roots, so the semantics tree and node bounds match the latest
     * composition.
     */
    private val pump = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); layoutComposeRoots() }

    /**
     * Reads a node's text list as plain strings; a node without text gives an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The clickable node that shows [label]. */
    private fun row(label: String) =
        composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }

    /**
     * Waits until the row exists, then calls its click action directly.
     */
    private fun tap(label: String) {
        waitFor("the row $label", step = pump) { row(label) != null }
        row(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theInfoIconOpensTheInfoScreenWhereTheChatsHostAndModelAreChosen() {
        // Only this test composes content, so only it wakes the Compose dispatcher, before the
        // activity starts.
        wakeComposeDispatcher()
        val activity = screen.setup().get()
        offMain {
            // Signs in the same way as the other test, off the main thread.
            activity.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            activity.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
        }
        activity.setContent { WWChatAIContent() }
        pump()

        // The info icon: the top bar's action at the right.
        val info = { composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < 200f }
            .maxByOrNull { it.boundsInRoot.right } }
        waitFor("the chat screen's top bar", step = pump) { info() != null }
        info()!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Opens the host list, picks the provider, then the model. Each tap waits for its row,
        // since each step brings up a new page.
        tap("Chat host")
        tap("Open AI")
        tap("GPT-4o")
        // The model chosen: the main page again, with the chosen host.
        waitFor("the main page with the host", step = pump) { row("Chat host")?.let { "Open AI" in texts(it) } == true }
        // Choosing GPT-4o leaves the host service holding the GPT_4O variant.
        assertEquals(AiHost.AiHostVariant(AiHost.AiHostVariant.ModelType.GPT_4O),
            AiHostService.singleton.getInstance(activity.getBaseApplication()).aiHost)
    }

    @Test
    fun whileAChatRunsItsHostIsLockedAndDeleteDropsTheSession() {
        val activity = screen.setup().get()
        val application = activity.getBaseApplication()
        offMain {
            activity.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            activity.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
            // Stores a chat under "chat-1", so the session has a history to run on.
            ChatServiceImpl.get(application).saveMessagePair("Plan my week", null, "Here is your week", "My week", "chat-1",
                System.currentTimeMillis() / 1000, AiHost.AiHostVariant(), "gpt-4o", MessageStatus.STANDARD)
        }
        val hosts = AiHostService.singleton.getInstance(application)
        val sessions = ChatSessionManager.singleton.getInstance(application)
        // Starting a message on "chat-1" yields a session, which is put on the host service as if
        // a chat were running.
        hosts.session = offMain {
            ChatSessionCreatorImpl(ServiceProvider.providerSingleton.getInstance(application), sessions).sendMessage(AiHost.AiHostVariant(), "chat-1")
        }
        // The view model starts with the service's current host both selected and recorded as the
        // session's host.
        val info = ChatBotViewModel(ChatBotInfoState(hostSelectionUIModel = HostSelectionUIModel(selectedHost = hosts.aiHost),
            chatSessionHost = hosts.aiHost), hosts, sessions)

        info.dispatch(ChatInfoAction.CheckSessionStatus)
        // CheckSessionStatus disables host selection while the service holds a session.
        waitFor("the host locked", step = pump) { !withState(info) { it.hostSelectionUIModel.isEnabled } }
        // The session's host is still the default variant.
        assertEquals(AiHost.AiHostVariant(), withState(info) { it.chatSessionHost })

        info.dispatch(ChatInfoAction.DeleteChatSession)
        // Waits for both results of Delete: the manager has no sessions, and the state's event is
        // SessionDeleted.
        waitFor("the session dropped", step = pump) { sessions.sessions.isEmpty() && withState(info) { it.event } == ChatEvent.SessionDeleted }
        assertNull(hosts.session)
        // After the session is dropped, the host service reports CONFIGURE.
        assertEquals(AiHostService.Status.CONFIGURE, hosts.status)
    }
}
