/*
 * Builds a photo post for the current community user and registers an upload provider for it on
 * the shared upload manager. It then starts the upload unless the user has zero posts and the
 * caller did not ask to skip that check. In that case it throws FirstPostException.
 */
package com.belvarex.achievements.sharebadge.domain

import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager

class SubmitPostUseCaseImpl(
    private val postUploadFactory: PostUploadFactory,
    private val postUploadManager: PostUploadManager,
    private val communityUserManager: CommunityUserManager
) : SubmitPostUseCase {

    /**
     * The user is looked up on first use, cached for the life of this instance, and may be null.
     */
    private val communityUser by lazy { communityUserManager.getCommunityUser() }

    override suspend fun submitPost(content: String, photoPath: String, ignoreFirstPost: Boolean): Post =
        newPost(content, photoPath).also {
            // The provider is registered before the first-post check, so it is already set on the
            // manager when FirstPostException is thrown.
            postUploadManager.postUploadProvider = postUploadFactory.createPostUploadManager(it)

            if (isFirstPost(ignoreFirstPost)) {
                throw FirstPostException
            }

            // The upload starts only if the factory returned a non-null provider.
            postUploadManager.postUploadProvider?.startUpload(true)
        }

    private fun newPost(content: String, photoPath: String): Post {
        return Post().apply {
            // With no community user, the Post keeps its defaults: no user, type, media or content
            // is set.
            communityUser?.let { communityUser ->
                this.user = communityUser
                this.type = Post.Type.PHOTO
                this.media = Media(photoPath)
                this.content = content
            }
        }
    }

    private fun isFirstPost(ignoreFirstPost: Boolean): Boolean {
        val communityUser = communityUser
        // For example, a user with totalPosts 0 and ignoreFirstPost false gives true. A null user
        // or ignoreFirstPost true gives false.
        return communityUser != null &&
            !ignoreFirstPost &&
            communityUser.totalPosts == 0
    }
}
