/*
 * Uploads one stored post: create and update send it through PostClient, and their subscribers
 * report the outcome to PostUploadManager as the created post, a failed flag and a status. A post
 * must be stored first, since create and update do nothing while it is null. Each request
 * subscriber joins compositeSubscription, so cleanUp unsubscribes pending requests. Subclasses
 * report progress, transcoding, temp media and clearing through the protected helpers.
 */
package com.belvarex.community.connect.post.postmanager

import com.belvarex.community.common.helpers.network.HTTPErrorHelper
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.media.model.TempMedia
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.network.PostClient
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription

abstract class BasePostUploadRepository(private val postUploadManager: PostUploadManager,
                                        protected val postClient: PostClient) : PostUploadRepository {

    /**
     * clear() unsubscribes the held subscribers but leaves the composite usable, so new requests
     * can be added after cleanUp.
     */
    protected val compositeSubscription = CompositeSubscription()

    var post: Post? = null
        private set

    override fun store(post: Post?) {
        this.post = post
    }

    override fun retrieve(): Post? {
        return post
    }


    protected fun create(isVideoOnly: Boolean = false,
                         onPostCreated: () -> Unit = {},
                         onPostError: (e: Throwable) -> Unit = {}) {
        post?.let {
            val subscriber = CreatePostSubscriber(onPostCreated, onPostError)
            compositeSubscription.add(subscriber)

            // Null when the post has no media or the media has no URL.
            val createPostMedia = it.media?.url?.toString()

            // A post with a groupId goes to the group endpoint; every other post uses the general
            // one.
            if (it.groupId != null) {
                postClient.createGroupPost(it.groupId, it.postType, it.content, createPostMedia, false, isVideoOnly, subscriber)
            } else {
                postClient.createPost(it.postType, it.content, createPostMedia, false, isVideoOnly, subscriber)
            }
        }
    }

    /**
     * Banned-word rejections get their own status, which keeps them apart from other failures.
     */
    private fun onCreatePostError(e: Throwable) {
        if (HTTPErrorHelper.isBannedWordError(e)) {
            postUploadManager.onStatusChange(PostUploadManager.Status.BANNED_WORD)
        } else {
            postUploadManager.onStatusChange(PostUploadManager.Status.POST_FAILED)
        }
    }

    override fun process() {}

    override fun update() {
        (post)?.let {
            // Only uuid and content are sent, so other fields changed on the stored post do not
            // reach the server.
            val subscriber: SingleSubscriber<Map<String, @JvmSuppressWildcards Post>> = UpdatePostSubscriber()
            compositeSubscription.add(subscriber)
            postClient.updatePost(it.uuid, it.content, subscriber)
        }
    }

    fun setPostingFailed(postingFailed: Boolean) {
        postUploadManager.setIsFailed(postingFailed)
    }

    fun setPostingStatus(status: PostUploadManager.Status) {
        postUploadManager.onStatusChange(status)
    }

    protected fun setPostingProgress(progress: Int) {
        postUploadManager.updateProgress(progress)
    }

    protected fun setTranscodeCompleted(post: Post) {
        postUploadManager.onRemoteTranscodingComplete(post)
    }

    protected val tempMedia: TempMedia?
        get() = postUploadManager.tempMedia

    protected fun clear() {
        postUploadManager.clearTempData(true)
    }

    override fun cleanUp() {
        compositeSubscription.clear()
    }

    override fun cancel() {
    }

    /**
     * Success without a post entry, including a null map, counts as failure: it sets the failed
     * flag and calls onPostError with a generated exception, but leaves the status unchanged.
     */
    private inner class CreatePostSubscriber(private val onPostCreated: () -> Unit,
                                             private val onPostError: (error: Throwable) -> Unit)
        : SingleSubscriber<Map<String, @JvmSuppressWildcards Post>>() {

        override fun onSuccess(postData: Map<String, Post>?) {
            postData?.get("post")?.let { createdPost: Post -> onCreateSuccess(createdPost) } ?: onCreateError()
        }

        private fun onCreateSuccess(createdPost: Post) {
            postUploadManager.setPost(createdPost)
            setPostingFailed(false)
            onPostCreated()
        }

        private fun onCreateError() {
            postUploadManager.setIsFailed(true)
            onPostError(Exception("No post data."))
        }

        /**
         * Order: caller callback first, then the failed flag, then the BANNED_WORD or POST_FAILED
         * status.
         */
        override fun onError(e: Throwable) {
            onPostError(e)
            setPostingFailed(true)
            onCreatePostError(e)
        }
    }

    private inner class UpdatePostSubscriber : SingleSubscriber<Map<String, @JvmSuppressWildcards Post>>() {

        /**
         * A returned post clears temp data and sets POST_COMPLETED; a missing one sets failed and
         * clears the manager's post without changing the status.
         */
        override fun onSuccess(postData: Map<String, Post>?) {
            (postData?.get("post"))?.let {
                postUploadManager.clearTempData(true)
                setPostingStatus(PostUploadManager.Status.POST_COMPLETED)
            } ?: handleUpdateFailed()
        }

        private fun handleUpdateFailed() {
            postUploadManager.setIsFailed(true)
            postUploadManager.setPost(null)
        }

        override fun onError(e: Throwable) {
            ErrorLog.Log("updatePost", e)
            postUploadManager.setIsFailed(true)
            onCreatePostError(e)
        }
    }
}
