/*
 * Sealed set of intermediate results for the share-post flow; the load and submit variants carry
 * their SharePost, and the error branch carries an optional Throwable.
 */
package com.belvarex.community.connect.posting.sharepost

sealed class Change {
    object Idle : Change()
    object Loading : Change()
    data class LoadingPostTemplate(val sharePost: SharePost) : Change()
    data class LoadingVideoPost(val sharePost: SharePost) : Change()
    data class LoadingImagePost(val sharePost: SharePost) : Change()
    object LoadingEmptyPost : Change()
    object InvalidMedia : Change()
    object StoringPost : Change()
    object SettingPostMedia : Change()
    /**
     * The private text cannot be read from outside, though the generated toString still prints it.
     */
    data class SettingPostText(private val text: String) : Change()
    data class SubmittingPost(val sharePost: SharePost) : Change()
    object FirstPosting : Change()
    object PostDiscardable : Change()
    object CheckDiscard : Change()
    object DiscardingPost : Change()
    object DiscardPostMedia : Change()

    /**
     * Open base for failures; PostFailedError and BannedWordError extend it, so a check for Error
     * also matches both.
     */
    open class Error(val throwable: Throwable?) : Change()
    class PostFailedError(throwable: Throwable?) : Error(throwable)
    class BannedWordError(throwable: Throwable?) : Error(throwable)
}
