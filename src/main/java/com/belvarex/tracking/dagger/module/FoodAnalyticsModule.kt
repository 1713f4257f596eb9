/*
 * Supplies the food search analytics objects to Dagger. None of the provider methods has a scope
 * annotation, so each injection builds a new instance. The manager receives a fresh model,
 * observer and session utility, plus a SearchAnalyticsManager wrapping the injected service.
 */
package com.belvarex.tracking.dagger.module

import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.appinfo.AppVersion
import com.belvarex.tracking.analytics.models.FoodSearchAnalytics
import com.belvarex.tracking.analytics.network.SearchAnalyticsManager
import com.belvarex.tracking.analytics.network.SearchAnalyticsService
import com.belvarex.tracking.analytics.utils.AnalyticsSessionUtil
import com.belvarex.tracking.analytics.utils.FoodSearchAnalyticsManager
import com.belvarex.tracking.common.FoodLifeCycleObserver

import dagger.Module
import dagger.Provides

@Module
class FoodAnalyticsModule {


    @Provides
    internal fun provideFoodSearchAnalyticsManager(foodSearchAnalytics: FoodSearchAnalytics, foodLifeCycleObserver: FoodLifeCycleObserver, searchAnalyticsManager: SearchAnalyticsManager, analyticsSessionUtil: AnalyticsSessionUtil, featureManager: FeatureManager):
            FoodSearchAnalyticsManager
    {
        // Arguments follow the constructor's order, with analyticsSessionUtil before
        // searchAnalyticsManager, not the order of this method's parameters.
        return FoodSearchAnalyticsManager(foodSearchAnalytics, foodLifeCycleObserver, analyticsSessionUtil, searchAnalyticsManager, featureManager)
    }

    @Provides
    internal fun provideSearchAnalyticsManager(searchAnalyticsService: SearchAnalyticsService): SearchAnalyticsManager
    {
        return SearchAnalyticsManager(searchAnalyticsService)
    }

    @Provides
    internal fun provideFoodLifeCycleObserver(): FoodLifeCycleObserver {
        return FoodLifeCycleObserver()
    }

    @Provides
    internal fun provideAnalyticsSessionUtil(appVersion: AppVersion, userManager: UserManager): AnalyticsSessionUtil {
        // blockingGet holds the calling thread until the user source emits, and it throws if that
        // source fails. The user's uuid is stored as a string next to the version name.
        return AnalyticsSessionUtil(appVersion.versionName, userManager.user.blockingGet().uuid.toString())
    }

    @Provides
    internal fun provideFoodSearchAnalytics(): FoodSearchAnalytics {
        return FoodSearchAnalytics()
    }
}
