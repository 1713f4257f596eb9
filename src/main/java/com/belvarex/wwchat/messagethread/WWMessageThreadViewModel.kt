/*
 * Backs a message-thread screen on top of the Sendbird UI kit's thread view model, adding block
 * checks and media replies. Block status is read through a Sendbird blocked-user query, and block
 * and unblock requests report back through the caller's callbacks. A picked image or GIF is first
 * uploaded through the upload use case. The first returned download URL is then sent as a file
 * message replying to the parent message, with loading and error callbacks wrapped around both
 * steps.
 */
package com.belvarex.wwchat.messagethread

import androidx.lifecycle.viewModelScope
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.params.BlockedUserListQueryParams
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.ThreadMessageListParams
import com.sendbird.android.user.User
import com.sendbird.uikit.vm.MessageThreadViewModel
import com.belvarex.wwchat.common.domain.UploadMediaUseCase
import com.belvarex.wwchat.member.MemberModeration
import com.belvarex.wwchat.util.MediaFileType
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class WWMessageThreadViewModel(
    channelUrl: String,
    parentMessage: BaseMessage,
    messageListParams: ThreadMessageListParams?,
    private val uploadMediaUseCase: UploadMediaUseCase
) : MessageThreadViewModel(channelUrl, parentMessage, messageListParams), MemberModeration {

    /**
     * Read again on each access rather than stored, so it reflects whoever is logged in to
     * Sendbird at that moment and can be null when nobody is.
     */
    val currentUser get() = SendbirdChat.currentUser

    override val currentChannel get() = channel

    /**
     * Builds a blocked-user query filtered to this one user ID and suspends until its first page
     * arrives. A query error or a null list gives false instead of throwing, so a failed lookup
     * reads as not blocked.
     */
    override suspend fun isUserBlocked(user: User): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val blockedUserListQueryParams =
                BlockedUserListQueryParams(userIdsFilter = listOf(user.userId))
            val query = SendbirdChat.createBlockedUserListQuery(blockedUserListQueryParams)

            query.next(object : UsersHandler {
                override fun onResult(list: List<User>?, e: SendbirdException?) {
                    when {
                        e != null -> {
                            Timber.tagged("WWMessageThreadViewModel").e(e) { "Failed to get blocked user list" }
                            continuation.resume(false)
                        }

                        list == null -> {
                            continuation.resume(false)
                        }

                        else -> {
                            // The ID is checked against the returned page, so an empty page gives
                            // false.
                            if (list.map { it.userId }.contains(user.userId)) {
                                continuation.resume(true)
                            } else {
                                continuation.resume(false)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Errors are logged and passed to onError only if one was given, otherwise they are dropped.
     * On success the updated user from Sendbird is not passed on.
     */
    override fun blockUser(user: User, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)?) {
        SendbirdChat.blockUser(user) { updatedUser, e ->
            if (e != null) {
                Timber.tagged("WWMessageThreadViewModel").e(e) { "Error blocking user" }
                onError?.invoke(e)
            } else {
                onSuccess()
            }
        }
    }

    /**
     * Follows the same callback pattern as blockUser, with no user returned on success.
     */
    override fun unblockUser(user: User, onSuccess: () -> Unit, onError: ((Throwable) -> Unit)?) {
        SendbirdChat.unblockUser(user) { e ->
            if (e != null) {
                Timber.tagged("WWMessageThreadViewModel").e(e) { "Error unblocking user" }
                onError?.invoke(e)
            } else {
                onSuccess()
            }
        }
    }

    /**
     * Routes the file by type: images and GIFs each go through their own upload path, and any
     * other type is ignored without calling any of the callbacks.
     */
    fun uploadMedia(
        mediaFile: File,
        mediaFileType: MediaFileType,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
        showError: (Throwable) -> Unit
    ) {
        when (mediaFileType) {
            MediaFileType.IMAGE -> handleUploadImage(
                mediaFile,
                showLoading,
                hideLoading,
                showError
            )

            MediaFileType.GIF -> handleUploadGif(
                mediaFile,
                showLoading,
                hideLoading,
                showError
            )

            else -> Unit
        }
    }

    private fun handleUploadImage(
        image: File,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
        showError: (Throwable) -> Unit
    ) {
        // Runs in the view model's scope. Any exception from the upload, an empty URL list, a
        // missing channel or a failed send lands in the catch, which hides the loader before
        // reporting the error.
        viewModelScope.launch {
            try {
                showLoading()
                val response = uploadMediaUseCase.uploadImage(image)
                // first() throws NoSuchElementException if the upload returned no URLs, and the
                // catch below reports that as an error.
                val fileUrl = response.downloadurllist.first()
                sendFileMessage(fileUrl, "image/*")
                hideLoading()
            } catch (e: Throwable) {
                Timber.tagged("WWMessageThreadViewModel").e(e) { "Failed to send file to SendBird" }
                hideLoading()
                showError(e)
            }
        }
    }

    private fun handleUploadGif(
        gif: File,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
        showError: (Throwable) -> Unit
    ) {
        // Same flow as the image path; only the upload call and the MIME type sent with the
        // message differ.
        viewModelScope.launch {
            try {
                showLoading()
                val response = uploadMediaUseCase.uploadGif(gif)
                val fileUrl = response.downloadurllist.first()
                sendFileMessage(fileUrl, "image/gif")
                hideLoading()
            } catch (e: Throwable) {
                Timber.tagged("WWMessageThreadViewModel").e(e) { "Failed to send file to SendBird" }
                hideLoading()
                showError(e)
            }
        }
    }

    /**
     * Wraps Sendbird's callback-based send as a suspend call. It builds a file message from an
     * already-hosted URL instead of uploading bytes, attaches it to the parent message, and
     * resumes with the sent message or throws.
     */
    private suspend fun sendFileMessage(fileUrl: String, mimeType: String): FileMessage =
        suspendCoroutine { continuation ->
            val params = FileMessageCreateParams().apply {
                this.fileUrl = fileUrl
                this.mimeType = mimeType
                parentMessageId = parentMessage.messageId
                isReplyToChannel = true
            }

            // The channel is read once into a local so the null check and the send use the same
            // value. If it is missing, the caller gets an IllegalStateException and nothing is
            // sent.
            val targetChannel = channel
            if (targetChannel == null) {
                continuation.resumeWithException(IllegalStateException("Channel is not available"))
                return@suspendCoroutine
            }
            targetChannel.sendFileMessage(params, object : FileMessageHandler {
                override fun onResult(message: FileMessage?, e: SendbirdException?) {
                    if (e != null) {
                        continuation.resumeWithException(e)
                    } else if (message != null) {
                        continuation.resume(message)
                    } else {
                        // Neither an error nor a message came back; this is turned into an
                        // exception so the caller's catch still runs.
                        continuation.resumeWithException(RuntimeException("Unknown error occurred"))
                    }
                }
            })
        }
}
