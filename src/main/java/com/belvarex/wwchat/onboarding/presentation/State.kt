/*
 * Holds the onboarding state: the membership update's Async result and the group and status last
 * requested, Uninitialized and null until the first update.
 */
package com.belvarex.wwchat.onboarding.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import com.belvarex.wwchat.common.data.model.UpdateGroupResponse

data class State constructor(
    val updateGroupResponse: Async<UpdateGroupResponse> = Uninitialized,
    val groupUuid: String? = null,
    val status: ChatGroupStatus? = null
) : MavericksState
