/*
 * Wraps the channel name and optional member ids into a CreateChannelRequest and returns the
 * membership repository's response unchanged.
 */
package com.belvarex.wwchat.common.domain

import com.belvarex.wwchat.common.data.ChatGroupMembershipRepository
import com.belvarex.wwchat.common.data.model.CreateChannelRequest
import com.belvarex.wwchat.common.data.model.CreateChannelResponse

class CreateChannelUseCase(private val repository: ChatGroupMembershipRepository) {
    /**
     * userIds may be null and is forwarded as is.
     */
    suspend fun createChannel(channelName: String, userIds: List<String>?): CreateChannelResponse {
        return repository.createChannel(
            CreateChannelRequest(
                title = channelName,
                userIds = userIds
            )
        )
    }
}
