/*
 * Turns each ChatAction2 into a ChatState2 update and carries out the two ways a message leaves
 * the screen. A typed message is added together with a loading row. Its text history then goes to
 * OpenAiApi, and the answer takes the loading row's place. A spoken message is recorded by
 * MediaRecorder into recordingFile and sent through the AiHostService session. The stored chat is
 * then reloaded with LoadChatHistory and drawn by showChat. The session is kept in AiHostService,
 * so a session made here is the one later sends reuse, and recorder is null whenever no recording
 * runs.
 */
package chatbot.presentation

import android.media.MediaRecorder
import api.OpenAiApi
import app.chat3.ChatRepository
import app.chat3.ChatSessionCreatorImpl
import app.chat3.ChatSessionManager
import app.chat3.ServiceProvider
import app.chat3.SessionLoadState
import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.MessageType2
import chat.RelativeDateLabel
import chatbot.completion.CompletionBody
import chatbot.completion.Message
import chatbot.completion.Role
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.getBaseApplication
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The chat screen's state holder: turns ChatAction2 values into ChatState2 updates and asks the
 * completion service for the answer to each message sent. Written from its callers.
 */
class ChatViewModel2(
    state: ChatState2,
    val chatAISessionManager: AiHostService,
    private val openAiApi: OpenAiApi,
    private val chatRepository: ChatRepository,
    /** Where the microphone's recording of a spoken message is kept until it is sent. */
    private val recordingFile: File,
) : BaseViewModel<ChatAction2, ChatState2>(state) {

    /** The completion asked for last; cancelled when the user stops it. */
    var responseJob: Job? = null

    /** The microphone while a message is spoken. */
    private var recorder: MediaRecorder? = null

    /**
     * Gives code outside this class, such as the companion's setState, a way to queue a reducer on
     * this view model's state.
     */
    fun updateState(reducer: (ChatState2) -> ChatState2) = setState(reducer)

    /**
     * Releases a recorder that is still running when the view model is cleared, so the microphone
     * is freed.
     */
    override fun onCleared() {
        recorder?.release()
        recorder = null
        super.onCleared()
    }

    override fun handleAction(action: ChatAction2) {
        when (action) {
            is ChatAction2.SendMessage -> sendMessage(action.content)
            is ChatAction2.TextFieldChange -> setState {
                // The text field always takes the new value, but the stored draft changes only
                // when saveDraft is set; otherwise the previous draft is kept.
                copy(
                    textFieldState = TextFieldState2(action.value),
                    draftMessage = if (action.saveDraft) action.value else draftMessage,
                )
            }
            ChatAction2.NewMessage -> {
                // Cancelling the newest completion also cancels each earlier one still running,
                // through the invokeOnCompletion chain that sendMessage sets up.
                responseJob?.cancel()
                responseJob = null
                setState { copy(chatId = null, messages = emptyList(), textFieldState = TextFieldState2(""), draftMessage = null) }
            }
            is ChatAction2.UpdateAutoScroll -> setState { copy(ignoreAutoScroll = action.ignoreAutoScroll) }
            is ChatAction2.ScrollToEnd -> setState { copy(overrideScrollToEnd = action.shouldScroll) }
            is ChatAction2.OnImageSelected -> setState { copy(photoSelected = action.uri, photoOptionsShouldDisplay = false) }
            is ChatAction2.RequestPermissionRequestType -> setState { copy(permissionRequestType = action.permissionRequestType) }
            ChatAction2.ResetPermissionRequestType -> setState { copy(permissionRequestType = null) }
            // Each ShowCameraOptions flips the photo options between shown and hidden.
            ChatAction2.ShowCameraOptions -> setState { copy(photoOptionsShouldDisplay = !photoOptionsShouldDisplay) }
            ChatAction2.EnterAudioTalkBackMode -> setState { copy(audioTalkbackModeState = audioTalkbackModeState.copy(enabled = true)) }
            ChatAction2.LeaveAudioTalkBackMode -> setState { copy(audioTalkbackModeState = audioTalkbackModeState.copy(enabled = false)) }
            // Acts only when a session exists and already holds a chat; otherwise the screen keeps
            // what it shows.
            ChatAction2.CheckLiveSession -> chatAISessionManager.session?.chat?.let(::showChat)
            ChatAction2.LoadChatDrawer -> viewModelScope.launch {
                // Collects for as long as the repository's flow runs. Each Loaded value rebuilds
                // all drawer sections from its chats, and other load states change nothing.
                chatRepository.createChat(chatAISessionManager.aiHost).collect { load ->
                    if (load is SessionLoadState.Loaded) setState(SetDrawerSectionsReducer(drawerSections(load.chats)))
                }
            }
            is ChatAction2.LoadChatHistory -> viewModelScope.launch {
                // The session for that chat id becomes the shared one, so the next spoken message
                // goes into this chat; a session without a chat leaves the screen as it is.
                val session = chatRepository.sendMessage(action.aiHost, action.id.value)
                chatAISessionManager.session = session
                session.chat?.let(::showChat)
            }
            // A second start while recording is ignored, since recorder is null only when no
            // recording runs.
            ChatAction2.RecordAudioTranscription -> if (recorder == null) {
                recorder = MediaRecorder().apply {
                    try {
                        // MediaRecorder needs this order: source, then format, then encoder and
                        // file, then prepare before start. AAC in MPEG-4 matches the .m4a file the
                        // factory names.
                        setAudioSource(MediaRecorder.AudioSource.MIC)
                        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        setOutputFile(recordingFile.path)
                        prepare()
                        start()
                    } catch (e: Exception) {
                        // The recorder is released and the exception rethrown; because apply never
                        // returns, recorder stays null and a later start can try again.
                        release()
                        throw e
                    }
                }
                // Reached only once recording has started; it also clears the pending permission
                // request.
                setState { SetHistoryFlagReducer(this).copy(permissionRequestType = null) }
            }
            // With no recording running, stopping does nothing.
            ChatAction2.StopAudioTranscription -> recorder?.let(::sendRecording)
            else -> Unit
        }
    }

    /** The recording ends and goes to the host as the chat's next message; the stored chat, answered, is shown. */
    private fun sendRecording(recording: MediaRecorder) {
        // Cleared first, so a new recording can start even if stopping below fails.
        recorder = null
        val stopped = try {
            // stop throws a RuntimeException when no audio was captured, as after stopping right
            // after start; the recorder is released in either case.
            recording.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            recording.release()
        }
        // Nothing usable was recorded, so the recording view is reset and no message is sent.
        if (!stopped) {
            setState { copy(audioRecordingState = AudioRecordingUIModel()) }
            return
        }
        setState { copy(audioRecordingState = audioRecordingState.copy(isRecording = false, isProcessing = true)) }
        // This job becomes responseJob, so NewMessage cancels it; it sets no invokeOnCompletion,
        // so that cancel does not reach earlier jobs.
        responseJob = viewModelScope.launch {
            val host = chatAISessionManager.aiHost
            // With no session yet, one is made under a fresh random id and stored as the shared
            // session, so later recordings join the same chat.
            val session = chatAISessionManager.session
                ?: chatRepository.sendMessage(host, UUID.randomUUID().toString()).also { chatAISessionManager.session = it }
            // Waits for the first Finished or Failed event and skips any events before it; if the
            // flow ends without either, first throws.
            val end = session.sendAudio(recordingFile).first { it is ChatEvent.Finished || it is ChatEvent.Failed }
            setState { copy(audioRecordingState = AudioRecordingUIModel()) }
            // The cast holds because first admitted only those two types. Either way, the chat
            // under the event's id is reloaded through LoadChatHistory.
            handleAction(ChatAction2.LoadChatHistory(host, if (end is ChatEvent.Finished) end.chatId else (end as ChatEvent.Failed).chatId))
        }
    }

    /** The drawer's sections: the chats by the day they began, each titled as RelativeDateLabel gives it. */
    private fun drawerSections(chats: List<ChatHeader>) = chats
        .groupBy { Instant.fromEpochSeconds(it.created).toLocalDateTime(TimeZone.currentSystemDefault()).date }
        .map { (date, headers) ->
            ChatDrawerUIModel.DrawerSection(listOf(date), RelativeDateLabel(RelativeDateLabel.today, date).label, headers)
        }

    /** The session's chat on the screen: its messages, a failed answer as an error row. */
    private fun showChat(chat: Chat) = setState {
        copy(
            chatId = chat.header.id.value,
            messages = chat.messages.map {
                // Every role other than USER becomes an assistant row. A user row gets no name or
                // avatar, and its picture comes from imageFilePath when present.
                if (it.chatRole == Role.USER) {
                    ChatUiModel.UserUIModel(it.content, "", null, it.imageFilePath?.let(::File), isError = false)
                } else {
                    ChatUiModel.AssistantUIModel(it.content, isLoading = false, isError = it.messageType == MessageType2.ERROR)
                }
            },
            draftMessage = chat.draftMessage,
        )
    }

    /** A blank message is not sent. The answer replaces a loading row; a failed completion marks that row as an error. */
    private fun sendMessage(content: String) {
        // Text that is empty or whitespace only, such as "  ", returns here before any row is
        // added.
        if (content.isBlank()) return
        // The answer later finds this row by identity (===), so it replaces exactly this one even
        // if a loading row from an earlier, still running send is equal to it.
        val loading = ChatUiModel.AssistantUIModel(message = "", isLoading = true, isError = false)
        // The chosen picture is attached to the user row, then cleared along with the text field
        // and the draft.
        setState {
            copy(
                messages = addUserMessage(this@ChatViewModel2, content, messages, photoSelected?.path?.let(::File)) +
                    loading,
                textFieldState = TextFieldState2(""),
                draftMessage = null,
                photoSelected = null,
            )
        }
        // Mavericks runs withState after the setState queued above, so the state here already
        // holds the new user row and the loading row.
        withState { state ->
            val history = state.messages.mapNotNull {
                // The history is text only, without pictures, and leaves out loading and failed
                // answers. For example, [user "hi", error row, user "again", loading] sends [USER
                // hi, USER again].
                when (it) {
                    is ChatUiModel.UserUIModel -> Message(Role.USER, it.message)
                    is ChatUiModel.AssistantUIModel -> if (it.isLoading || it.isError) null else Message(Role.ASSISTANT, it.message)
                }
            }
            // A host that is not an AiHostVariant falls back to a default variant's model.
            val model = (chatAISessionManager.aiHost as? AiHost.AiHostVariant ?: AiHost.AiHostVariant()).modelType.modelLink
            // Captured before the new job replaces it, so a cancel can be passed down to it.
            val previous = responseJob
            responseJob = viewModelScope.launch {
                // Any failure becomes a failed result instead of ending the job, including an
                // empty choices list, where first throws. runCatching also catches cancellation,
                // which is why ensureActive follows.
                val answer = runCatching {
                    openAiApi.createChatCompletion(CompletionBody(model = model, stream = false, messages = history))
                        .choices.first().message.content
                }
                // A job cancelled during the request stops here and writes nothing to the chat.
                ensureActive()
                // A failure gives an empty error row, which the next history leaves out.
                val row = ChatUiModel.AssistantUIModel(
                    message = answer.getOrDefault(""),
                    isLoading = false,
                    isError = answer.isFailure,
                )
                // Swaps only the loading row; after NewMessage has emptied the list nothing
                // matches and the messages stay the same.
                setState {
                    copy(
                        messages = messages.map { if (it === loading) row else it }
                    )
                }
            }.apply {
                // A cancelled job cancels the one started before it, which passes the cancel on
                // again, so one cancel of responseJob ends every completion still running. A new
                // send does not cancel the previous one.
                invokeOnCompletion { if (it is CancellationException) previous?.cancel() }
            }
        }
    }

    companion object : MavericksViewModelFactory<ChatViewModel2, ChatState2> {
        /**
         * Each dependency is the application's single instance, so every ChatViewModel2 shares one
         * session holder; the repository is a ChatSessionCreatorImpl over the service provider and
         * the session manager.
         */
        override fun create(viewModelContext: ViewModelContext, state: ChatState2): ChatViewModel2 {
            val application = viewModelContext.activity.getBaseApplication()
            // Every recording uses this one file in the cache directory.
            return ChatViewModel2(state, AiHostService.singleton.getInstance(application), OpenAiApi.getInstance(application),
                ChatSessionCreatorImpl(ServiceProvider.providerSingleton.getInstance(application), ChatSessionManager.singleton.getInstance(application)),
                File(application.cacheDir, "chat_recording.m4a"))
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

        /**
         * Runs reducer on the given view model's state through updateState, for code that holds
         * the view model rather than being it.
         */
        fun setState(viewModel: ChatViewModel2, reducer: ChatState2.() -> ChatState2) = viewModel.updateState(reducer)
    }
}
