/*
 * Supplies the tracking-flow component with plain factories for a date manager, a filter mapper
 * and a removal use case, one ConsolidatedTrackingFlowManager per component, and a chain of
 * tracking interceptors. TrackFoodsOperationProcessor is handed a combined interceptor, which
 * passes each tracked response to a streak queue and then to RecentlyTrackedInterceptor. That
 * interceptor emits a Unit event through RecentTrackedFoodsEventsProvider's shared flow. The
 * combined interceptor and the events provider are both @ClassSingleton, so every processor the
 * component builds reports into the same streak queue and the same event stream.
 */
package com.belvarex.e2etrackingflow.di

import com.squareup.moshi.Moshi
import com.belvarex.e2etrackingflow.data.filters.FilterDataMapper
import com.belvarex.e2etrackingflow.details.common.QueryObserver
import com.belvarex.e2etrackingflow.domain.RemoveTrackedFoodUseCase
import com.belvarex.e2etrackingflow.domain.RemoveTrackedUseCaseImpl
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.common.StreakInformation
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.common.main.common.TrackFoodsStreakQueue
import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Module
class TrackingFlowModule {

    /**
     * Unscoped, so every request gets a new instance.
     */
    @Provides
    fun provideTrackerDateManager(): TrackerDateManager {
        return TrackerDateManager()
    }

    @Provides
    fun provideRemoveTrackedFoodUseCase(
        foodTrackingService: FoodTrackingService,
        globalTrackingDataManager: GlobalTrackingDataManager,
    ): RemoveTrackedFoodUseCase =
        RemoveTrackedUseCaseImpl(
            foodTrackingService,
            globalTrackingDataManager
        )

    @Provides
    fun provideFilterDataMapper(): FilterDataMapper {
        return FilterDataMapper()
    }

    /**
     * One manager per component, built from AppComponent's TempPreferencesManager and Moshi, so
     * every screen shares its state.
     */
    @Provides
    @ClassSingleton
    fun provideConsolidatedTrackingFlowManager(
        tempPreferencesManager: TempPreferencesManager,
        moshi: Moshi
    ) = ConsolidatedTrackingFlowManager(tempPreferencesManager, moshi)

    @Provides
    @ClassSingleton
    fun provideTrackFoodsInterceptor(recentlyTrackedInterceptor: RecentlyTrackedInterceptor): TrackFoodsInterceptor {
        // Feeds the streak queue and also notifies the recent-foods interceptor
        return object : TrackFoodsInterceptor {
            private val trackFoodsStreakQueue = TrackFoodsStreakQueue()
            override fun foodTracked(trackedResponse: TrackedResponse) {
                // The streak queue sees the response before the recent-foods event is emitted; if
                // the queue throws, no event is sent.
                trackFoodsStreakQueue.foodTracked(trackedResponse)
                recentlyTrackedInterceptor.foodTracked(trackedResponse)
            }

            /**
             * The getter reads the queue on each access instead of storing a copy.
             */
            override val streakInformation: StreakInformation?
                get() = trackFoodsStreakQueue.streakInformation
        }
    }

    @Provides
    @ClassScoped
    fun provideTrackFoodsOperationProcessor(interceptor: TrackFoodsInterceptor): TrackFoodsOperationProcessor {
        return TrackFoodsOperationProcessor(interceptor)
    }

    class RecentlyTrackedInterceptor @Inject constructor(private val recentTrackedFoodsEventsProvider: RecentTrackedFoodsEventsProvider) :
        TrackFoodsInterceptor {
        override fun foodTracked(trackedResponse: TrackedResponse) {
            recentTrackedFoodsEventsProvider.foodTracked()
        }

        override val streakInformation: StreakInformation? = null
    }

    @ClassSingleton
    class RecentTrackedFoodsEventsProvider @Inject constructor() {
        /**
         * There is no replay and only one slot of extra buffer, so tryEmit never suspends. With no
         * collectors an event is simply discarded, and while one event is still unconsumed a
         * further tryEmit fails and that event is dropped. Three quick tracks can therefore yield
         * one or two events, so collectors should treat an event as a refresh signal, not a count.
         */
        private val foodTrackedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val foodTrackedEvents: SharedFlow<Unit> = foodTrackedFlow.asSharedFlow()
        fun foodTracked() {
            foodTrackedFlow.tryEmit(Unit)
        }
    }

    @Provides
    @ClassScoped
    fun provideRecipeTextFieldWatcher(): QueryObserver = QueryObserver()

    @Provides
    @ClassScoped
    fun provideMealTextFieldWatcher(): QueryObserver = QueryObserver()

}
