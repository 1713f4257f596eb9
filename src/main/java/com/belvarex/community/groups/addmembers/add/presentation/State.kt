/*
 * Has one state for each change, with matching names, plus Idle; unlike their matching changes,
 * LoadingFollowingError and AddMembersError are objects that carry no throwable.
 */
package com.belvarex.community.groups.addmembers.add.presentation

import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
  object Idle: State()

  data class LoadingFollowing(val sinceId: String?) : State()
  data class LoadedFollowing(val users: List<GroupUser>, val sinceId: String? = null) : State()
  object LoadingFollowingError: State()

  data class MemberStaged(val user: GroupUser) : State()
  /**
   * This is the only error state that keeps its throwable, next to the required uuid and nullable
   * username.
   */
  data class StagingMemberError(val uuid: String, val throwable: Throwable?, val username: String?) : State()

  object LoadingAddMembers : State()
  data class MembersAdded(val addMembersResponse: AddMembersResponse) : State()
  object AddMembersError : State()
}
