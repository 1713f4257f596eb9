/*
 * Builds the Dagger graph that exposes Analytics and caches it in the companion, so later callers
 * share the same graph.
 */
package com.belvarex.wwanalytics

import android.app.Application
import com.belvarex.analytics.Analytics
import dagger.Component

@Component(modules = [WWAnalyticsModule::class])
interface WWAnalyticsComponent {

    fun analytics(): Analytics

    companion object {
        @Volatile
        private var component: WWAnalyticsComponent? = null
        @Synchronized
        fun getComponent(application: Application): WWAnalyticsComponent {
            // Only the first call's Application reaches the module; later calls return the cached
            // component whatever they pass.
            return component ?: DaggerWWAnalyticsComponent
                    .builder()
                    .wWAnalyticsModule(WWAnalyticsModule(application))
                    .build()
                    .also { component = it }
        }
    }

}
