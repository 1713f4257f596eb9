/*
 * Captures the Application context at App Startup, so experiment code can reach the app component
 * without being passed a Context. The application getter fails until create has run.
 */
package com.belvarex.foundation.experiment

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

/**
 * This initializer is responsible for currently activated application.
 */
class ExperimentInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        applicationInternal = context.applicationContext as Application
    }

    /**
     * Makes this run after the library's ExperimentInitializer, so that one has finished before
     * the application is stored.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            com.belvarex.experiment.ExperimentInitializer::class.java
        )
    }

    companion object {
        private lateinit var applicationInternal: Application

        /**
         * The currently activated application.
         */
        internal val application: Application
            get() = applicationInternal
    }
}
