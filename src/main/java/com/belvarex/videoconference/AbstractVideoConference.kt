/*
 * Base for a video conference SDK integration, where subclasses set up the SDK and build the
 * intent that joins a meeting. The base holds a status LiveData that starts as Idle. During
 * construction, the logging observer and then every observer passed in are attached with
 * observeForever on the main thread, because LiveData only accepts observer registration there.
 */
package com.belvarex.videoconference

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvarex.mainthread.runOnMainThread
import com.belvarex.videoconference.exception.JoinVideoConferenceException

abstract class AbstractVideoConference(vararg observers: Observer<VideoConferenceStatus>) {
    protected val tag: String by lazy { this.javaClass.simpleName }

    private val mutableStatus = MutableLiveData<VideoConferenceStatus>(VideoConferenceStatus.Idle)
    val status: LiveData<VideoConferenceStatus> get() = mutableStatus

    init {
        runOnMainThread {
            attachObservers(VideoStatusLoggingObserver, *observers)
        }
    }

    open val domain: String? = null

    abstract suspend fun initSdk(context: Context): Boolean

    @Throws(JoinVideoConferenceException::class)
    abstract suspend fun getJoinMeetingIntent(
        context: Context,
        videoConferenceId: VideoConferenceId,
        password: String?,
        token: String?
    ): Intent

    sealed class VideoConferenceId private constructor(val value: String) {

        /**
         * Computed once at construction, so a blank value such as "  " makes the id invalid, and
         * callers check this before trying to join.
         */
        val isValid = value.isNotBlank()

        class MeetingId(value: String) : VideoConferenceId(value)
        class VanityId(value: String) : VideoConferenceId(value)
    }

    private fun attachObservers(vararg observers: Observer<VideoConferenceStatus>) {
        val liveStatus = status

        (observers.asIterable()).forEach { observer -> liveStatus.observeForever(observer) }
    }
}
