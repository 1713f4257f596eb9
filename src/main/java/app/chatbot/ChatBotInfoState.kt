package app.chatbot

import app.hosts.AiHost
import com.airbnb.mvrx.MavericksState

/**
 * Mavericks state for the info flow. It opens on MAIN and holds no event by default.
 */
data class ChatBotInfoState constructor(
  val chatInfoNav: ChatInfoNav = ChatInfoNav.MAIN,
  val hostSelectionUIModel: HostSelectionUIModel,
  val chatSessionHost: AiHost,
  val event: ChatEvent? = null,
  /** The share of the window the info sheet takes. */
  val sheetHeight: Float = 0.68f,
) : MavericksState {
  /** The host whose models the model page lists. */
  val selectedHost: AiHost get() = hostSelectionUIModel.selectedHost
}
