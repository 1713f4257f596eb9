/*
 * States the block screen observes: Blocking holds the user being blocked, Blocked the user from
 * the profile client, and Idle is filtered out before posting.
 */
package com.belvarex.community.connect.blockuser.presentation

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    data class Blocking(val user: ConnectUser) : State()
    data class Blocked(val user: CommunityUser) : State()
    object Error : State()
}
