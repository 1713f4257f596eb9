/*
 * Maps post creation, editing and transcode-status lookups onto PostService. It turns the app's
 * flags into the CreatePostParams or Post fields the service accepts.
 */
package com.belvarex.postmanager.data

import com.belvarex.community.post.data.model.CreatePostParams
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.PostResponse
import com.belvarex.community.post.data.model.TranscodeStatus
import com.belvarex.community.post.data.network.PostService
import org.joda.time.DateTime

class PostRepository(private val postService: PostService) {

    /**
     * Plain posts are always created unpinned ("0") and with no expiry date.
     */
    suspend fun createPost(
        postType: Post.Type,
        content: String?,
        mediaUrl: String?,
        wantsAutoplayContent: Boolean?,
        wantsOnlyStatus: Boolean?,
        poll: Poll?
    ): PostResponse = postService.createPost(
        CreatePostParams(
            type = postType,
            content = content,
            tempMediaUrl = mediaUrl,
            shareDisabled = wantsAutoplayContent,
            videoOnly = wantsOnlyStatus,
            pin = "0",
            date = null,
            poll = poll
        )
    )

    /**
     * expiresAt is in seconds and is multiplied by 1000 for DateTime. Only a future expiry sets
     * post.date and a pin value: "1" for a non-empty pinnedBy, and "0" for an empty or null one. A
     * null or past expiry leaves pin null and the date unset, so only content is changed. For
     * example, expiresAt = 1000 is in the past and sends pin null.
     */
    suspend fun updatePost(
        id: String,
        content: String?,
        expiresAt: Long?,
        pinnedBy: String?
    ): PostResponse {

        var pin: String? = null
        val updatedPost = Post().also { post ->
            expiresAt?.let { date ->
                val d = DateTime((date * 1000))
                if (d.isAfter(DateTime.now())) {
                    post.date = date
                    pin = pinnedBy?.let {
                        if (it.isNotEmpty()) {
                            "1"
                        } else {
                            "0"
                        }
                    } ?: "0"
                }
        }
            post.content = content
        }
        return postService.updatePost(id, pin, updatedPost)
    }

    suspend fun getPostStatus(postId: String): TranscodeStatus = postService.getPostStatus(postId)

    /**
     * Unlike updatePost, expiresAt is treated here as milliseconds and divided down to seconds, so
     * 90_000 becomes 90. Integer division drops any remainder, and the pin comes straight from
     * isPinned.
     */
    suspend fun createGroupPost(
        groupId: String?,
        postType: Post.Type,
        content: String?,
        mediaUrl: String?,
        wantsAutoplayContent: Boolean?,
        wantsOnlyStatus: Boolean?,
        isPinned: Boolean,
        expiresAt: Long?,
        poll: Poll?
    ): PostResponse = postService.createGroupPost(
        groupId, CreatePostParams(
            type = postType,
            content = content,
            tempMediaUrl = mediaUrl,
            shareDisabled = wantsAutoplayContent,
            videoOnly = wantsOnlyStatus,
            poll = poll,
            pin = if (isPinned) "1" else "0",
            date = expiresAt?.let { it / 1000 }
        )
    )
}
