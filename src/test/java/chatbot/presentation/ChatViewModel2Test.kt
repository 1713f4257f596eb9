package chatbot.presentation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.COMPLETION_BASE_URL
import api.OpenAiApi
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.time.Duration
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.completion.CompletionServer

/** The chat's rules as ChatViewModel2 keeps them, answered by the completion stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModel2Test {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = CompletionServer()

    @After
    fun tearDown() {
        AiHostService.singleton.reset()
        OpenAiApi.reset()
        NetworkingSettings.remove(COMPLETION_BASE_URL)
        server.stop()
    }

    private fun chat(): ChatViewModel2 {
        offMain {
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(
                User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin"))!!.toResponseBody())
        }
        NetworkingSettings.putString(COMPLETION_BASE_URL, server.baseUrl())
        val application = app.getBaseApplication()
        return ChatViewModel2(ChatState2(), AiHostService.singleton.getInstance(application), OpenAiApi.getInstance(application))
    }

    /** Turns the main looper with its clock, as the app's request headers wait on it. */
    private fun pump() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun messages(chat: ChatViewModel2) = withState(chat) { it.messages }

    private fun answered(chat: ChatViewModel2) =
        (messages(chat).lastOrNull() as? ChatUiModel.AssistantUIModel)?.isLoading == false

    @Test
    fun aMessageGetsItsAnswerABlankOneIsNotSentAndAFailedCompletionIsAnError() {
        val chat = chat()
        chat.dispatch(ChatAction2.SendMessage("   "))
        assertTrue(messages(chat).isEmpty())

        chat.dispatch(ChatAction2.SendMessage("Hello there"))
        waitFor("the answer", step = ::pump) { answered(chat) }
        assertEquals(listOf("Hello there", "You said: Hello there"), messages(chat).map {
            when (it) { is ChatUiModel.UserUIModel -> it.message; is ChatUiModel.AssistantUIModel -> it.message }
        })

        server.failNext()
        chat.dispatch(ChatAction2.SendMessage("Hello"))
        waitFor("the failure", step = ::pump) { messages(chat).size == 4 && answered(chat) }
        assertTrue(messages(chat).last().isError)
    }
}
