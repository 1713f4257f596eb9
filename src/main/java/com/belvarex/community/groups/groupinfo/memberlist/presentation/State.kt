/*
 * Defines the closed set of member-list screen states: idle, loading, a first page or its failure,
 * and each later batch or its failure.
 */
package com.belvarex.community.groups.groupinfo.memberlist.presentation

import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.GroupsMemberList
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    data class InitialMemberListLoaded(val members: GroupsMemberList) : State()
    /**
     * The throwable is private, so outside code can't read it, but data-class equality and
     * toString still include it.
     */
    data class InitialMemberListLoadingError(private val throwable: Throwable) : State()
    /**
     * Carries just the added users as a plain list, not a GroupsMemberList.
     */
    data class MoreMembersLoaded(val members: List<GroupUser>) : State()
    data class MembersLoadingMoreError(private val throwable: Throwable) : State()
}
