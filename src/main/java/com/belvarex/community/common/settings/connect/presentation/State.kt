/*
 * Screen state: userUpdated stays Uninitialized until the first UpdateUser runs.
 */
package com.belvarex.community.common.settings.connect.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val userUpdated: Async<Boolean> = Uninitialized
) : MavericksState
