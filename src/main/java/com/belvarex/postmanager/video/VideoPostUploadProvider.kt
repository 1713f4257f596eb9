/*
 * Uploads one video post in stages: crop the local video, upload the result to a pre-signed
 * storage location, create the post, then poll its transcoding state until it ends. crop starts
 * the crop, and the transformation listener tracks it, records the cropped file and swaps the
 * post's media for it. startUpload waits for that crop, requests a pre-signed post, uploads with a
 * progress subscriber and then creates the post. Every stage reports through updateStatus, and the
 * post lives in postUploadRepository, so each read of post sees media changes made along the way.
 */
package com.belvarex.postmanager.video

import android.content.Context
import android.net.Uri
import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.mediaprocessor.video.TransformationListener
import com.belvarex.mediaprocessor.video.analytics.TrackTransformationInfo
import com.belvarex.mediaprocessor.video.exception.MediaSourceException
import com.belvarex.mediaprocessor.video.exception.MediaTargetException
import com.belvarex.mediaprocessor.video.usecase.VideoCropUseCase
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.PostUploadProvider
import com.belvarex.postmanager.PostUploadStatus.PostCompleted
import com.belvarex.postmanager.PostUploadStatus.PostFailed
import com.belvarex.postmanager.PostUploadStatus.Progress
import com.belvarex.postmanager.PostUploadStatus.TranscodingPost
import com.belvarex.postmanager.PostUploadStatus.UploadCompleted
import com.belvarex.postmanager.PostUploadStatus.UploadFailed
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.data.PostRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.model.CropData
import com.belvarex.postmanager.repository.PostUploadRepository
import com.belvarex.storage.StorageHelper
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.delay
import timber.log.Timber
import timber.log.d
import timber.log.e

class VideoPostUploadProvider(
    post: Post,
    postUseCase: PostUseCase,
    private val mediaRepository: MediaRepository,
    private val postUploadRepository: PostUploadRepository,
    private val context: Context,
    private val postRepository: PostRepository,
    connectSettingsPreferences: ConnectSettingsPreferences,
    private val videoCropUseCase: VideoCropUseCase,
    private val urlParser: (String) -> Uri = { Uri.parse(it) }
) : PostUploadProvider(postUseCase, postUploadRepository) {
    private val tag = VideoPostUploadProvider::class.java.simpleName
    private var shouldTranscodeCheck: Boolean = true
    // Passed to delay before every transcoding status request, so it also sets the gap between
    // consecutive polls.
    private val transcodeCheckInterval = connectSettingsPreferences.getUgcEncodingStatusInterval()
    // Set by crop before cropping starts and cleared by onCancelled or onError;
    // createPreSignedVideoUrl uploads this file and returns early while it is null.
    private var croppedVideoFile: File? = null
    // True from the crop's onStarted until the crop completes, is cancelled or fails;
    // createPreSignedVideoUrl keeps waiting while it is set.
    private var isOptimizing = false
    // Shared by the crop listener and the upload subscriber: the crop writes its own progress
    // value, then the upload phase starts at 50 and adds to it.
    private var progress = 0
    // Passed to cropVideo; listener callbacks carrying any other id are ignored.
    private var uniqueIdentifier = UUID.randomUUID().toString()

    // Read from the repository on every access rather than cached, so it reflects updateMedia
    // calls made after cropping and uploading.
    private val post: Post?
        get() = postUploadRepository.getPost()

    // Here post is the constructor parameter, which shadows the property, so the given post is
    // stored before the property is ever read.
    init {
        // Store the post that is going to be uploaded
        postUploadRepository.savePost(post)
    }

    private fun getUploadProgressSubscriber() =
        object : DisposableSubscriber<Float>() {
            override fun onComplete() {
                updateStatus(UploadCompleted)
                Timber.tagged(tag).d { "PostUploadStatus.UploadCompleted" }
            }

            override fun onError(e: Throwable) {
                Timber.tagged(tag).e(e) { "uploadProgress" }
                updateStatus(UploadFailed)
            }

            override fun onNext(uploadProgress: Float?) {
                // Null or values below 0.1 become 0.1, and the result is halved and added to the
                // running total: with progress 50, an update of 40 adds 20 for 70, while a null
                // update adds 0.05, which truncates to 0.
                val uploadPercentage = Math.max(uploadProgress ?: 0.1f, 0.1f) / 2
                progress += uploadPercentage.toInt()
                updateStatus(Progress(progress))
                Timber.tagged(tag).d { "startUpload Video onprogress Total:$progress startUpload percentage :$uploadPercentage" }
            }

        }

    // Yields whatever the try or catch block returns, which the caller ignores; a failure in
    // creation or polling goes to setFailedStatus instead of propagating.
    private suspend fun createPost(): Any? =
        post?.let {
            try {
                createPost(it, isVideoOnly = true)
                // Rereads the post from the repository after creation rather than using it.
                PostUploadManager.videoPostId = post?.uuid
                updateStatus(TranscodingPost)
                shouldTranscodeCheck = true
                // Suspends until polling reaches a completed or error status.
                checkTranscodingStatus()
            } catch (throwable: Throwable) {
                setFailedStatus(throwable)
            }
        }

    // Waits one interval, fetches the status and hands it to checkStatus, which calls back here
    // for any other value, so the two recurse until a final status arrives. If the post or its
    // uuid is null, polling stops with the status left at TranscodingPost.
    private suspend fun checkTranscodingStatus() {
        delay(transcodeCheckInterval)
        post?.let {
            it.uuid?.let { postId ->
                try {
                    val data = postRepository.getPostStatus(postId)
                    val postStatus = data.post.status
                    checkStatus(postStatus)
                } catch (throwable: Throwable) {
                    Timber.tagged(tag).e(throwable) { "checkTranscodingStatus" }
                    // A failed request passes the empty default status, which counts as still
                    // pending, so polling continues instead of failing the post.
                    checkStatus()
                }
            }
        }
    }

    // Matching ignores case, so Completed or ERROR also end polling.
    private suspend fun checkStatus(status: String = "") =
        when {
            status.equals("completed", ignoreCase = true) -> {
                updateStatus(PostCompleted)
            }
            status.equals("error", ignoreCase = true) -> {
                updateStatus(PostFailed)
            }
            else -> checkTranscodingStatus()
        }

    private suspend fun createPreSignedVideoUrl() {
        // Try to wait for the cropping to complete (hacky)
        delay(500L)
        // Each pass waits 500 ms, so a crop lasting 3 seconds is checked about six times before
        // the upload starts.
        if (isOptimizing) {
            createPreSignedVideoUrl()
            return
        }

        Timber.tagged(tag).d { "croppedVideoFile: $croppedVideoFile" }
        // Null when no crop ran or it was cancelled or failed; the method then returns without
        // changing the status.
        val outputFile = croppedVideoFile ?: return

        // The upload phase is reported from 50 upward, with the subscriber adding halved upload
        // increments.
        progress = 50
        updateStatus(Progress(progress))

        try {
            // Second step: Create a pre signed post for the video.
            val presignedPost = mediaRepository.getVideoPreSignedPost()

            // Last step.: Upload the video to the pre signed url we received from the backend.
            try {
                val uploadProgress = getUploadProgressSubscriber()
                val postUrl =
                    mediaRepository.uploadToAws(presignedPost, outputFile, uploadProgress)
                // Delete the local video file once it is uploaded
                outputFile.path.let {
                    // Runs only after uploadToAws returns, before the post's media url is
                    // replaced.
                    deleteOutputFile(it)
                }
                // Store the uploaded video url in the post instead.
                postUploadRepository.updateMedia(Media(url = postUrl))
                // createPost handles its own errors through setFailedStatus, so the catch below
                // sees only failures from the steps before it.
                createPost()
            } catch (throwable: Throwable) {
                Timber.tagged(tag).e(throwable) { "Uploading video failed." }
                updateStatus(UploadFailed)
            }
        } catch (throwable: Throwable) {
            // Both catches report UploadFailed; only the log message tells a failed pre-signed
            // request from a failed upload.
            Timber.tagged(tag).e(throwable) { "Getting video presigned post failed." }
            updateStatus(UploadFailed)
        }
    }

    override suspend fun startUpload(force: Boolean) {
        // Try to upload if the status is set to failed (retry)
        if (mutableStatus.value is PostFailed || force) {
            post?.let { clonePost ->
                if (clonePost.isNoUuidPost()) {
                    createPreSignedVideoUrl()
                } else {
                    updatePost(clonePost)
                }
            }
        }
    }

    // True while crop or upload progress is reported and while transcoding is polled.
    override fun isProcessingVideo(): Boolean =
        ((mutableStatus.value is Progress) || (mutableStatus.value is TranscodingPost))

    @Throws(MediaSourceException::class, MediaTargetException::class, IOException::class)
    override fun crop(context: Context, cropData: CropData) {
        // If the post or its media url is null, no crop starts and croppedVideoFile keeps its
        // previous value.
        post?.media?.url?.let {
            val input = urlParser(it)
            val outputFile = StorageHelper.getCroppedVideoFile(context, input.lastPathSegment)
            // Recorded before cropVideo runs so the listener's onCompleted can find the file.
            croppedVideoFile = outputFile
            videoCropUseCase.cropVideo(
                context,
                uniqueIdentifier,
                input,
                outputFile,
                transformationListener,
                cropData.cropX,
                cropData.cropY,
                cropData.height,
                cropData.width
            )
        }
    }

    // A missing file is skipped, and the result of delete is ignored.
    private fun deleteOutputFile(outputFilePath: String) {
        Timber.tagged(tag).d { "Deleting output file: $outputFilePath" }
        val deleteFile = File(outputFilePath)
        if (deleteFile.exists()) {
            deleteFile.delete()
        }
    }

    private val transformationListener = object : TransformationListener {
        override fun onStarted(id: String) {
            if (uniqueIdentifier == id) {
                isOptimizing = true
                progress = 0
                updateStatus(Progress(progress))
            }
        }

        override fun onProgress(id: String, progress: Float) {
            if (uniqueIdentifier == id) {
                this@VideoPostUploadProvider.progress = progress.toInt()
                updateStatus(Progress(this@VideoPostUploadProvider.progress))
                Timber.tagged(tag).d { "Crop progress: $progress" }
            }
        }

        override fun onCompleted(
            id: String,
            trackTransformationInfo: MutableList<TrackTransformationInfo>?
        ) {
            Timber.tagged(tag).d { "Crop onCompleted" }
            if (uniqueIdentifier == id) {
                croppedVideoFile?.apply {
                    // The post's media points at this URI string of the cropped file until the
                    // upload replaces it with the uploaded url.
                    val outputFilePath = StorageHelper.getUriForFile(context, this).toString()
                    postUploadRepository.updateMedia(Media(outputFilePath))
                }
                // onCancelled and onError also clear isOptimizing and drop the cropped file, so a
                // pending createPreSignedVideoUrl stops without uploading after a failed crop.
                isOptimizing = false
            }
        }

        override fun onCancelled(
            id: String,
            trackTransformationInfo: List<TrackTransformationInfo>?
        ) {
            if (uniqueIdentifier == id) {
                croppedVideoFile = null
                isOptimizing = false
                // Setting PostFailed lets a later startUpload call without force run again.
                updateStatus(PostFailed)
            }
        }

        override fun onError(
            id: String,
            cause: Throwable?,
            trackTransformationInfo: MutableList<TrackTransformationInfo>?
        ) {
            if (uniqueIdentifier == id) {
                croppedVideoFile = null
                isOptimizing = false
                updateStatus(PostFailed)
                Timber.tagged(tag).e(cause) { "Something wrong with cropping video." }
            }
        }

    }
}
