/*
 * Holds the chat screen's Mavericks state, which tracks the asynchronous progress of building the
 * bot connection data.
 */
package com.belvarex.crm.chat.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.crm.chat.sierra.SierraData

data class ChatState(
    val connectSierraBot: Async<ConnectingSierraBot> = Uninitialized
) : MavericksState {

    data class ConnectingSierraBot(
        val sierraData: SierraData
    )
}
