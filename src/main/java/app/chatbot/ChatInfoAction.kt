package app.chatbot

import app.hosts.AiHost

/**
 * Events sent from the info screens to ChatBotViewModel through dispatch.
 */
sealed class ChatInfoAction {
  data object NavigateToMain : ChatInfoAction()
  data object NavigateToHosts : ChatInfoAction()
  data object NavigateToModels : ChatInfoAction()
  data object DeleteChatSession : ChatInfoAction()
  /**
   * Carries the picked host together with its String key.
   */
  data class SelectedHost constructor(val selectedPair: Pair<String, AiHost>) : ChatInfoAction()
  data class SelectedModel constructor(
    val host: AiHost
  ) : ChatInfoAction()
  data object CheckSessionStatus : ChatInfoAction()
  data object ResetEvent : ChatInfoAction()
  /** Goes to the given page. */
  data class Navigate(val nav: ChatInfoNav) : ChatInfoAction()
  /** The info sheet's height, as a share of the window. */
  data class AdjustSheetHeightAction(val fraction: Float) : ChatInfoAction()
}
