/*
 * Wraps one user-event JSON object: the category comes from the integer "cat" (0 if absent) and
 * the optional "data" object is read at construction, while friend discoveries, blocker and
 * blockee become AuthUser instances lazily on first access. A missing data object or key yields an
 * empty list or null rather than an error.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserEventCategory
import com.sendbird.android.auth.util.HashUtils

internal class UserEvent internal constructor(private val context: SendbirdAuthContext, private val obj: JsonObject) {

    /**
     * Category of the event.
     */
    val category: UserEventCategory = UserEventCategory.from(obj.getIntOrDefault("cat", 0))

    /**
     * Event data.
     */
    val data: JsonObject? = obj.getJsonObjectOrNull("data")

    /**
     * Users listed under "friend_discoveries" in the event data.
     */
    val friendDiscoveries by lazy {
        // Any missing data, key or list collapses to an empty list; each element becomes one
        // AuthUser.
        data?.getAsJsonObjectList("friend_discoveries", emptyList())
            ?.map { AuthUser(context, it) }
            ?: emptyList()
    }

    /**
     * The user who blocked the blockee.
     */
    val blocker by lazy { data?.getJsonObjectOrNull("blocker")?.let { AuthUser(context, it) } }

    /**
     * The user who was blocked by the blocker.
     */
    val blockee by lazy { data?.getJsonObjectOrNull("blockee")?.let { AuthUser(context, it) } }

    /**
     * Equality and hashCode look only at category, so two events with the same category but
     * different data are equal; the two methods must stay in step.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UserEvent) return false
        return category == other.category
    }

    override fun hashCode(): Int {
        return HashUtils.generateHashCode(category)
    }

    override fun toString(): String {
        return "UserEvent{obj=$obj, category=$category}"
    }
}
