/*
 * Saves and reads a progress bar's playback time and progress value through
 * UserPreferencesManager, and reports upload state from PostUploadManager. The stored values reset
 * to 0 only when a provider exists and is not processing a video.
 */
package com.belvarex.community.feed.uploadvideo.domain

import androidx.lifecycle.LiveData
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.PostUploadProvider
import com.belvarex.postmanager.PostUploadStatus
import com.belvarex.postmanager.model.TempMedia

class VideoUploadProgressUseCase(
    private val postUploadManager: PostUploadManager,
    private val userPrefsManager: UserPreferencesManager
) {
    fun storeCurrentFrameTime(value: Long) {
        userPrefsManager.putLong(STORED_CURRENT_PLAY_TIME_KEY, value)
    }

    fun storeCurrentProgress(value: Int) {
        userPrefsManager.putInt(CURRENT_PROGRESS_KEY, value)
    }

    /**
     * Returns 0 when no value has been stored yet.
     */
    fun getCurrentFrameTime(): Long {
        return userPrefsManager.getLong(STORED_CURRENT_PLAY_TIME_KEY, 0L)
    }

    fun getCurrentProgress(): Int {
        return userPrefsManager.getInt(CURRENT_PROGRESS_KEY, 0)
    }

    /**
     * When postUploadProvider is null, apply never runs and the stored values are kept.
     */
    fun clearStateIfNoUploadProgress() {
        postUploadManager.postUploadProvider?.apply {
            if (!isProcessingVideo()) {
                storeCurrentFrameTime(0)
                storeCurrentProgress(0)
            }
        }
    }

    fun clearTempData() {
        postUploadManager.clearPost()
    }

    /**
     * A missing provider counts as not uploading.
     */
    fun isUploadingVideo(): Boolean =
        postUploadManager.postUploadProvider?.isProcessingVideo() ?: false

    fun postProgressStatus(): PostUploadStatus? =
        postUploadManager.postUploadProvider?.status?.value

    fun tempMedia(): TempMedia? = postUploadManager.tempMedia

    companion object {
        /**
         * This key is public, unlike CURRENT_PROGRESS_KEY, so code outside this class can use it.
         */
        const val STORED_CURRENT_PLAY_TIME_KEY = "progress_bar_animation_current_playtime"
        private const val CURRENT_PROGRESS_KEY = "progress_bar_current_progress"
    }
}
