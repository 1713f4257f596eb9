/*
 * Retrofit interface for the chat group endpoints that ChatGroupMembershipRepository calls. Each
 * suspend method is a POST that carries the group identifier or the new channel data in its path
 * or body.
 */
package com.belvarex.wwchat.common.data

import com.belvarex.wwchat.common.data.model.CreateChannelRequest
import com.belvarex.wwchat.common.data.model.CreateChannelResponse
import com.belvarex.wwchat.common.data.model.UpdateGroupResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatGroupsApi {
    @POST("/chat_groups/{uuid}/members/self")
    suspend fun updateGroupChatStatus(
        @Path("uuid") groupUuid: String,
        @Query("status") status: String,
    ): UpdateGroupResponse

    /**
     * The channel URL is put into the path as one segment, so Retrofit URL-encodes it before
     * sending.
     */
    @POST("/api/v1/chat_groups/{channel_url}/members")
    suspend fun joinChannel(
        @Path("channel_url") channelUrl: String,
    ): Any

    @POST("/api/v1/chat_groups")
    suspend fun createChannel(
        @Body createChannelRequest: CreateChannelRequest,
    ): CreateChannelResponse
}
