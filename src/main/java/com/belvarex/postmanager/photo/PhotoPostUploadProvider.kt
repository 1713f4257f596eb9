/*
 * Uploads a photo post in two stages: the image file at the stored post's media URL goes to a
 * presigned upload, the stored post is rewritten with the returned URL, and then the post is
 * created. Posts where isNoUuidPost is false go to updatePost instead. Every step re-reads the
 * post from the repository rather than from a field.
 */
package com.belvarex.postmanager.photo

import android.content.Context
import android.net.Uri

import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Post
import com.belvarex.postmanager.PostUploadProvider
import com.belvarex.postmanager.PostUploadStatus
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.model.CropData
import com.belvarex.postmanager.repository.PostUploadRepository

import io.reactivex.disposables.Disposable

import java.io.File

import timber.log.Timber

class PhotoPostUploadProvider(post: Post, postUseCase: PostUseCase, private val mediaRepository: MediaRepository, private val postUploadRepository: PostUploadRepository) : PostUploadProvider(postUseCase, postUploadRepository) {
    /**
     * Replaces whatever post the repository held; later steps read only that stored copy.
     */
    init {
        postUploadRepository.savePost(post)
    }

    override fun isProcessingVideo() = false

    override suspend fun startUpload(force: Boolean) {
        // Does nothing unless the last status is PostFailed or the call is forced.
        if (mutableStatus.value is PostUploadStatus.PostFailed || force) {
            getPost()?.let {
                if (!it.isNoUuidPost()) updatePost(it) else createPresignedPhotoUrl()
            }
        }
    }

    private suspend fun createPresignedPhotoUrl() {
        val post = getPost() ?: return
        val imageMediaPath = post.media?.url?.let { Uri.parse(it) }
                ?: return

        val myFile = createFile(imageMediaPath)

        try {
            val presignedPostData = mediaRepository.getImagePreSignedPost()
            val url = mediaRepository.uploadToAws(presignedPostData, myFile, null)
            // Saves the stored post with its media replaced by the uploaded URL, which createPost
            // reads back.
            getPost()?.let { postUploadRepository.savePost(it.copy(media = Media(url = url))) }
        } catch (throwable: Throwable) {
            // 6 is the error priority
            val tree = Timber.tagged(tag)
            if (tree.isLoggable(6, null)) {
                tree.rawLog(6, null, throwable, "PostUploadManager")
            }
            // Errors are logged and swallowed, so createPost runs only after a successful upload.
            updateStatus(PostUploadStatus.UploadFailed)
            return
        }
        createPost()
    }

    private fun getPost(): Post? {
        return postUploadRepository.getPost()
    }

    override fun crop(context: Context, cropData: CropData) {
        //no-op
    }

    private fun createFile(mediaUri: Uri): File {
        return mediaUri.lastPathSegment?.let {
            // For path /a/b/x.jpg with segment x.jpg this yields File("/a/b/", "x.jpg"); without a
            // segment the whole path is used.
            val pathOnly = mediaUri.path?.replace(it, "")
            File(pathOnly, it)
        }
                ?: File(mediaUri.path)
    }

    /**
     * Null when no post is stored; failures in either step pass through setFailedStatus and are
     * rethrown translated.
     */
    private suspend fun createPost(): Disposable? = getPost()?.let { post ->
        try {
            createPost(post)
        } catch (throwable: Throwable) {
            setFailedStatus(throwable)
            throw translateError(throwable)
        }

        try {
            updateStatus(PostUploadStatus.PostCompleted)
            resetStatus()
        } catch (throwable: Throwable) {
            setFailedStatus(throwable)
            throw translateError(throwable)
        }

    }

    private val tag = PhotoPostUploadProvider::class.java.simpleName
}
