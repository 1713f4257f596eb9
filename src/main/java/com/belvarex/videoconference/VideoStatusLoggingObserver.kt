/*
 * An androidx Observer that writes each received video conference status to Timber at info level,
 * tagged with its class name.
 */
package com.belvarex.videoconference

import androidx.lifecycle.Observer
import timber.log.Timber

object VideoStatusLoggingObserver : Observer<VideoConferenceStatus> {
    private val tag = VideoStatusLoggingObserver::class.java.simpleName
    override fun onChanged(videoConferenceStatus: VideoConferenceStatus) {
        Timber.tagged(tag).i { "New video conference status: $videoConferenceStatus" }
    }
}
