/*
 * Thin wrapper over ChatGroupsApi for chat group membership: changing the current user's status in
 * a group, joining a channel by its URL, and creating a channel. Each method passes its arguments
 * straight through and returns the network response without caching or mapping it.
 */
package com.belvarex.wwchat.common.data

import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import com.belvarex.wwchat.common.data.model.CreateChannelRequest
import com.belvarex.wwchat.common.data.model.CreateChannelResponse
import com.belvarex.wwchat.common.data.model.UpdateGroupResponse

class ChatGroupMembershipRepository(
    private val chatGroupsApi: ChatGroupsApi,
) {

    suspend fun updateGroupChatMembership(groupUuid: String, status: ChatGroupStatus): UpdateGroupResponse {
        // The enum is sent as its status string, which Retrofit places in the status query
        // parameter.
        return chatGroupsApi.updateGroupChatStatus(groupUuid, status.status)
    }

    suspend fun joinChannelByUrl(channelUrl: String): Any {
        return chatGroupsApi.joinChannel(channelUrl)
    }

    suspend fun createChannel(createChannelRequest: CreateChannelRequest): CreateChannelResponse {
        return chatGroupsApi.createChannel(createChannelRequest)
    }
}
