package com.belvarex.wwchat.member

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.User

/**
 * Block and unblock report through callbacks, while the blocked check suspends.
 */
internal interface MemberModeration {

    val currentChannel: GroupChannel

    fun blockUser(user: User, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    /**
     * The unblock error may be null, unlike the block error.
     */
    fun unblockUser(user: User, onSuccess: () -> Unit, onError: (Throwable?) -> Unit)

    suspend fun isUserBlocked(user: User): Boolean
}
