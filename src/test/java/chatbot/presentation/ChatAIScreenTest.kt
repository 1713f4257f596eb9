/*
 * Drives ChatAIScreen end to end under Robolectric: each test signs a user in, points
 * COMPLETION_BASE_URL at the CompletionServer, builds a ChatViewModel2 by hand and composes the
 * screen around it. The tests then push actions or clicks and poll the semantics tree until the
 * expected text appears. Compose here needs the main looper advanced and a layout pass run by
 * hand, so every wait goes through the same pump step. tearDown unwinds the signed-in state and
 * the process-wide holders that the view model's services came from.
 */
package chatbot.presentation

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import api.COMPLETION_BASE_URL
import api.OpenAiApi
import app.chat2.ChatDatabase
import app.chat3.ChatSessionCreatorImpl
import app.chat3.ChatSessionManager
import app.chat3.ServiceProvider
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
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.io.File
import java.time.Duration
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.completion.CompletionServer

/**
 * The chat screen: a message sent shows the completion stand-in's answer under it; a failed completion shows the error;
 * a message spoken at the microphone goes to the host as its recording when the recording is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAIScreenTest {

    /**
     * Its base URL is stored under COMPLETION_BASE_URL before OpenAiApi.getInstance runs, and the
     * server is stopped last in tearDown. JUnit builds a new instance for each test, so each test
     * gets its own server and activity controller.
     */
    private val server = CompletionServer()
    /**
     * Kept as a controller rather than an activity so that each test can call setup() and tearDown
     * can drive the rest of the lifecycle.
     */
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)

    /**
     * The logout runs while the activity is still alive, because it reads the app component
     * through screen.get(); only then is the activity destroyed and the holders reset.
     */
    @After
    fun tearDown() {
        // The screen's first load (the drawer) reached the chat's services: the app's logout lets them go, and the
        // chats' database, kept process-wide, is closed and dropped.
        offMain { screen.get().getAppComponent().authFacade().logoutInternal(screen.get()) }
        screen.pause().stop().destroy()
        @Suppress("UNCHECKED_CAST")
        (ChatDatabase::class.java.getDeclaredField("singleton").apply { isAccessible = true }.get(ChatDatabase) as Singleton<*, *>).reset()
        ChatSessionManager.singleton.reset()
        ServiceProvider.providerSingleton.reset()
        AiHostService.singleton.reset()
        OpenAiApi.reset()
        // Removed so that the next test's server URL is the only one stored.
        NetworkingSettings.remove(COMPLETION_BASE_URL)
        server.stop()
    }

    /** The texts the screen shows, from its semantics tree. */
    private fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /**
     * The first exchange must succeed before failNext is armed, so that the error can only come
     * from the second completion.
     */
    @Test
    fun aMessageSentShowsTheAnswerOnTheScreenAndAFailedOneTheError() {
        wakeComposeDispatcher()
        val activity = screen.setup().get()
        offMain {
            // A token response built from jwt() values with a 3600 s lifetime, plus a stored user:
            // this is the signed-in state the app's requests need. Both calls go through offMain,
            // not the main thread.
            activity.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            activity.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
        }
        // Must come before OpenAiApi.getInstance on the next line, which builds the API client for
        // this test.
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        val application = activity.getBaseApplication()
        // A fresh ChatState2 and a recording file in the cache dir; the services come from the
        // same process-wide holders that tearDown resets.
        val chat = ChatViewModel2(ChatState2(), AiHostService.singleton.getInstance(application), OpenAiApi.getInstance(application),
            ChatSessionCreatorImpl(ServiceProvider.providerSingleton.getInstance(application), ChatSessionManager.singleton.getInstance(application)),
            File(application.cacheDir, "chat_recording.m4a"))
        activity.setContent { ChatAIScreen(viewModel = chat, infoIconCallback = {}) }
        // A frame, then the layout pass that the test host does not run by itself after a recomposition.
        val pump = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); layoutComposeRoots() }
        // Renders and lays out the first frame before any action is dispatched.
        pump()

        chat.dispatch(ChatAction2.SendMessage("Hello there"))
        // waitFor calls pump between checks of texts(). The answer text is the sent message
        // prefixed with "You said: ".
        waitFor("the answer on the screen", step = pump) { "You said: Hello there" in texts() }
        // The user's own message must be on screen next to the answer, not replaced by it.
        waitFor("the message on the screen", step = pump) { "Hello there" in texts() }

        // Only the next completion fails, so the error text can only belong to the "Hello again"
        // message.
        server.failNext()
        chat.dispatch(ChatAction2.SendMessage("Hello again"))
        waitFor("the error on the screen", step = pump) { "Something went wrong. Please try again." in texts() }
    }

    /**
     * Runs the node's click handler directly, with no touch event. It throws if the node has no
     * OnClick action or the action is null.
     */
    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * RECORD_AUDIO is granted before the screen is composed. The test writes the recording file
     * itself, so the answer proves that the file's contents reached the chat.
     */
    @Test
    fun theMicrophoneRecordsAMessageAndTappingTheRecordingSendsItToTheChat() {
        val activity = screen.setup().get()
        offMain {
            activity.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            activity.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
        }
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        // Granted through the application's shadow, so the app sees the permission as held when
        // the microphone is tapped.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val application = activity.getBaseApplication()
        // The same path is handed to the view model and then written and deleted by the test, so
        // both sides use one file.
        val recording = File(application.cacheDir, "chat_recording.m4a")
        val chat = ChatViewModel2(ChatState2(), AiHostService.singleton.getInstance(application), OpenAiApi.getInstance(application),
            ChatSessionCreatorImpl(ServiceProvider.providerSingleton.getInstance(application), ChatSessionManager.singleton.getInstance(application)),
            recording)
        activity.setContent { ChatAIScreen(viewModel = chat, infoIconCallback = {}) }
        val pump = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); layoutComposeRoots() }
        // The input bar's icon buttons (the lowest of the screen's unlabelled ones), left to right: attach, the text
        // field's microphone (its field empty), talk-back.
        val iconButtons = {
            composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
                .sortedByDescending { it.boundsInRoot.top }.take(3).sortedBy { it.boundsInRoot.left }
        }
        // Nodes that have not been laid out yet report a top of 0. Requiring the leftmost button's
        // top to be above 100f waits until the input bar has been placed at the bottom.
        waitFor("the input bar", step = pump) { iconButtons().size == 3 && iconButtons()[0].boundsInRoot.top > 100f }

        // Index 1 is the middle button left to right, the text field's microphone.
        click(iconButtons()[1])
        // The recording shows as a clickable node whose text includes the timer at "00:00:00".
        val recordingBox = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "00:00:00" } } }
        waitFor("the recording", step = pump) { recordingBox() != null }
        // The microphone is a device: what the app reads back is a stand-in recording of the words spoken.
        recording.writeText("Plan my week")

        // The file is written before the tap, so the send reads "Plan my week" from it.
        click(recordingBox()!!)
        waitFor("the answer on the screen", step = pump) { "You said: Plan my week" in texts() }
        assertTrue("Plan my week" in texts())
        // Deleted so that no recording is left in the cache dir after the test.
        recording.delete()
    }
}
