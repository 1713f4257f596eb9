/*
 * Maps the async token result onto IafState. A success stores the value in whichever response
 * field matches its type, a failure clears both and sets the error flag, and any other state
 * resets to defaults.
 */
package com.belvarex.growth.iaf.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.growth.iaf.IafState

internal object InviteFriendReducer : (IafState, Async<Any>) -> IafState {
    override fun invoke(state: IafState, result: Async<Any>) =
        when (result) {
            is Success<Any> -> state.copy(
                iafResponse = result() as? IafResponse,
                recurlyIafResponse = result() as? RecurlyIafResponse,
                showTerms = false,
                hasIafError = false
            )
            is Fail<Any> -> state.copy(
                iafResponse = null,
                recurlyIafResponse = null,
                showTerms = false,
                hasIafError = true
            )
            else -> IafState()
        }
}
