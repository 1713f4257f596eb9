/*
 * Builds the Dagger graph that provides AmplitudeAnalytics on top of the app component, and keeps
 * the single component it creates on first use.
 */
package com.belvarex.analytics_amplitude

import android.content.Context
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.getAppComponent
import dagger.Component

@Component(
    modules = [AmplitudeAnalyticsModule::class],
    dependencies = [AppComponent::class]
)
@AmplitudeAnalyticsScope
interface AmplitudeAnalyticsComponent {
    val amplitudeAnalytics: AmplitudeAnalytics

    companion object {
        @Volatile
        private var component: AmplitudeAnalyticsComponent? = null

        /**
         * Synchronized makes the null check and the assignment one step, so concurrent first calls
         * build only one component. The context passed on later calls is ignored.
         */
        @Synchronized
        fun getComponent(context: Context): AmplitudeAnalyticsComponent {
            return component ?: DaggerAmplitudeAnalyticsComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
                .also { component = it }
        }
    }
}
