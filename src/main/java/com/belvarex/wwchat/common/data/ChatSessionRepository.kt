/*
 * Fetches or creates the chat user session through ChatSessionApi and caches its fields in
 * UserPreferencesManager, then rebuilds InitializationData from that cache while it is under one
 * day old. fetchSendbirdSession and createSendbirdUser both write every field plus a timestamp
 * through cacheSendbirdData. getCachedSendbirdInitData reads the fields back. It returns null when
 * the user id or nickname is absent, when the timestamp is missing or more than a day old, or when
 * no group item JSON is stored.
 */
package com.belvarex.wwchat.common.data

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.wwchat.common.data.model.GroupItem
import com.belvarex.wwchat.common.data.model.InitializationData
import com.belvarex.wwchat.common.data.model.SendbirdSessionResponse

import java.time.Instant

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ChatSessionRepository(
    private val chatSessionApi: ChatSessionApi,
    private val userPreferencesManager: UserPreferencesManager,
) {

    /**
     * A successful fetch refreshes the cache and its timestamp, which restarts the one-day window.
     * If the request throws, the cache keeps its earlier contents.
     */
    suspend fun fetchSendbirdSession(): SendbirdSessionResponse {
        val sendbirdSession = chatSessionApi.getSendbirdSession()

        cacheSendbirdData(sendbirdSession)

        return sendbirdSession
    }

    suspend fun createSendbirdUser(): SendbirdSessionResponse {
        val sendbirdUser = chatSessionApi.createChatUser()
        cacheSendbirdData(sendbirdUser)

        return sendbirdUser
    }

    fun getCachedSendbirdInitData(): InitializationData? {
        val cachedData = userPreferencesManager

        val sendbirdUserNickname =
            cachedData.getString(
                SENDBIRD_USER_NICKNAME_KEY,
                null
            )
        val sendbirdUserId =
            cachedData.getString(
                SENDBIRD_USER_ID_KEY,
                null
            )

        return if (sendbirdUserNickname != null && sendbirdUserId != null) {
            val cachedTokenTimeStamp =
                cachedData.getLong(
                    SENDBIRD_CACHE_TIME_STAMP_KEY,
                    0L
                )

            // This should never be 0 because we will always be caching on fetch
            if (cachedTokenTimeStamp == 0L) return null

            // Milliseconds since the last cache write. If the clock was set back, the value is
            // negative and passes the age check.
            val cacheTimeElapsed = Instant.now().toEpochMilli() - cachedTokenTimeStamp

            // One day is 86,400,000 ms. Data cached 25 hours ago has 90,000,000 ms elapsed and is
            // rejected, while data cached 23 hours ago is used.
            if (cacheTimeElapsed > 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds) {
                null
            } else {
                // The session token and the profile URL may be null here, because only the
                // nickname and the user id are required above.
                val sessionToken =
                    cachedData.getString(
                        SENDBIRD_SESSION_TOKEN_KEY,
                        null
                    )

                val sendbirdUserProfileUrl =
                    cachedData.getString(
                        SENDBIRD_USER_PROFILE_URL_KEY,
                        null
                    )

                val showOnboardingPopup =
                    cachedData.getBoolean(SENDBIRD_SHOW_ONBOARDING_POPUP_KEY, false)

                val groupAdapter = Moshi.Builder()
                    .build()
                    .adapter(GroupItem::class.java)
                // With no group JSON stored, the whole cache counts as absent, even when every
                // other field is present.
                val groupItemJson = cachedData.getString(SENDBIRD_GROUP_ITEM_KEY, null) ?: return null
                // The stored JSON may decode to null when the session had no first local chapter,
                // and hasGroupChats then becomes false.
                val groupItem = groupAdapter.fromJson(groupItemJson)

                return InitializationData(
                    sendbirdUserNickname,
                    sendbirdUserId,
                    sessionToken,
                    sendbirdUserProfileUrl,
                    groupItem,
                    hasGroupChats = groupItem != null,
                    showOnboardingLocalChaptersPopup = showOnboardingPopup
                )
            }
        } else {
            null
        }
    }

    suspend fun updateChatUserActive() {
        chatSessionApi.updateChatUserActive()
    }

    /**
     * Writes each session field under its companion key. The access token is stored, but
     * getCachedSendbirdInitData does not read it back.
     */
    private fun cacheSendbirdData(sendbirdSession: SendbirdSessionResponse) {
        val prefsManager = userPreferencesManager
        prefsManager.putString(
            SENDBIRD_ACCESS_TOKEN_KEY,
            sendbirdSession.accessToken
        )
        prefsManager.putString(
            SENDBIRD_SESSION_TOKEN_KEY,
            sendbirdSession.sessionToken
        )
        prefsManager.putString(
            SENDBIRD_USER_ID_KEY,
            sendbirdSession.userUuid
        )
        prefsManager.putString(
            SENDBIRD_USER_NICKNAME_KEY,
            sendbirdSession.username
        )
        prefsManager.putString(
            SENDBIRD_USER_PROFILE_URL_KEY,
            sendbirdSession.profileUrl
        )
        prefsManager.putBoolean(
            SENDBIRD_SHOW_ONBOARDING_POPUP_KEY,
            sendbirdSession.showOnboardingLocalChaptersPopup
        )

        // getCachedSendbirdInitData measures the one-day age against this write time.
        prefsManager.putLong(
            SENDBIRD_CACHE_TIME_STAMP_KEY,
            Instant.now().toEpochMilli()
        )

        // The first local chapter is stored as GroupItem JSON so the reader can decode it with the
        // same adapter type.
        prefsManager.putString(
            SENDBIRD_GROUP_ITEM_KEY,
            Moshi.Builder()
                .build()
                .adapter(GroupItem::class.java)
                .toJson(sendbirdSession.firstLocalChapter)
        )
    }

    /**
     * Preference keys shared by the cache writer and reader. Renaming one leaves data already
     * stored under the old key unread.
     */
    companion object {
        const val SENDBIRD_ACCESS_TOKEN_KEY = "SENDBIRD_ACCESS_TOKEN"
        const val SENDBIRD_SESSION_TOKEN_KEY = "SENDBIRD_SESSION_TOKEN"
        const val SENDBIRD_USER_ID_KEY = "SENDBIRD_USER_ID"
        const val SENDBIRD_USER_NICKNAME_KEY = "SENDBIRD_USER_NICKNAME"
        const val SENDBIRD_USER_PROFILE_URL_KEY = "SENDBIRD_USER_PROFILE_URL"
        const val SENDBIRD_CACHE_TIME_STAMP_KEY = "SENDBIRD_CACHE_TIME_STAMP"
        const val SENDBIRD_SHOW_ONBOARDING_POPUP_KEY = "SENDBIRD_SHOW_ONBOARDING_POPUP"
        const val SENDBIRD_GROUP_ITEM_KEY = "SENDBIRD_GROUP_ITEM"
    }
}
