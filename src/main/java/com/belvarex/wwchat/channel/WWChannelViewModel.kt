/*
 * Extends the Sendbird UIKit channel view model with three features: a channel flow that
 * republishes the channel when its name changes, media upload that posts the uploaded file's URL
 * as a file message, and member block, unblock and blocked checks through MemberModeration.
 * refreshChannel fetches the channel and emits it into a shared flow, which currentChannelFlow
 * filters by name. Both upload paths upload through uploadMediaUseCase, take the first returned
 * download URL and pass it to sendFileMessage, which wraps the SDK callback in a coroutine.
 * Moderation calls go straight to SendbirdChat and report through callbacks or a suspended
 * Boolean.
 */
package com.belvarex.wwchat.channel

import androidx.lifecycle.viewModelScope
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.message.FileMessage
import com.sendbird.android.params.BlockedUserListQueryParams
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.user.User
import com.sendbird.uikit.vm.ChannelViewModel
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase
import com.belvarex.wwchat.common.domain.UploadMediaUseCase
import com.belvarex.wwchat.member.MemberModeration
import com.belvarex.wwchat.util.MediaFileType
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import timber.log.e

class WWChannelViewModel(
    channelUrl: String,
    params: MessageListParams?,
    val uploadMediaUseCase: UploadMediaUseCase,
    private val getSendbirdSessionUseCase: GetSendbirdSessionUseCase,
    private val wwChatFeature: WWChatFeature
) : ChannelViewModel(channelUrl, params), MemberModeration {

    /**
     * Read from SendbirdChat on every access rather than cached here.
     */
    val currentUser: User?
        get() = SendbirdChat.currentUser

    /**
     * Fetched anew through getChannel on each read, so it can differ from the last value emitted
     * to currentChannelFlow.
     */
    override val currentChannel: GroupChannel?
        get() = getChannel()

    /**
     * No replay and one buffer slot: a collector that subscribes after an emit never sees that
     * value, and an emit with no active collector is dropped.
     */
    private val _currentChannel =  MutableSharedFlow<GroupChannel?>(
        replay = 0, // Don't replay old values to new collectors
        extraBufferCapacity = 1
    )

    /**
     * A channel passes only when its name differs from the previous one, e.g. two refreshes of a
     * channel named "Team" give one wrapper. Changes to other fields under the same name are
     * suppressed.
     */
    val currentChannelFlow: Flow<GroupChannelWrapper> =
        _currentChannel.distinctUntilChangedBy { it?.name }
            .map { channel -> GroupChannelWrapper(channel, channel?.name) }

    /**
     * The only producer for currentChannelFlow, so that flow stays silent until this is called
     * while a collector is active.
     */
    fun refreshChannel() {
        viewModelScope.launch {
            val channel = getChannel()
            _currentChannel.emit(channel)
        }
    }


    fun uploadMedia(
        imgOutputFile: File,
        mediaType: MediaFileType,
        renderLoading: () -> Unit,
        dismissLoading: () -> Unit,
        renderError: (Throwable) -> Unit
    ) {
        // Only IMAGE and GIF start an upload; any other type returns without calling any of the
        // three callbacks.
        when (mediaType) {
            MediaFileType.IMAGE -> {
                handleUploadImage(imgOutputFile, renderLoading, dismissLoading, renderError)
            }

            MediaFileType.GIF -> {
                handleUploadGif(imgOutputFile, renderLoading, dismissLoading, renderError)
            }
            else -> { }
        }
    }


    /**
     * Suspend function to check if a user is blocked
     * @param user The user to check
     * @return true if the user is blocked, false otherwise
     */
    override suspend fun isUserBlocked(user: User): Boolean {
        // The query is narrowed to this user's ID, and the continuation is resumed exactly once,
        // from the callback.
        return suspendCancellableCoroutine { continuation ->
            val listQuery = SendbirdChat.createBlockedUserListQuery(
                BlockedUserListQueryParams(listOf(user.userId))
            )

            listQuery.next(UsersHandler { blockedUsers, e ->
                if (e != null) {
                    Timber.tagged("WWChannelViewModel").e(e) { "Failed to get blocked user list" }
                    // A failed query is logged and counted as not blocked, so callers never see an
                    // exception from the SDK here.
                    continuation.resume(false)
                    return@UsersHandler
                }

                // Matches on the returned IDs instead of treating any non-empty result as a match.
                val isBlocked = if (blockedUsers != null) {
                    val blockedUserIds = mutableListOf<String>()
                    for (blockedUser in blockedUsers) {
                        blockedUserIds.add(blockedUser.userId)
                    }
                    blockedUserIds.contains(user.userId)
                } else {
                    false
                }

                continuation.resume(isBlocked)
            })
        }
    }

    override fun blockUser(user: User, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)?) {
        // When onError is null, a failure is only logged and neither callback runs.
        SendbirdChat.blockUser(user) { _, e ->
            if (e != null) {
                Timber.tagged("WWChannelViewModel").e(e) { "Error blocking user" }
                onError?.invoke(e)
                return@blockUser
            }

            onSuccess.invoke()
        }
    }

    /**
     * Same contract as blockUser: log, then the optional onError, else onSuccess.
     */
    override fun unblockUser(user: User, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)? ) {
        SendbirdChat.unblockUser(user) { e ->
            if (e != null) {
                Timber.tagged("WWChannelViewModel").e(e) { "Error unblocking user" }
                onError?.invoke(e)
                return@unblockUser
            }
            onSuccess.invoke()
        }
    }

    private fun handleUploadGif(
        gif: File,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
        showError: (Throwable) -> Unit
    ) {
        // Wraps loading, upload and send together. Any failure, including an empty URL list, hides
        // loading before reporting the error.
        viewModelScope.launch {
            runCatching {
                showLoading.invoke()
                val response = uploadMediaUseCase.uploadGif(gif)
                // first() throws NoSuchElementException on an empty list, which onFailure then
                // handles. Only the first URL is ever sent.
                val gifUrl = response.downloadurllist.first()
                sendFileMessage(gifUrl, "image/gif")
                hideLoading.invoke()
            }.onFailure {
                Timber.tagged("WWChannelViewModel").e(it) { "Failed to send file to SendBird" }
                hideLoading.invoke()
                showError.invoke(it)
            }
        }
    }

    /**
     * Sends a URL, not file bytes. Resumes with an exception when the channel is missing, the SDK
     * reports an error, or it returns no message.
     */
    private suspend fun sendFileMessage(fileUrl: String, mimeType: String): FileMessage =
        suspendCoroutine { continuation ->
            val params = FileMessageCreateParams()
            params.apply {
                this.fileUrl = fileUrl
                this.mimeType = mimeType
            }

            // Looked up at send time, after the upload has finished, not when the upload began.
            val channel: BaseChannel? = getChannel()
            if (channel == null) {
                continuation.resumeWithException(IllegalStateException("Channel is not available"))
                return@suspendCoroutine
            }
            channel.sendFileMessage(
                params,
                FileMessageHandler { fileMessage: FileMessage?, e: SendbirdException? ->
                    if (e != null) {
                        continuation.resumeWithException(e)
                        return@FileMessageHandler
                    }
                    if (fileMessage != null) {
                        return@FileMessageHandler continuation.resume(fileMessage)
                    }

                    // Reached when the callback carries neither a message nor an error.
                    return@FileMessageHandler continuation.resumeWithException(RuntimeException("Unknown error occurred"))
                })
        }

    private fun handleUploadImage(
        image: File,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
        showError: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            runCatching {
                showLoading.invoke()
                val response = uploadMediaUseCase.uploadImage(image)
                val imageUrl = response.downloadurllist.first()
                sendFileMessage(imageUrl, "image/*")
                hideLoading.invoke()
            }.onFailure {
                Timber.tagged("WWChannelViewModel").e(it) { "Failed to send file to SendBird" }
                hideLoading.invoke()
                showError.invoke(it)
            }
        }
    }
}
