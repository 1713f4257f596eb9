/*
 * User session data serialized with Moshi; username and hasGroupChats are required, the rest may
 * be null, and the companion builds it from a session response.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitializationData(
        val username: String,
        val userUuid: String?,
        val sessionToken: String?,
        val profileUrl: String?,
        val firstLocalChapter: GroupItem?,
        val hasGroupChats: Boolean,
        val showOnboardingLocalChaptersPopup: Boolean?) {

    companion object {
        /**
         * Copies each property of the session response one to one by position, so the argument
         * order must follow the constructor's order.
         */
        fun fromSessionResponse(session: SendbirdSessionResponse): InitializationData {
            return InitializationData(session.username,
                    session.userUuid,
                    session.sessionToken,
                    session.profileUrl,
                    session.firstLocalChapter,
                    session.hasGroupChats,
                    session.showOnboardingLocalChaptersPopup)
        }
    }
}
