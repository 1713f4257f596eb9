/*
 * Retrofit interface for chat user session calls: reading the current user's session, creating a
 * chat user, and marking the user active.
 */
package com.belvarex.wwchat.common.data

import com.belvarex.wwchat.common.data.model.SendbirdSessionResponse

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface ChatSessionApi {
    @GET("/chat_users/self")
    suspend fun getSendbirdSession(): SendbirdSessionResponse

    @PATCH("/chat_users/active")
    suspend fun updateChatUserActive()

    @POST("/chat_users/")
    suspend fun createChatUser(): SendbirdSessionResponse
}
