/*
 * Renders the info sheet page for one nav value and turns each page's user input into view-model
 * actions. Page data comes from the state value read while composing. Choices leave only through
 * dispatch, so this function never changes the shown page itself.
 */
package app.chatbot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.hosts.AiHost

@Composable
fun ChatInfoContent(
  animatedContentScope: AnimatedContentScope,
  targetState: ChatInfoNav,
  modifier: Modifier,
  chatState: State<ChatBotInfoState>,
  viewModelInstance: ChatBotViewModel
) {
  // Each nav value maps to one screen. MODELS shows the model page, whose handler gets the picked
  // model.
  when (targetState) {
    ChatInfoNav.MAIN -> ChatInfoScreen(
      modifier = modifier,
      chatState = chatState.value,
      onAction = { viewModelInstance.dispatch(ChatInfoAction.NavigateToHosts) },
      onEditSession = { viewModelInstance.dispatch(ChatInfoAction.DeleteChatSession) }
    )
    // The picked (String, AiHost) pair is passed unchanged inside SelectedHost.
    ChatInfoNav.HOSTS -> HostSelectionScreen(
      modifier = modifier,
      hostSelectionUiModel = chatState.value.hostSelectionUIModel,
      hosts = chatState.value.chatSessionHost,
      onAction = { pair: Pair<String, AiHost> ->
        viewModelInstance.dispatch(
          ChatInfoAction.SelectedHost(pair)
        )
      }
    )
    // The selected host is read when a model is picked, and the new host keeps its kind: an
    // AiHostSession selection yields a new AiHostSession, and an AiHostVariant selection yields a
    // new AiHostVariant. A model type of the other kind makes the cast throw ClassCastException.
    ChatInfoNav.MODELS -> ModelChatInformationPage(
      modifier = modifier,
      hostSelectionUIModel = chatState.value.hostSelectionUIModel,
      chatSessionHost = chatState.value.chatSessionHost,
      modelSelected = { modelType ->
        val selectedHost = chatState.value.hostSelectionUIModel.selectedHost
        val host: AiHost = when (selectedHost) {
          is AiHost.AiHostSession -> AiHost.AiHostSession(
            modelType = modelType as AiHost.AiHostSession.MessageRoleType
          )
          is AiHost.AiHostVariant -> AiHost.AiHostVariant(
            modelType = modelType as AiHost.AiHostVariant.ModelType
          )
        }
        viewModelInstance.dispatch(
          ChatInfoAction.SelectedModel(
            host = host
          )
        )
      }
    )
  }
}
