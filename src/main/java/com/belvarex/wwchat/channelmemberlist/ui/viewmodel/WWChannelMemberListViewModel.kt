/*
 * Drives one member row. onBind turns a Member into a Loaded UI state and records the member and
 * its position. The block, unblock and blocked-check calls wrap Sendbird's callback APIs for
 * moderation. isUserBlocked suspends until the blocked-list query answers, while block and unblock
 * report back through the caller's callbacks. The current channel is also exposed as a StateFlow
 * that refreshChannel re-emits on demand.
 */
package com.belvarex.wwchat.channelmemberlist.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.BlockedUserListQueryParams
import com.sendbird.android.user.Member
import com.sendbird.android.user.User
import com.sendbird.uikit.vm.MemberListViewModel
import com.belvarex.wwchat.channelmemberlist.ui.ChannelMemberState
import com.belvarex.wwchat.channelmemberlist.ui.model.MemberUIModel
import com.belvarex.wwchat.member.MemberModeration
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class WWChannelMemberListViewModel(
    channelUrl: String,
) : MemberListViewModel(channelUrl), MemberModeration {

    private val _state = MutableStateFlow<ChannelMemberState>(ChannelMemberState.Loading)
    val state = _state.asStateFlow()
    /**
     * position and member throw if read before the first onBind, which is what sets them.
     */
    var position by Delegates.notNull<Int>()
    var member by Delegates.notNull<Member>()
    /**
     * Seeded from currentChannel at construction and updated afterwards only by refreshChannel.
     */
    private var _currentChannel: MutableStateFlow<GroupChannel?> = MutableStateFlow(currentChannel)
    val currentChannelStateFlow: StateFlow<GroupChannel?> = _currentChannel.asStateFlow()

    val currentUser: User?
        get() = SendbirdChat.currentUser

    override val currentChannel: GroupChannel?
        get() = channel

    override suspend fun isUserBlocked(user: User): Boolean {
        return suspendCancellableCoroutine { continuation ->
            // Query the blocked list filtered to this user only
            SendbirdChat.createBlockedUserListQuery(BlockedUserListQueryParams(listOf(user.userId)))
                .next { blockedUsers, exception ->
                    if (exception != null) {
                        Timber.tagged("WWChannelMemberListViewModel").e(exception) { "Failed to get blocked user list" }
                        // A failed query resolves to false, the same as an unblocked user, and the
                        // error is only logged.
                        continuation.resume(false)
                    } else {
                        // A null result counts as not blocked, and the id check ignores any
                        // entries for other users.
                        val isBlocked = blockedUsers?.any { it.userId == user.userId } ?: false
                        continuation.resume(isBlocked)
                    }
                }
        }
    }

    override fun blockUser(
        user: User,
        onSuccess: () -> Unit,
        onError: ((Throwable) -> Unit)?,
    ) {
        SendbirdChat.blockUser(user) { blockedUser, e ->
            if (e != null) {
                Timber.tagged("WWChannelMemberListViewModel").e(e) { "Error blocking user" }
                // onError is optional; when it is null the failure is only logged and onSuccess is
                // not called.
                onError?.invoke(e)
            } else {
                onSuccess()
            }
        }
    }

    override fun unblockUser(
        user: User,
        onSuccess: () -> Unit,
        onError: ((Throwable) -> Unit)?,
    ) {
        SendbirdChat.unblockUser(user) { e ->
            if (e != null) {
                Timber.tagged("WWChannelMemberListViewModel").e(e) { "Error unblocking user" }
                onError?.invoke(e)
            } else {
                onSuccess()
            }
        }
    }

    fun onBind(member: Member, position: Int) {
        val memberUIModel = member.run {
            MemberUIModel(
                memberName = nickname,
                profileUrl = profileUrl,
            )
        }
        // The first bind moves the state out of Loading, and later binds on a recycled row
        // overwrite it.
        _state.value = ChannelMemberState.Loaded(memberUIModel)
        this.position = position
        this.member = member
    }

    fun refreshChannel() {
        viewModelScope.launch {
            // Reads the channel when the coroutine runs, not when refreshChannel is called.
            // StateFlow drops a value equal to its current one, so collectors see an update only
            // if the channel compares unequal.
            val newChannel = currentChannel
            _currentChannel.emit(newChannel)
        }
    }
}
