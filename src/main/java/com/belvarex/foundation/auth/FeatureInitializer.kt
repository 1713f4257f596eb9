/*
 * Stores the Application at startup, after ExperimentInitializer, so feature flag lookups
 * elsewhere can reach it through the companion's application property.
 */
package com.belvarex.foundation.auth

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.belvarex.experiment.ExperimentInitializer

internal class FeatureInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        applicationInternal = context.applicationContext as Application
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(ExperimentInitializer::class.java)
    }

    companion object {
        /**
         * Reading application before create has run throws UninitializedPropertyAccessException.
         */
        private lateinit var applicationInternal: Application
        internal val application: Application
            get() = applicationInternal
    }
}
