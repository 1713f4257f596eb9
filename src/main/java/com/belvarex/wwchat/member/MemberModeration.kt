/*
 * Declares channel-scoped blocking for chat users: blocking and unblocking report through
 * callbacks, while the blocked-state check suspends and returns a flag.
 */
package com.belvarex.wwchat.member

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.User

interface MemberModeration {

    val currentChannel: GroupChannel?

    fun blockUser(user: User, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)?)

    fun unblockUser(user: User, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)?)

    suspend fun isUserBlocked(user: User): Boolean
}
