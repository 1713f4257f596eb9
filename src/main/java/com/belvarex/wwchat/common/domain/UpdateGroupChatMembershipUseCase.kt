/*
 * Delegates membership changes to ChatGroupMembershipRepository: a status update for a group
 * identified by UUID, and joining a channel by its URL.
 */
package com.belvarex.wwchat.common.domain

import com.belvarex.wwchat.common.data.ChatGroupMembershipRepository
import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import com.belvarex.wwchat.common.data.model.UpdateGroupResponse

class UpdateGroupChatMembershipUseCase(private val chatGroupMembershipRepository: ChatGroupMembershipRepository) {
    suspend fun updateChatGroupMembershipStatus(groupUuid: String, status: ChatGroupStatus): UpdateGroupResponse {
        return chatGroupMembershipRepository.updateGroupChatMembership(groupUuid, status)
    }

    /**
     * The return type is inferred from the repository call, so it follows that method's signature.
     */
    suspend fun joinChannelByUrl(channelUrl: String) = chatGroupMembershipRepository.joinChannelByUrl(channelUrl)
}
