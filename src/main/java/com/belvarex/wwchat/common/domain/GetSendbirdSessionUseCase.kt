/*
 * Thin layer over ChatSessionRepository: each method makes exactly one repository call and returns
 * its result directly, with no state of its own.
 */
package com.belvarex.wwchat.common.domain

import com.belvarex.wwchat.common.data.ChatSessionRepository
import com.belvarex.wwchat.common.data.model.InitializationData
import com.belvarex.wwchat.common.data.model.SendbirdSessionResponse

class GetSendbirdSessionUseCase(private val chatSessionRepository: ChatSessionRepository) {

    suspend fun fetchChatSession(): SendbirdSessionResponse {
        return chatSessionRepository.fetchSendbirdSession()
    }

    /**
     * Non-suspending, unlike the other methods; a null result from the repository passes straight
     * to the caller.
     */
    fun getChatInitData(): InitializationData? {
        return chatSessionRepository.getCachedSendbirdInitData()
    }

    suspend fun createChatUser() : SendbirdSessionResponse{
        return chatSessionRepository.createSendbirdUser()
    }

    suspend fun updateChatUserActive() {
        chatSessionRepository.updateChatUserActive()
    }
}
