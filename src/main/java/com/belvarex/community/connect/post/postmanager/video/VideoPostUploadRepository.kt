/*
 * Runs a video post through cropping, a presigned upload, post creation and transcode polling, and
 * reports progress and status through the base upload repository. process() crops the post's media
 * to cropData. While the crop runs, isOptimizingVideo is set, so an upload request only sets
 * uploadAfterProcessing, and CropListener.onFinish starts the upload once the media url points at
 * the cropped file. The upload asks for a presigned post, swaps the media for the returned
 * location, creates the post, then polls its status until transcoding ends. The local cropped file
 * is kept in processedVideoUri and deleted after creation or on cancel. When the performance
 * feature is on, each stage is timed as a VideoPostingAction, and a failed stage also closes
 * TOTAL.
 */
package com.belvarex.community.connect.post.postmanager.video

import android.content.Context
import android.net.Uri

import com.google.gson.JsonObject
import com.belvarex.postmanager.helpers.VideoHelper
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.media.model.CropData
import com.belvarex.community.connect.media.model.Media
import com.belvarex.community.connect.media.network.MediaClient
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.network.PostClient
import com.belvarex.community.connect.post.postmanager.BasePostUploadRepository
import com.belvarex.community.connect.post.postmanager.PostUploadManager
import com.belvarex.foundation.auth.FeatureManager

import java.io.File
import java.net.SocketTimeoutException
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.max

import rx.SingleSubscriber
import rx.Subscriber

class VideoPostUploadRepository(
  postUploadManager: PostUploadManager,
  postClient: PostClient,
  private val mediaClient: MediaClient,
  private val context: Context,
  private val featureManager: FeatureManager,
  private val connectSettingsPreferences: ConnectSettingsPreferences,
  private val videoPostingPerformance: VideoPostingPerformance,
  private val videoPostCrop: VideoPostCrop,
  private val videoPostTranscode: VideoPostTranscode,
  private val urlParser: (String) -> Uri = Uri::parse,
) : BasePostUploadRepository(postUploadManager, postClient) {

    /**
     * Builds the repository with new default crop and transcode helpers and Uri::parse as the url
     * parser.
     */
    constructor(
      postUploadManager: PostUploadManager,
      postClient: PostClient,
      mediaClient: MediaClient,
      context: Context,
      featureManager: FeatureManager,
      connectSettingsPreferences: ConnectSettingsPreferences,
      videoPostingPerformance: VideoPostingPerformance
    ) : this(
        postUploadManager,
        postClient,
        mediaClient,
        context,
        featureManager,
        connectSettingsPreferences,
        videoPostingPerformance,
        VideoPostCrop(),
        VideoPostTranscode()
    )

    /**
     * Region applied by the next crop; each setter replaces it with a copy, so it must be set
     * before process() to take effect.
     */
    var cropData: CropData = CropData()
        private set

    /**
     * Base percentage for reported progress; upload() sets it to 50 and upload progress is added
     * on top of it.
     */
    private var progress = 0
    private var isOptimizingVideo = false
    /**
     * Set when an upload is requested during a crop, so that CropListener.onFinish starts the
     * upload itself.
     */
    private var uploadAfterProcessing = false
    /**
     * Url of the local cropped file, saved when the presign succeeds so it can be deleted once the
     * post exists or on cancel.
     */
    private var processedVideoUri: Uri? = null
    @JvmField
    var videoOnly: Boolean = false

    /**
     * Null when the performance feature is off, which turns every tracking helper into a no-op.
     */
    private val performance: VideoPostingPerformance?
        get() = if (featureManager.isFeatureEnabled(CommunityFeature.STUDIO_FIREBASE_PERFORMANCE)) {
            videoPostingPerformance
        } else {
            null
        }

    fun setCropXY(x: Float, y: Float) {
        cropData = cropData.copy(cropX = x, cropY = y)
    }

    fun setCropSize(width: Float, height: Float) {
        cropData = cropData.copy(width = width, height = height)
    }

    /**
     * Cancels earlier work first so a rerun does not overlap a running crop or status check; a
     * missing post or media crops Uri.EMPTY.
     */
    override fun process() {
        cancel()
        val url = post?.getMedia()?.getUrl() ?: Uri.EMPTY
        crop(VideoCropFile(url))
    }

    private fun crop(cropFile: VideoCropFile) {
        trackStartVideoPostingAction(VideoPostingAction.TOTAL)
        trackStartVideoPostingAction(VideoPostingAction.CROP)
        progress = 0
        videoPostCrop.startCrop(context, cropFile, cropData, CropListener(cropFile.outputFile))
    }

    /**
     * Clearing uploadAfterProcessing keeps a crop that still finishes from starting an upload.
     */
    override fun cancel() {
        uploadAfterProcessing = false
        trackEndVideoPostingAction(VideoPostingAction.CROP)
        videoPostCrop.stopCrop(context)
        videoPostTranscode.stopStatusCheck()
        deleteProcessedVideo()
        progress = 0
    }

    private fun deleteProcessedVideo() {
        val uri = processedVideoUri
        uri?.apply {
            // The uri's string form is used directly as a file path, and the field is cleared only
            // when it was set.
            val file = File(this.toString())
            if (file.exists()) {
                file.delete()
            }
            processedVideoUri = null
        }
    }

    override fun upload(isDelayedFailedUpload: Boolean) {
        videoPostTranscode.stopStatusCheck()
        uploadAfterProcessing = false

        // A delayed failure is only reported, and no upload is attempted.
        if (isDelayedFailedUpload) {
            setPostingFailed(true)
            setPostingStatus(PostUploadManager.Status.DELAYED_UPLOAD_FAILED)
        } else {
            // During a crop the upload is deferred to CropListener.onFinish rather than sent for
            // the uncropped file.
            when (isOptimizingVideo) {
                true -> {
                    uploadAfterProcessing = true
                }

                false -> {
                    upload()
                }
            }
        }
    }

    private fun upload() {
        trackStartVideoPostingAction(VideoPostingAction.PRE_SIGN)
        progress = 50
        setPostingProgress(progress)
        val url = post?.getMedia()?.getUrl()
        val file = VideoHelper.getFile(context, url)
        // Both getters build a new subscriber on each access, so each is read once here and the
        // same instance is both registered and passed to the client.
        val preSignSubscriber = preSignSubscriber
        val uploadProgressSubscriber = uploadProgressSubscriber

        compositeSubscription.add(preSignSubscriber)
        compositeSubscription.add(uploadProgressSubscriber)

        mediaClient.getVideosPresignedPost(
            VideoHelper.getExtension(file),
            file,
            preSignSubscriber,
            uploadProgressSubscriber
        )
    }

    /**
     * On success the local file url is saved for later deletion, and the media is replaced by one
     * pointing at the returned location before the post is created; a null location gives a Media
     * with a null uri.
     */
    private val preSignSubscriber
        get() = object : SingleSubscriber<String>() {
        override fun onSuccess(location: String?) {
            trackEndVideoPostingAction(VideoPostingAction.PRE_SIGN)

            trackStartVideoPostingAction(VideoPostingAction.UPLOAD)
            processedVideoUri = post?.getMedia()?.getUrl()
            val uri: Uri? = location?.let { urlParser(it) }
            val media = Media(uri)
            post?.setMedia(media)
            createPost()
        }

        override fun onError(e: Throwable) {
            trackEndVideoPostingActionFailed(VideoPostingAction.PRE_SIGN)
            ErrorLog.Log("PostUploadManager", e)
            setPostingFailed(true)
            onVideoUploadError(e)
        }
    }

    /**
     * A socket timeout marks the upload as delayed-failed, and any other error marks it as failed.
     */
    private fun onVideoUploadError(t: Throwable) {
        if (t is SocketTimeoutException) {
            setPostingStatus(PostUploadManager.Status.DELAYED_UPLOAD_FAILED)
        } else {
            setPostingStatus(PostUploadManager.Status.UPLOAD_FAILED)
        }
    }

    private val uploadProgressSubscriber
        get() = object : Subscriber<Float>() {
        override fun onNext(uploadProgress: Float?) {
            // Null or smaller values are raised to 0.1, and half the value is added to the base;
            // with progress 50, a value of 40 gives 50 + 20 = 70, while 0.1 gives 50.05, shown as
            // 50.
            val uploadPercentage = max(uploadProgress ?: 0.1f, 0.1f)
            val percentage = progress + uploadPercentage / 2
            setPostingProgress(percentage.toInt())

            ErrorLog.LogDebug("startUpload Video onprogress Total:${progress} startUpload percentage :${percentage}")
        }

        override fun onCompleted() {
            trackEndVideoPostingAction(VideoPostingAction.UPLOAD)
            setPostingStatus(PostUploadManager.Status.UPLOAD_COMPLETED)
        }

        override fun onError(e: Throwable) {
            trackEndVideoPostingActionFailed(VideoPostingAction.UPLOAD)
            ErrorLog.Log("uploadProgress", e)
            setPostingFailed(true)
            onVideoUploadError(e)
        }
    }

    /**
     * On success it starts polling the transcode status and then deletes the local cropped file.
     */
    private fun createPost() {
        trackStartVideoPostingAction(VideoPostingAction.CREATE)
        super.create(videoOnly,
            {
                trackEndVideoPostingAction(VideoPostingAction.CREATE)
                startTranscodeStatusCheck()
                setPostingStatus(PostUploadManager.Status.TRANSCODING_POST)
                deleteProcessedVideo()
            }, { error ->
                trackEndVideoPostingActionFailed(VideoPostingAction.CREATE)
                trackEndVideoPostingActionFailed(VideoPostingAction.UPLOAD)
            })
    }

    /**
     * Receives the callbacks of one crop run; startDate is taken when the listener is built, just
     * before the crop starts, so the crop can be timed.
     */
    private inner class CropListener(private val outputFile: String) : VideoPostCrop.Listener {
        private val startDate = Date()

        override fun onStart() {
            // Marks cropping as running, so upload requests made in the meantime are deferred.
            this@VideoPostUploadRepository.isOptimizingVideo = true

            setPostingProgress(progress)
        }

        override fun onError(e: Exception) {
            trackEndVideoPostingActionFailed(VideoPostingAction.CROP)
            isOptimizingVideo = false
            ErrorLog.Log("crop", e)
            setPostingFailed(true)
            setPostingStatus(PostUploadManager.Status.POST_FAILED)
        }

        override fun onSuccess(message: String) {
            ErrorLog.LogDebug("crop onSuccess $progress")
            ErrorLog.LogDebug("success: $message")
        }

        override fun onFinish() {
            trackEndVideoPostingAction(VideoPostingAction.CROP)
            logElapsedTime(startDate, Date())
            isOptimizingVideo = false
            ErrorLog.LogDebug("crop onFinish $progress")
            // Points the media at the cropped file and runs a deferred upload; with no post or
            // media, neither happens.
            post?.getMedia()?.apply {
                this.url = urlParser(outputFile)
                if (uploadAfterProcessing) {
                    upload()
                }
            }
        }

        private fun logElapsedTime(fromDate: Date, toDate: Date) {
            // Splits the elapsed milliseconds into whole minutes and leftover seconds, so 125000
            // ms gives 2 minutes, 5 seconds.
            val elapsed = toDate.time - fromDate.time
            val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed - TimeUnit.MINUTES.toMillis(
                minutes))
            ErrorLog.LogDebug("cropVideo $minutes minutes, $seconds seconds")
        }
    }

    private fun trackStartVideoPostingAction(action: VideoPostingAction) {
        performance
            ?.apply {
                trackAverageStart(action)

                // track duration
                val duration = getMediaDuration()
                if (duration != -1L) {
                    trackDurationStart(action, duration)
                }
            }

    }

    /**
     * Returns -1 when either tempMedia or the post's media is missing, and the tracking helpers
     * then skip recording a duration.
     */
    private fun getMediaDuration(): Long {
        val tempMedia = tempMedia
        val media = post?.getMedia()
        if (tempMedia != null && media != null) {
            return tempMedia.getMediaDuration(media.getUrl())
        } else {
            return -1L
        }
    }

    /**
     * A failed stage also closes the TOTAL stage as failed.
     */
    private fun trackEndVideoPostingActionFailed(action: VideoPostingAction) {
        trackEndVideoPostingAction(action, VideoPostingResult.FAILURE)
        trackEndVideoPostingAction(VideoPostingAction.TOTAL, VideoPostingResult.FAILURE)
    }

    private fun trackEndVideoPostingAction(
        action: VideoPostingAction,
        result: VideoPostingResult = VideoPostingResult.SUCCESS
    ) {
        performance
            ?.apply {
                trackAverageEnd(action, result)

                // track duration
                val duration = getMediaDuration()
                if (duration != -1L) {
                    trackDurationEnd(action, duration, result)
                }
            }
    }

    private fun startTranscodeStatusCheck() {
        checkTranscodeStatus()
    }

    private fun checkTranscodeStatus() {
        // Stops any earlier polling so only one status check runs; nothing starts if there is no
        // post.
        videoPostTranscode.stopStatusCheck()
        post?.let { checkTranscodeStatus(post = it) }
    }

    private fun checkTranscodeStatus(post: Post) {
        // The poll interval comes from the encoding status setting.
        videoPostTranscode.interval = connectSettingsPreferences.ugcEncodingStatusInterval
        videoPostTranscode.startStatusCheck()

        videoPostTranscode.listener = object : VideoPostTranscode.Listener {
            // Each poll's subscriber joins compositeSubscription, so it is tracked with the
            // repository's other subscriptions.
            override fun getStatus(subscriber: SingleSubscriber<JsonObject>) {
                compositeSubscription.add(subscriber)
                postClient.getPostStatus(post.getUuid(), subscriber)
            }

            // Once transcoding is done, the post is marked complete, TOTAL ends as a success and
            // clear() runs.
            override fun onSuccess() {
                setPostingStatus(PostUploadManager.Status.POST_COMPLETED)
                setTranscodeCompleted(post)
                trackEndVideoPostingAction(VideoPostingAction.TOTAL)
                clear()
            }

            override fun onError(e: Throwable) {
                ErrorLog.Log("checkTranscodeStatus", e)
                setPostingFailed(true)
                setPostingStatus(PostUploadManager.Status.POST_FAILED)
            }
        }
    }

}
