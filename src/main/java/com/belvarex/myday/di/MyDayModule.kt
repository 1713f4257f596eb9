/*
 * Supplies the Dagger bindings for the myDay feature. Every provider is marked MyDayScope, so each
 * MyDayComponent holds one instance of each. The network path runs from AuthRetrofitFactory
 * through provideMyDayService to MyDayNetworkSource, which is exposed as MyDayDataSource.
 * provideTrackFoodsInterceptor sends each tracked food both to a streak queue and to
 * RecentlyTrackedInterceptor.
 */
package com.belvarex.myday.di

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.squareup.moshi.Moshi
import com.belvarex.calendar.model.HealthyEatingZoneDay
import com.belvarex.conair_scale.domain.TimeProvider
import com.belvarex.connected_devices.data.ProviderSyncRepositoryImpl
import com.belvarex.connected_devices.data.services.HealthTrackingService
import com.belvarex.connected_devices.data.services.LegacyDeviceService
import com.belvarex.connected_devices.domain.ProviderSyncRepository
import com.belvarex.connected_devices.domain.usecases.ProviderErrorCheckUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.moshifactories.json.LocalDateFactory
import com.belvarex.myday.common.main.common.StreakInformation
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.common.main.common.TrackFoodsStreakQueue
import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.myday.data.MyDayDataRepository
import com.belvarex.myday.data.MyDayDataSource
import com.belvarex.myday.data.MyDayNetworkSource
import com.belvarex.myday.data.MyDayService
import com.belvarex.myday.data.RecentTrackedFoodsEventsProvider
import com.belvarex.myday.data.RecentlyTrackedInterceptor
import com.belvarex.myday.domain.MyDayUseCase
import com.belvarex.myday.foodstreaks.data.ElevatedFoodStreaksRepositoryImpl
import com.belvarex.myday.foodstreaks.domain.ElevatedFoodStreaksRepository
import com.belvarex.myday.ui.MyDayFragmentViewModel
import com.belvarex.myday.utils.ResourceProvider
import com.belvarex.networking.Host
import com.belvarex.space.mydaysummary.cache.SpaceCache
import com.belvarex.space.mydaysummary.cache.SpaceServiceCache
import com.belvarex.streaks.data.services.StreaksService
import dagger.Module
import dagger.Provides
import kotlinx.datetime.Clock
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class MyDayModule {

    @Module
    companion object {
        @MyDayScope
        @Provides
        @JvmStatic fun provideRegionResources(application: Application): Resources = application.getResourcesForRegion()

        @MyDayScope
        @Provides
        fun provideMyDayViewModelFactory(myDayFragmentViewModel: MyDayFragmentViewModel): ViewModelProvider.Factory {
            // The factory ignores aClass and returns the same injected MyDayFragmentViewModel for
            // every request. Within one component, every ViewModel obtained through this factory
            // is therefore that single instance.
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return myDayFragmentViewModel as T
                }
            }
        }

        @Provides
        @MyDayScope
        fun provideMyDayService(authRetrofitFactory: AuthRetrofitFactory): MyDayService {
            // This Moshi instance has LocalDateFactory added and becomes the JSON converter for
            // this Retrofit.
            val moshi = Moshi.Builder()
                    .add(LocalDateFactory)
                    .build()
            // The Retrofit that authRetrofitFactory returns for Host.CMX.baseUrl is copied through
            // newBuilder with an RxJava2 call adapter added, so MyDayService methods can return
            // RxJava 2 types. The factory's own Retrofit is left unchanged.
            return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl,
                    MoshiConverterFactory.create(moshi))
                    .newBuilder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MyDayService::class.java)
        }

        /**
         * Both Space caches are built with the same arguments, 300000L and 1, and differ only in
         * their key name and element type.
         */
        @MyDayScope
        @Provides
        fun provideSpaceMyDayCardsCache(): SpaceCache<Any> = SpaceServiceCache("SPACE_MY_DAY_CARDS", 300000L, 1)

        @MyDayScope
        @Provides
        fun provideSpaceHealthyEatingZoneDayCache(): SpaceCache<List<HealthyEatingZoneDay>> = SpaceServiceCache("HEALTHY_EATING_ZONE_DAY", 300000L, 1)

        @MyDayScope
        @Provides
        @JvmName("provideMyDayNetworkSource\$_myday")
        internal fun provideMyDayNetworkSource(service: MyDayService): MyDayDataSource {
            return MyDayNetworkSource(service)
        }

        @MyDayScope
        @Provides
        fun provideResourceProvider(application: Application): ResourceProvider {
            return ResourceProvider(application)
        }

        /**
         * Each MyDayComponent gets its own TrackerDateManager from here. After
         * MyDaySingleton.logout, the next component starts with a fresh one.
         */
        @MyDayScope
        @Provides
        fun provideTrackerDateManager(): TrackerDateManager = TrackerDateManager()

        @MyDayScope
        @Provides
        fun provideRecentlyTrackedCache(): RecentTrackedFoodsEventsProvider = RecentTrackedFoodsEventsProvider()

        @MyDayScope
        @Provides
        fun provideTrackFoodsInterceptor(recentlyTrackedInterceptor: RecentlyTrackedInterceptor): TrackFoodsInterceptor {
            // Each tracked response goes first to the streak queue and then to
            // RecentlyTrackedInterceptor, synchronously on the caller's thread. The queue is
            // created once per interceptor, and since the interceptor is scoped, the queue lives
            // as long as the component.
            return object : TrackFoodsInterceptor {

                private val trackFoodsStreakQueue = TrackFoodsStreakQueue()

                override fun foodTracked(trackedResponse: TrackedResponse) {
                    trackFoodsStreakQueue.foodTracked(trackedResponse)
                    recentlyTrackedInterceptor.foodTracked(trackedResponse)
                }

                // Null when the queue has no streak information yet.
                override val streakInformation: StreakInformation?
                    get() = trackFoodsStreakQueue.streakInformation

            }
        }

        @MyDayScope
        @Provides
        fun provideElevatedFoodStreaksRepository(userPreferencesManager: UserPreferencesManager, streaksServiceV2: StreaksService): ElevatedFoodStreaksRepository
                = ElevatedFoodStreaksRepositoryImpl(userPreferencesManager, streaksServiceV2)

        /**
         * The TrackerDateManager passed here is the scoped one from provideTrackerDateManager, the
         * same instance that MyDayComponent exposes.
         */
        @MyDayScope
        @Provides
        fun provideMyDayUseCase(repository: MyDayDataRepository, trackerDateManager: TrackerDateManager, userManager: UserManager, pastMaxPointsDateUseCase: PastMaxPointsDateUseCase): MyDayUseCase =
                MyDayUseCase(repository, trackerDateManager, userManager, pastMaxPointsDateUseCase)

        /**
         * ProviderErrorCheckUseCase receives the ProviderSyncRepositoryImpl bound just below and
         * the clock-backed TimeProvider from provideTimeProvider.
         */
        @MyDayScope
        @Provides
        fun provideProviderErrorCheckUseCase(repository: ProviderSyncRepository, userPreferencesManager: UserPreferencesManager, timeProvider: TimeProvider): ProviderErrorCheckUseCase =
                ProviderErrorCheckUseCase(repository, userPreferencesManager, timeProvider)

        @MyDayScope
        @Provides
        fun provideProviderSyncRepository(healthTrackingService: HealthTrackingService, legacyDeviceService: LegacyDeviceService): ProviderSyncRepository =
                ProviderSyncRepositoryImpl(healthTrackingService, legacyDeviceService)

        @MyDayScope
        @Provides
        fun provideTimeProvider(): TimeProvider = object : TimeProvider {
            // Clock.System.now() is read on every access, so instant gives the current time and
            // not a value fixed when the provider was created.
            override val instant get() = Clock.System.now()
        }
    }

}
