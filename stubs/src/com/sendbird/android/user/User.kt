// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: users, senders and channel members.
package com.sendbird.android.user

import com.sendbird.android.channel.Role
import com.google.gson.JsonObject

/** A chat user, kept by id. */
public open class User(
    public val userId: String,
    public var nickname: String = "",
    public var profileUrl: String = "",
) {
    public var metaData: MutableMap<String, String> = mutableMapOf()

    /** The profile image's url as set, without a session key (none is issued on this machine). */
    internal val plainProfileImageUrl: String get() = profileUrl

    public open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", profileUrl)
    }

    override fun equals(other: Any?): Boolean = other is User && other.userId == userId
    override fun hashCode(): Int = userId.hashCode()
    override fun toString(): String = "User(userId='$userId', nickname='$nickname')"

    public companion object {
        public fun fromJson(obj: JsonObject): User = User(
            obj.get("user_id")?.asString ?: "",
            obj.get("nickname")?.takeUnless { it.isJsonNull }?.asString ?: "",
            obj.get("profile_url")?.takeUnless { it.isJsonNull }?.asString ?: "",
        )
    }
}

/** Role of a user in a channel. */

/** The user who sent a message, with the role held in the channel at that time. */
public class Sender(userId: String, nickname: String = "", profileUrl: String = "", public val role: Role = Role.NONE) :
    User(userId, nickname, profileUrl) {

    public companion object {
        /** The sender of a message made by [user] with [role]; an unknown user sends as "". */
        public fun toSender(user: User?, role: Role): Sender =
            Sender(user?.userId ?: "", user?.nickname ?: "", user?.profileUrl ?: "", role)
    }
}

public enum class MemberState { INVITED, JOINED, NONE }

public enum class MutedState { MUTED, UNMUTED }

/** A member of a group channel. */
public class Member(userId: String, nickname: String = "", profileUrl: String = "") :
    User(userId, nickname, profileUrl) {
    public var memberState: MemberState = MemberState.JOINED
    public var role: Role = Role.NONE
    public var isMuted: Boolean = false
    public val mutedState: MutedState get() = if (isMuted) MutedState.MUTED else MutedState.UNMUTED
}

public enum class RestrictionType { MUTED, BANNED }

/** Why and until when a user is restricted. */
public class RestrictionInfo(public val restrictionType: RestrictionType, public val endAt: Long = -1L, public val description: String? = null) {
    /** Milliseconds until the restriction ends; -1 when it has no end. */
    public val remainingDuration: Long get() = if (endAt < 0) -1L else maxOf(endAt - System.currentTimeMillis(), 0L)
}

/** A muted or banned user. */
public class RestrictedUser(user: User, public val restrictionInfo: RestrictionInfo) :
    User(user.userId, user.nickname, user.profileUrl)
