/*
 * Dagger module that provides an AnalyticsHelper, built with its no-argument constructor, to any
 * component installing it.
 */
package com.belvarex.growth.signup.di

import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper
import dagger.Module
import dagger.Provides

@Module
class SignupModule {

    @Provides
    fun provideAnalyticsHelper(): AnalyticsHelper {
        return AnalyticsHelper()
    }
}
