package com.belvarex.analytics.uas.di

import android.content.Context

import com.belvarex.analytics.uas.UasAppCallbacks
import com.belvarex.analytics.uas.WWAnalytics
import com.belvarex.analytics.uas.api.UasEventUploader
import com.belvarex.foundation.getAppComponent

/**
 * This handles all dependencies necessary for the UAS library.
 * UAS library is initialized the first time this is accessed
 */
internal interface UasComponent {

    val uasEventUploader: UasEventUploader

    val wwAnalytics: WWAnalytics

    val uasAppCallbacks: UasAppCallbacks

    companion object {

        /**
         * Volatile so a component built on one thread is seen by readers on other threads.
         */
        @Volatile
        private var component: UasComponent? = null

        /**
         * Synchronized so two first callers cannot each build a separate component. Only the first
         * context given is used; later calls return the cached instance.
         */
        @Synchronized
        fun getComponent(context: Context): UasComponent {
            return component ?: run {
                DaggerUasComponent.builder()
                    .appComponent(context.getAppComponent())
                    .build().also {
                        component = it
                    }
            }
        }
    }
}
