package app.chat3

import app.hosts.ChatHeader

/** The load of the member's stored chats: under way, then their headers, newest first. */
sealed interface SessionLoadState {
    data object Loading : SessionLoadState

    data class Loaded(val chats: List<ChatHeader>) : SessionLoadState
}
