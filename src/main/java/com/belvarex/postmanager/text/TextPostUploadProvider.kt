/*
 * Runs the upload of a text post. The constructor saves the post to the repository, and
 * startUpload reads it back, then either updates it or creates it through the inherited helpers.
 * Upload work happens only when the status is PostFailed or force is true.
 */
package com.belvarex.postmanager.text

import android.content.Context
import com.belvarex.community.post.data.model.Post
import com.belvarex.postmanager.PostUploadProvider
import com.belvarex.postmanager.PostUploadStatus
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.model.CropData
import com.belvarex.postmanager.repository.PostUploadRepository
import io.reactivex.disposables.Disposable

/**
 * Description: [PostUploadProvider] implementation for text based posts, which performs post upload workflow.
 */

internal class TextPostUploadProvider(
        post: Post,
        postUseCase: PostUseCase,
        private val postUploadRepository: PostUploadRepository
) : PostUploadProvider(postUseCase, postUploadRepository) {

    init {
        // Saved first because every later step reads the post from the repository, not from the
        // constructor argument.
        postUploadRepository.savePost(post)
    }

    override suspend fun startUpload(force: Boolean) {
        if (mutableStatus.value is PostUploadStatus.PostFailed || force) {
            // A null post from the repository ends the call with no work.
            getPost()?.let {
                if (!it.isNoUuidPost()) {
                    updatePost(it)
                } else {
                    createPost()
                }
            }
        }
    }

    private fun getPost(): Post? {
        return postUploadRepository.getPost()
    }

    override fun isProcessingVideo(): Boolean = false

    override fun crop(context: Context, cropData: CropData) {
        //no-op
    }

    /**
     * Returns resetStatus's Disposable after publishing PostCompleted, or null when the repository
     * holds no post.
     */
    private suspend fun createPost(): Disposable? {
        getPost()?.let { post ->
            try {
                createPost(post)
            } catch (throwable: Throwable) {
                // The failed status is set before the translated error is thrown, in both try
                // blocks.
                setFailedStatus(throwable)
                throw translateError(throwable)
            }
            try {
                updateStatus(PostUploadStatus.PostCompleted)
                return resetStatus()
            } catch (throwable: Throwable) {
                setFailedStatus(throwable)
                throw translateError(throwable)
            }
        }
        return null
    }
}
