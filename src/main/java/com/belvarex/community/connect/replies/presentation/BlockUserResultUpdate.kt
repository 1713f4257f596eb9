package com.belvarex.community.connect.replies.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.community.user.model.CommunityUser

/**
 * @suppress
 */
internal object BlockUserResultUpdate : (State, Async<CommunityUser>) -> State {
    override fun invoke(state: State, result: Async<CommunityUser>): State {
        // Anything other than Loading or Success, including a failure, leaves no blocked user and
        // no spinner.
        val blockingUser =  when(result){
            is Loading -> State.BlockingUser(null, true)
            is Success -> State.BlockingUser(result.invoke(), false)
            else -> State.BlockingUser(null, false)
        }
        // A fresh State is built, so every field except blockedUser goes back to its default.
        return State(blockedUser = blockingUser)
    }
}
