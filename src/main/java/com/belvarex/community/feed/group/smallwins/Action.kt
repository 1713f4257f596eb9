package com.belvarex.community.feed.group.smallwins

import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

sealed class Action {
    data object ConsumeError : Action()
    data class LoadGroup(val groupUuid: String?) : Action()
    data class JoinGroup(val groupUuid: String?) : Action()
    data class LoadMembers(val groupUuid: String, val lastUserId: String?) : Action()
    data class LeaveGroup(val groupUuid: String?) : Action()
    data class UpdateRelationship(val user: CommunityUser, val relationship: CommunityUserRelationship) :
        Action()

    /**
     * The constructor is public and groupUuid has a public setter, so code outside this class
     * can create an instance and assign its id.
     */
    class WithdrawJoinGroupRequest constructor() : Action() {
        var groupUuid: String? = null

        /**
         * Equality and hash depend only on groupUuid, so two instances with the same id, or both
         * null, compare equal even though they are distinct objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WithdrawJoinGroupRequest) return false
            return groupUuid == other.groupUuid
        }

        override fun hashCode(): Int = groupUuid?.hashCode() ?: 0

        override fun toString(): String = "WithdrawJoinGroupRequest(groupUuid=$groupUuid)"
    }
}
