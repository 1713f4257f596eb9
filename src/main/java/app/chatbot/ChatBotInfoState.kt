package app.chatbot

import app.hosts.AiHost
import com.airbnb.mvrx.MavericksState

/**
 * Mavericks state for the info flow. It opens on MAIN and holds no event by default.
 */
data class ChatBotInfoState constructor(
  val chatInfoNav: ChatInfoNav = ChatInfoNav.MAIN,
  val hostSelectionUIModel: HostSelectionUiModel,
  val chatSessionHost: AiHost,
  val event: ChatEvent? = null
) : MavericksState
