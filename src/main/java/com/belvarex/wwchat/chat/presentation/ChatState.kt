/*
 * Holds the chat screen's session state as an Async result whose success value carries the chat
 * user's uuid.
 */
package com.belvarex.wwchat.chat.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ChatState(
    val sendbirdSessionState: Async<ChatSuccessState> = Uninitialized
) : MavericksState {
    sealed class ChatSuccessState {
        data class ChatMain(val userUuid: String?) : ChatSuccessState()
    }
}
