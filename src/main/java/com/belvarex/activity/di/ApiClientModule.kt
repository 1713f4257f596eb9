/*
 * Dagger module that builds the activity feature's clients and repositories by handing each one
 * the service or manager it wraps. Most of those services come from ApiServiceModule's providers.
 * No provider carries a scope annotation, so each request for one of these types gets a newly
 * constructed instance. HealthTrackingService feeds three of them (favorites, dashboard and
 * health-tracking sync), while AssessmentApiClient takes only the Application.
 */
package com.belvarex.activity.di

import android.app.Application
import com.belvarex.activity.dashboard.data.ActivityDashboardRepositoryImpl
import com.belvarex.activity.dashboard.domain.ActivityDashboardRepository
import com.belvarex.activity.dashboard.network.ActivityDashboardService
import com.belvarex.activity.favorites.network.FavoriteActivityRepository
import com.belvarex.activity.onboarding.network.AssessmentApiClient
import com.belvarex.activity.onboarding.network.FitnessOnboardingClient
import com.belvarex.activity.onboarding.network.FitnessOnboardingService
import com.belvarex.activity.recents.network.RecentActivityClient
import com.belvarex.activity.recents.network.RecentActivityService
import com.belvarex.activity.settings.network.ActivitySettingsClient
import com.belvarex.activity.settings.network.ActivitySettingsService
import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthClient
import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthService
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import com.belvarex.activity.healthtrackingservice.sync.data.HTSSyncRepository
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.activity.search.network.SearchActivityClient
import com.belvarex.activity.search.network.SearchActivityService

import dagger.Module
import dagger.Provides

@Module
class ApiClientModule {

    @Provides
    fun provideSearchActivityClient(searchActivityService: SearchActivityService): SearchActivityClient =
            SearchActivityClient(searchActivityService)

    /**
     * The favorites repository is built on the health-tracking service, not a CMX search service.
     */
    @Provides
    fun provideFavoriteActivityRepository(healthTrackingService: HealthTrackingService): FavoriteActivityRepository =
            FavoriteActivityRepository(healthTrackingService)

    /**
     * Binds the ActivityDashboardRepository interface to ActivityDashboardRepositoryImpl.
     * Consumers that depend on the interface receive an implementation built from both the
     * dashboard service and the health-tracking service.
     */
    @Provides
    fun provideActivityDashboardRepository(activityDashboardService: ActivityDashboardService,
                                           healthTrackingService: HealthTrackingService): ActivityDashboardRepository =
            ActivityDashboardRepositoryImpl(activityDashboardService, healthTrackingService)

    /**
     * The ActivitySettingsService taken here is the one in the settings.network package. That is a
     * different type from the settings.data.network service that ApiServiceModule provides.
     */
    @Provides
    fun provideActivitySettingsClient(activitySettingsService: ActivitySettingsService): ActivitySettingsClient =
            ActivitySettingsClient(activitySettingsService)

    @Provides
    fun provideAssessmentApiClient(context: Application): AssessmentApiClient = AssessmentApiClient(context)

    @Provides
    fun provideFitnessOnboardingClient(fitnessOnboardingService: FitnessOnboardingService): FitnessOnboardingClient =
            FitnessOnboardingClient(fitnessOnboardingService)

    @Provides
    fun provideRecentActivityClient(recentActivityService: RecentActivityService): RecentActivityClient =
            RecentActivityClient(recentActivityService)

    @Provides
    fun provideSamsungHealthClient(samsungHealthService: SamsungHealthService): SamsungHealthClient =
            SamsungHealthClient(samsungHealthService)

    /**
     * Takes the UserPreferencesManager, which comes from outside this module, alongside the
     * health-tracking service.
     */
    @Provides
    fun provideHTSSyncRepository(userPreferencesManager: UserPreferencesManager,
                                 healthTrackingService: HealthTrackingService): HTSSyncRepository =
            HTSSyncRepository(userPreferencesManager, healthTrackingService)
}
