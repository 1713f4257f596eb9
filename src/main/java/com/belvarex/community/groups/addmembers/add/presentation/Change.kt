/*
 * Defines the closed set of change events for adding group members: loading followed users page by
 * page through a nullable sinceId, staging one user, and submitting the members.
 */
package com.belvarex.community.groups.addmembers.add.presentation

import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.common.model.GroupUser

sealed class Change {
  data class LoadingFollowing(val sinceId: String?) : Change()
  data class LoadedFollowing(val users: List<GroupUser>, val sinceId: String? = null) : Change()
  data class LoadingFollowingError(val throwable: Throwable?) : Change()

  data class MemberStaged(val user: GroupUser) : Change()
  /**
   * Carries the failed user's required uuid, along with a nullable username and throwable.
   */
  data class StagingMemberError(val uuid: String, val throwable: Throwable?, val username:
  String?) : Change()

  object LoadingAddMembers : Change()
  data class MembersAdded(val addMembersResponse: AddMembersResponse) : Change()
  data class AddMembersError(val throwable: Throwable?) : Change()
}
