/*
 * Keeps the one draft post being composed and edits it through the shared PostUploadManager. The
 * draft lives in the manager's current upload provider. Editing methods change the provider or the
 * draft and then return getPost's copy. The validate methods check content, poll and schedule
 * rules before createPost starts the upload.
 */
package com.belvarex.community.connect.posting.createpost.domain

import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.model.FirstPostException
import com.belvarex.postmanager.model.TempMedia
import com.belvarex.postmanager.video.VideoPostUploadProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class CreatePostRepository(private val communityUserManager: CommunityUserManager,
                           private val postUploadManager: PostUploadManager,
                           private val postUploadFactory: PostUploadFactory) {

    /**
     * Read once on first use. A null user leaves the draft without a user and makes isFirstPost
     * false.
     */
    private val communityUser by lazy { communityUserManager.getCommunityUser() }

    /**
     * Nothing is stored here: reading returns the provider's currentPost, writing a non-null post
     * replaces the whole provider, and writing null clears the manager.
     */
    var post: Post?
        get() = postUploadManager.postUploadProvider?.currentPost
        set(value) {
            if (value != null) {
                postUploadManager.postUploadProvider = postUploadFactory.createPostUploadManager(value)
            } else {
                postUploadManager.clearPost()
            }
        }

    val postTempMedia: TempMedia?
        get() = postUploadManager.tempMedia

    /**
     * Creates the draft lazily with the current user and the group's uuid. Later calls ignore
     * group, so the call that creates the draft fixes its group.
     */
    fun getPost(group: Group? = null): Post? {
        if (post.isNull()) {
            post = Post().apply {
                communityUser?.let { user = it }
                groupId = group?.uuid
            }
        }
        return post?.copy()
    }

    fun setPostContent(content: String?): Post? {
        postUploadManager.postUploadProvider?.updatePostContent(content)
        return getPost()
    }

    fun clearPostMedia(): Post? {
        // Captured first, so the values copied below come from the draft as it was before
        // clearPost.
        val previous = post
        postUploadManager.clearPost()
        // A fresh post replaces the draft, keeping only its content, user and group.
        postUploadManager.postUploadProvider = postUploadFactory.createPostUploadManager(Post().apply {
            content = previous?.content
            previous?.user?.let { user = it }
            groupId = previous?.groupId
        })
        return getPost()
    }

    fun pinPost(): Post? {
        with(postUploadManager) { postUploadProvider?.updatePinPost(communityUser?.uuid) }
        return getPost()
    }

    fun unpinPost(): Post? {
        with(postUploadManager) { postUploadProvider?.updatePinPost(null) }
        return getPost()
    }

    fun setScheduled(time: DateTime?): Post? {
        with(postUploadManager) { postUploadProvider?.updateScheduledTime(time?.millis) }
        return getPost()
    }

    /**
     * Edits the live draft in place and then rebuilds the provider from it. An empty option list
     * removes the poll but keeps the type. Any non-empty list sets the poll and switches to the
     * poll type. With no draft, the arguments are dropped and getPost starts a blank draft.
     */
    fun setPollData(content: String?, pollOptions: List<PollOption>): Post? {
        post?.apply {
            this.content = content
            when {
                pollOptions.isEmpty() -> poll = null
                pollOptions.isNotEmpty() -> {
                    poll = Poll(pollOptions)
                    updateToPollType()
                }
            }
            postUploadManager.postUploadProvider = postUploadFactory.createPostUploadManager(this)
        }
        return getPost()
    }

    fun validatePost(isScheduled: Boolean): Boolean = validatePostContent() && validatePollPost() && validateScheduledPost(isScheduled)

    /**
     * Unlike clearPostMedia, this leaves no provider at all afterwards.
     */
    fun discardPost() {
        postUploadManager.clearPost()
        postUploadManager.postUploadProvider = null
    }

    /**
     * Throws FirstPostException for a user with zero posts unless ignoreFirstPost is set. Video
     * uploads are launched in GlobalScope, so this returns without waiting and the job is not
     * cancelled with the caller. Other providers start within this call.
     */
    suspend fun createPost(ignoreFirstPost: Boolean): Post? {
        if (isFirstPost(ignoreFirstPost)) throw FirstPostException

        if (postUploadManager.postUploadProvider is VideoPostUploadProvider) {
            GlobalScope.launch {
                postUploadManager.postUploadProvider?.startUpload(true)
            }
        } else {
            postUploadManager.postUploadProvider?.startUpload(true)
        }
        return getPost()
    }

    fun cleanUp() {
        postUploadManager.cleanUpPostUploadProvider()
    }

    // A post can only be created while no video is being processed; leftover posts are dropped first.
    fun validatePostCreation(): Boolean {
        // Because of the == true check, a missing provider counts as not processing.
        val processingVideo = postUploadManager.postUploadProvider?.isProcessingVideo() == true
        if (!processingVideo) checkResidualPost()
        return !processingVideo
    }

    /**
     * Example: totalPosts 0 with ignoreFirstPost false gives true, and a null user gives false.
     */
    internal fun isFirstPost(ignoreFirstPost: Boolean): Boolean = communityUser?.let {
        (it.totalPosts == 0) && !ignoreFirstPost
    } ?: false

    internal fun checkResidualPost() {
        // A draft with a non-empty uuid is dropped by assigning null, which clears the manager.
        post?.takeIf { it.uuid.isNotEmpty() }?.apply { post = null }
    }

    internal fun validatePostContent(): Boolean {
        post?.apply {
            val content = content
            val media = media?.url
            return !(content.isNullOrEmpty() && media.isNullOrEmpty())
        }
        return false
    }

    /**
     * Non-poll drafts pass. A poll draft needs text and at least two options, so one option fails.
     * No draft fails.
     */
    internal fun validatePollPost(): Boolean {
        post?.apply {
            return when {
                isPoll -> {
                    val content = content
                    when {
                        content.isNullOrEmpty() -> false
                        poll == null -> false
                        poll?.pollOptions == null -> false
                        poll?.pollOptions?.size ?: 0 < 2 -> false
                        else -> true
                    }
                }
                else -> true
            }
        }
        return false
    }

    /**
     * Only a scheduled post must carry a date. Unscheduled posts always pass.
     */
    internal fun validateScheduledPost(isScheduled: Boolean): Boolean {
        return when {
            isScheduled -> post?.date.isNotNull()
            isScheduled.not() -> true
            else -> true
        }
    }
}

// Switches the post type to its poll variant; other types stay unchanged.
private fun Post.updateToPollType() {
    type = when (type) {
        Post.Type.TEXT -> Post.Type.TEXT_POLL_POST
        Post.Type.PHOTO -> Post.Type.PHOTO_POLL_POST
        Post.Type.BEFORE_AFTER -> Post.Type.BEFORE_AFTER_POLL_POST
        Post.Type.VIDEO, Post.Type.USER_VIDEO -> Post.Type.VIDEO_POLL_POST
        else -> type
    }
}
