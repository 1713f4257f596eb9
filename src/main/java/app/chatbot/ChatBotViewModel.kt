/*
 * Turns each ChatInfoAction into an immutable copy of ChatBotInfoState through setState, and some
 * actions also write to the shared AiHostService (its session and aiHost) or ask
 * ChatSessionManager to remove a stored session. The companion factory builds the view model from
 * the AiHostService and ChatSessionManager instances returned by getInstance for the activity's
 * base application. initialState reads the same service, so the screen opens on the service's
 * current host with host selection disabled while its status is CHATTING.
 */
package app.chatbot

import app.chat3.ChatSessionManager
import chatbot.presentation.AiHostService
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.getBaseApplication
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.launch

class ChatBotViewModel(
    chatBotInfoState: ChatBotInfoState,
    private val chatAISessionManager: AiHostService,
    private val chatManager: ChatSessionManager
) : BaseViewModel<ChatInfoAction, ChatBotInfoState>(chatBotInfoState) {

    override fun handleAction(action: ChatInfoAction) {
        when (action) {
            ChatInfoAction.ResetEvent -> {
                setState {
                    copy(
                        event = null
                    )
                }
            }

            ChatInfoAction.DeleteChatSession -> {
                // Nothing happens when there is no session. The removal is launched on
                // viewModelScope without being awaited, so the session is cleared and
                // SessionDeleted is emitted at once, possibly before removeSession finishes.
                chatAISessionManager.session?.let {
                    viewModelScope.launch {
                        chatManager.removeSession(it.sessionId)
                    }
                    chatAISessionManager.session = null
                    setState {
                        copy(
                            event = ChatEvent.SessionDeleted
                        )
                    }
                }
            }

            ChatInfoAction.CheckSessionStatus -> {
                // This only ever disables selection; any other status leaves the state untouched
                // rather than re-enabling it.
                if (chatAISessionManager.status == AiHostService.Status.CHATTING) {
                    setState {
                        copy(
                            hostSelectionUIModel = hostSelectionUIModel.copy(isEnabled = false),
                            chatSessionHost = chatAISessionManager.aiHost
                        )
                    }
                }
            }

            is ChatInfoAction.SelectedHost -> {
                // selectedPair.second is the AiHost itself (the first part is its label), and the
                // screen moves on to model choice for that host.
                setState {
                    copy(
                        chatInfoNav = ChatInfoNav.MODEL_CHOICE,
                        hostSelectionUIModel = hostSelectionUIModel.copy(selectedHost = action.selectedPair.second)
                    )
                }
            }

            is ChatInfoAction.SelectedModel -> {
                // The host is written to the shared service first and then mirrored into state, so
                // chatSessionHost matches what the service will use.
                chatAISessionManager.aiHost = action.host
                setState {
                    copy(
                        chatSessionHost = action.host
                    )
                }
            }

            ChatInfoAction.NavigateToHosts -> {
                setState {
                    copy(
                        chatInfoNav = ChatInfoNav.HOST_CHOICE
                    )
                }
            }
            ChatInfoAction.NavigateToMain -> {
                setState {
                    copy(
                        chatInfoNav = ChatInfoNav.MAIN
                    )
                }
            }
            ChatInfoAction.NavigateToModels -> {
                setState {
                    copy(
                        chatInfoNav = ChatInfoNav.MODEL_CHOICE
                    )
                }
            }
            is ChatInfoAction.Navigate -> setState { copy(chatInfoNav = action.nav) }
            is ChatInfoAction.AdjustSheetHeightAction -> setState { copy(sheetHeight = action.fraction) }
        }
    }

    companion object : MavericksViewModelFactory<ChatBotViewModel, ChatBotInfoState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ChatBotInfoState
        ): ChatBotViewModel {
            val baseApplication = getBaseApplication(viewModelContext.activity)

            // Both dependencies are fetched for the same base application, so this view model
            // works on the same objects that initialState reads.
            val sessionManager = AiHostService.singleton.getInstance(baseApplication)
            val chatManager = ChatSessionManager.singleton.getInstance(baseApplication)

            return ChatBotViewModel(
                chatBotInfoState = state,
                chatAISessionManager = sessionManager,
                chatManager = chatManager
            )
        }

        override fun initialState(viewModelContext: ViewModelContext): ChatBotInfoState {
            val sessionManager =
                AiHostService.singleton.getInstance(getBaseApplication(viewModelContext.activity))
            // This applies the same lock as CheckSessionStatus, so a screen opened mid-chat starts
            // with selection disabled.
            var hostSelectionUIModelState = HostSelectionUIModel(selectedHost = sessionManager.aiHost)

            // Host selection is locked while a chat session is running
            if(sessionManager.status == AiHostService.Status.CHATTING) {
                hostSelectionUIModelState = HostSelectionUIModel(selectedHost = sessionManager.aiHost, isEnabled = false)
            }

            return ChatBotInfoState(
                hostSelectionUIModel = hostSelectionUIModelState,
                chatSessionHost = sessionManager.aiHost
            )
        }
    }
}
