/*
 * Binds Analytics to a composite that fans each call out to four providers, two of them built from
 * the Application the module receives.
 */
package com.belvarex.wwanalytics

import android.app.Application
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LoggingAnalyticsProvider
import com.belvarex.analytics.firebase.FirebaseAnalytics
import com.belvarex.analytics.uas.WWAnalytics
import com.belvarex.analytics_amplitude.AmplitudeAnalytics
import dagger.Module
import dagger.Provides
import timber.log.LogcatTree

@Module
class WWAnalyticsModule(private val application: Application) {

    @Provides
    fun provideAnalytics(): Analytics {
        return Analytics.Composite(
            WWAnalytics(application),
            LoggingAnalyticsProvider(LogcatTree()),
            FirebaseAnalytics(),
            AmplitudeAnalytics(application)
        )
    }
}
