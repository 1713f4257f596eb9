/*
 * Holds a single, lazily built Dagger component that supplies the video conference deep link
 * plugin from the app component.
 */
package com.belvarex.videoconference.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.videoconference.VideoConferenceDeepLinkPlugin

internal interface VideoConferenceComponent {

    val videoConferenceDeepLinkPlugin: VideoConferenceDeepLinkPlugin

    companion object {
        @Volatile
        private var component: VideoConferenceComponent? = null

        /**
         * Synchronized so that two callers can't both see null and build two components; once one
         * is stored, the context passed to later calls is not used.
         */
        @Synchronized
        fun getComponent(context: Context): VideoConferenceComponent {
            return component
                    ?: DaggerVideoConferenceComponent.builder()
                            .appComponent(getAppComponent(context))
                            .build()
                            .also { component = it }
        }
    }
}
