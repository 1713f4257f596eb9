/*
 * The closed set of states a provider publishes: idle, progress, completion and failure for the
 * post and for the media upload, plus transcoding, cancellation and a delayed-upload failure.
 */
package com.belvarex.postmanager

sealed class PostUploadStatus {

    /**
     * Percentage is carried as given; as a data class, two Progress values with the same
     * percentage are equal.
     */
    data class Progress(val percentage: Int) : PostUploadStatus()

    object Idle : PostUploadStatus()
    object PostCompleted : PostUploadStatus()

    object PostFailed : PostUploadStatus()
    object BannedWord : PostUploadStatus()
    object CharacterLimit : PostUploadStatus()

    object TranscodingPost : PostUploadStatus()
    object UploadCompleted : PostUploadStatus()
    object UploadFailed : PostUploadStatus()
    object Cancelled : PostUploadStatus()
    object DelayedUploadFailed : PostUploadStatus() // Specific condition for Delayed Post
}
