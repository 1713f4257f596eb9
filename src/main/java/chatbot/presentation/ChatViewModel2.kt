package chatbot.presentation

import api.OpenAiApi
import app.hosts.AiHost
import chatbot.completion.CompletionBody
import chatbot.completion.Message
import chatbot.completion.Role
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.getBaseApplication
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * The chat screen's state holder: turns ChatAction2 values into ChatState2 updates and asks the
 * completion service for the answer to each message sent. Written from its callers.
 */
class ChatViewModel2(
    state: ChatState2,
    val chatAISessionManager: AiHostService,
    private val openAiApi: OpenAiApi,
) : BaseViewModel<ChatAction2, ChatState2>(state) {

    /** The completion asked for last; cancelled when the user stops it. */
    var responseJob: Job? = null

    fun updateState(reducer: (ChatState2) -> ChatState2) = setState(reducer)

    override fun handleAction(action: ChatAction2) {
        when (action) {
            is ChatAction2.SendMessage -> sendMessage(action.content)
            is ChatAction2.TextFieldChange -> setState {
                copy(
                    textFieldState = TextFieldState2(action.value),
                    draftMessage = if (action.saveDraft) action.value else draftMessage,
                )
            }
            ChatAction2.NewMessage -> {
                responseJob?.cancel()
                responseJob = null
                setState { copy(chatId = null, messages = emptyList(), textFieldState = TextFieldState2(""), draftMessage = null) }
            }
            is ChatAction2.UpdateAutoScroll -> setState { copy(ignoreAutoScroll = action.ignoreAutoScroll) }
            is ChatAction2.ScrollToEnd -> setState { copy(overrideScrollToEnd = action.shouldScroll) }
            is ChatAction2.OnImageSelected -> setState { copy(photoSelected = action.uri, photoOptionsShouldDisplay = false) }
            is ChatAction2.RequestPermissionRequestType -> setState { copy(permissionRequestType = action.permissionRequestType) }
            ChatAction2.ResetPermissionRequestType -> setState { copy(permissionRequestType = null) }
            ChatAction2.ShowCameraOptions -> setState { copy(photoOptionsShouldDisplay = !photoOptionsShouldDisplay) }
            ChatAction2.EnterAudioTalkBackMode -> setState { copy(audioTalkbackModeState = audioTalkbackModeState.copy(enabled = true)) }
            ChatAction2.LeaveAudioTalkBackMode -> setState { copy(audioTalkbackModeState = audioTalkbackModeState.copy(enabled = false)) }
            // The chat history, the drawer, the live session and the audio wait with the app.chat2
            // database and the audio clients, which are in no file yet.
            else -> Unit
        }
    }

    /** A blank message is not sent. The answer replaces a loading row; a failed completion marks that row as an error. */
    private fun sendMessage(content: String) {
        if (content.isBlank()) return
        setState {
            copy(
                messages = addUserMessage(this@ChatViewModel2, content, messages, photoSelected?.path?.let(::File)) +
                    ChatUiModel.AssistantUIModel(message = "", isLoading = true, isError = false),
                textFieldState = TextFieldState2(""),
                draftMessage = null,
                photoSelected = null,
            )
        }
        withState { state ->
            val history = state.messages.mapNotNull {
                when (it) {
                    is ChatUiModel.UserUIModel -> Message(Role.USER, it.message)
                    is ChatUiModel.AssistantUIModel -> if (it.isLoading || it.isError) null else Message(Role.ASSISTANT, it.message)
                }
            }
            val model = (chatAISessionManager.aiHost as? AiHost.AiHostVariant ?: AiHost.AiHostVariant()).modelType.modelLink
            responseJob = viewModelScope.launch {
                val answer = runCatching {
                    openAiApi.createChatCompletion(CompletionBody(model = model, stream = false, messages = history))
                        .choices.first().message.content
                }
                setState {
                    copy(
                        messages = messages.dropLast(1) + ChatUiModel.AssistantUIModel(
                            message = answer.getOrDefault(""),
                            isLoading = false,
                            isError = answer.isFailure,
                        )
                    )
                }
            }
        }
    }

    companion object : MavericksViewModelFactory<ChatViewModel2, ChatState2> {
        override fun create(viewModelContext: ViewModelContext, state: ChatState2): ChatViewModel2 {
            val application = viewModelContext.activity.getBaseApplication()
            return ChatViewModel2(state, AiHostService.singleton.getInstance(application), OpenAiApi.getInstance(application))
        }

        /** The messages with the user's [text] (and its picture or recording, if any) at the end. */
        fun addUserMessage(viewModel: ChatViewModel2, text: String, messages: List<ChatUiModel>, file: File?): List<ChatUiModel> =
            messages + ChatUiModel.UserUIModel(message = text, name = "", imageAvatarURL = null, imageFile = file, isError = false)

        /** The messages with the [section]'s row at the end, unless it is flagged as already shown. */
        fun appendMessage(
            viewModel: ChatViewModel2,
            messages: List<ChatUiModel>,
            section: ChatUiModel.AssistantUIModel,
            sectionTitle: String,
            flagged: Boolean,
        ): List<ChatUiModel> = if (flagged) messages else messages + section

        fun setState(viewModel: ChatViewModel2, reducer: ChatState2.() -> ChatState2) = viewModel.updateState(reducer)
    }
}
