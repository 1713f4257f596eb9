/*
 * Prepares a post for editing by building an upload provider for it from the factory and
 * installing it on the shared upload manager.
 */
package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager

class EditPostUseCaseImpl(
    private val postUploadManager: PostUploadManager,
    private val postUploadFactory: PostUploadFactory
) : EditPostUseCase {

    override fun setEditPost(post: Post) {
        // Overwrites any provider the manager held before.
        postUploadManager.postUploadProvider = postUploadFactory.createPostUploadManager(post)
    }
}
