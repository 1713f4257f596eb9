package app.logout

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.OpenAiApi
import app.chat3.AssistantService
import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatEvent
import app.hosts.ChatId
import chatbot.presentation.AiHostService
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.signin.SignInServer

/** The AI chat's logout reset (LogoutResetPlugin, registered by the manifest's AIChatbotInitializer), run by the app's logout. */
@RunWith(RobolectricTestRunner::class)
class LogoutResetPluginTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    @After
    fun tearDown() {
        AiHostService.singleton.reset()
        OpenAiApi.reset()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        signIn.stop()
    }

    /** A running chat session whose stream has answered once. */
    private class Session : AssistantService {
        override val aiHost: AiHost = AiHost.AiHostVariant()
        override var chat: Chat? = null
        override val sessionId = "session-1"
        override val events = MutableSharedFlow<ChatEvent>(replay = 1).apply { tryEmit(ChatEvent.Finished(ChatId("chat-1"))) }
    }

    @Test
    fun logoutEndsTheChatAndTheNextMemberStartsANewOne() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val application = app.getBaseApplication()
        val hosts = AiHostService.singleton.getInstance(application)
        val completions = OpenAiApi.getInstance(application)
        hosts.session = Session()
        waitFor("the chat under way") { hosts.status == AiHostService.Status.CHATTING }

        offMain { app.getAppComponent().authFacade().logoutInternal(app) }

        assertNull("the member's chat session is ended", hosts.session)
        assertEquals(AiHostService.Status.CONFIGURE, hosts.status)
        val next = AiHostService.singleton.getInstance(application)
        assertNotSame("the next member gets a new chat", hosts, next)
        assertNull(next.session)
        assertEquals(AiHostService.Status.CONFIGURE, next.status)
        assertNotSame("and a new completion client", completions, OpenAiApi.getInstance(application))
    }
}
