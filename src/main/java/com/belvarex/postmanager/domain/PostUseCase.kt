/*
 * Turns a Post model into post repository calls and returns the Post carried in each response's
 * post field. createPost takes the group path when isNotNull() holds for the post's groupId, and
 * the connect path otherwise. Both create paths pass isVideoOnly as wantsOnlyStatus and always
 * send wantsAutoplayContent as false.
 */
package com.belvarex.postmanager.domain

import com.belvarex.community.post.data.model.Post
import com.belvarex.functional.isNotNull
import com.belvarex.postmanager.data.PostRepository

class PostUseCase(private val postRepository: PostRepository) {

    suspend fun createPost(post: Post, isVideoOnly: Boolean): Post {
        return if (post.groupId.isNotNull()) {
            createGroupPost(post, isVideoOnly)
        } else {
            createConnectPost(post, isVideoOnly)
        }
    }

    suspend fun updatePost(post: Post): Post =
        postRepository.updatePost(
            id = post.uuid,
            content = post.content,
            expiresAt = post.date,
            pinnedBy = post.pinnedBy,
        ).post

    private suspend fun createConnectPost(post: Post, isVideoOnly: Boolean): Post =
        postRepository.createPost(
            postType = post.type,
            content = post.content,
            mediaUrl = post.media?.url,
            wantsAutoplayContent = false,
            wantsOnlyStatus = isVideoOnly,
            poll = post.poll,
        ).post

    /**
     * Unlike the connect path, this one also sends groupId, the post's date as expiresAt, and
     * isPinned, which is true whenever pinnedBy is set.
     */
    private suspend fun createGroupPost(post: Post, isVideoOnly: Boolean): Post =
        postRepository.createGroupPost(
            groupId = post.groupId,
            postType = post.type,
            content = post.content,
            mediaUrl = post.media?.url,
            wantsAutoplayContent = false,
            wantsOnlyStatus = isVideoOnly,
            isPinned = post.pinnedBy != null,
            expiresAt = post.date,
            poll = post.poll,
        ).post

}
