/*
 * Screen states; Idle only seeds the reducer and is filtered out, so observers see Loading,
 * UpdatedGroupInfo or ErrorUpdateGroupInfo.
 */
package com.belvarex.community.groups.groupinfo.edit.presentation

import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    data class ErrorUpdateGroupInfo(private val error : Throwable) : State()
    object Idle : State()
    object Loading : State()
    data class UpdatedGroupInfo(private val group: Group) : State()
}
