/*
 * Defines the states posted to the view; only LoadedUser carries data, so states with equal
 * isPrivate compare equal.
 */
package com.belvarex.community.connect.posting.shareprivacy

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    data class LoadedUser(val isPrivate: Boolean) : State()
    object Loading : State()
    object SubmittedPublicPost : State()
    object SubmittedPrivatePost : State()
    object Error : State()
}
