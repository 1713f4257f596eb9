/*
 * Carries one reacting user's profile data, built by create from a JSON entry keyed by user id.
 * The companion serializer round-trips it through toJson and fromJson, which share a single-entry
 * layout with the user id as the key. updateProperties later refreshes nickname and image URL from
 * a cached user, while equality and hashing rest on userId alone.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.internal.ByteSerializer
import com.sendbird.android.internal.di.EKeyProvider
import com.sendbird.android.internal.utils.HashUtils
import com.sendbird.android.user.User

class ReactedUserInfo internal constructor(
    val userId: String,
    private val eKeyProvider: EKeyProvider,
    private var nickname: String = "",
    private var plainProfileImageUrl: String = "",
    private val requireAuth: Boolean = false
) {

    internal fun updateProperties(cachedUser: User) {
        // This guard keeps a cached user's fields from being copied onto a different user's entry.
        if (userId != cachedUser.userId) return

        if (nickname != cachedUser.nickname) {
            nickname = cachedUser.nickname
        }
        if (plainProfileImageUrl != cachedUser.plainProfileImageUrl) {
            plainProfileImageUrl = cachedUser.plainProfileImageUrl
        }
    }

    internal fun toJson(): JsonObject {
        val jsonObject = JsonObject().also {
            it.addProperty("nickname", nickname)
            it.addProperty("profile_url", plainProfileImageUrl)
            it.addProperty("require_auth_for_profile_image", requireAuth)
        }

        // Wraps the fields under the user id, e.g. id "u1" gives {"u1": {"nickname": ...,
        // "profile_url": ..., "require_auth_for_profile_image": ...}}, which is the shape fromJson
        // expects.
        return JsonObject().also {
            it.add(userId, jsonObject)
        }
    }

    /**
     * Indicates whether some other object is a unique [ReactedUserInfo] represented by the [userId].
     * @param other The reference object with which to compare.
     * @return `true` if this object is the same as the other argument; `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Only userId is compared, so two instances with different nicknames for the same user are
        // equal, consistent with hashCode.
        if (this === other) return true
        if (other !is ReactedUserInfo) return false
        if (userId != other.userId) return false
        return true
    }

    /**
     * Generates a hash code based on the [userId].
     * @return the hash code value for this object.
     */
    override fun hashCode(): Int {
        return HashUtils.generateHashCode(userId)
    }

    override fun toString(): String {
        return "ReactedUserInfo(userId='$userId', nickname='$nickname', plainProfileImageUrl='$plainProfileImageUrl', requireAuth=$requireAuth)"
    }

    companion object {
        private val serializer: ByteSerializer<ReactedUserInfo> = object : ByteSerializer<ReactedUserInfo>() {
            override fun toJson(instance: ReactedUserInfo): JsonObject {
                return instance.toJson()
            }

            override fun fromJson(jsonObject: JsonObject): ReactedUserInfo? {
                // The key provider lambda reads context.eKey on each call rather than capturing
                // the key at this point.
                val dependants = SendbirdChat.sendbirdChatMain

                // Only the first entry is read; an empty object yields null and any extra entries
                // are ignored.
                return jsonObject.entrySet().firstOrNull()?.let {
                    create(
                        userId = it.key,
                        obj = it.value.toJsonObjectOrNull(),
                        eKeyProvider = { dependants.context.eKey }
                    )
                }
            }
        }

        /**
         * A null obj or missing fields give empty strings, and false for requireAuth.
         */
        internal fun create(userId: String, obj: JsonObject?, eKeyProvider: EKeyProvider): ReactedUserInfo {
            return ReactedUserInfo(
                userId = userId,
                eKeyProvider = eKeyProvider,
                nickname = obj?.getStringOrNull("nickname") ?: "",
                plainProfileImageUrl = obj?.getStringOrNull("profile_url") ?: "",
                requireAuth = obj?.getBooleanOrNull("require_auth_for_profile_image") ?: false
            )
        }
    }

}
