/*
 * Supplies the food feature's general-purpose objects: helpers built from the Application or
 * Context, analytics wrappers, the tracking-flow and tracker-date managers, a time source and
 * small mappers. Each method builds its result straight from the parameters the graph resolves for
 * it. Method order does not matter; what matters is that every parameter type can be resolved. No
 * method has a scope annotation, so each request builds a new object, except DateRepository, which
 * is the same object every time.
 */
package com.belvarex.food.dagger

import android.app.Application
import android.content.Context

import com.squareup.moshi.Moshi
import com.belvarex.analytics.Analytics
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.food.aaptiv.analytics.AaptivAnalytics
import com.belvarex.food.bdsbarcodescanner.utils.FeatureChecker
import com.belvarex.food.bdsbarcodescanner.utils.TimeProvider
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesViewHolderFactory
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel
import com.belvarex.food.headspace.analytics.HeadspaceAnalytics
import com.belvarex.food.headspace.data.repository.HeadspaceRepository
import com.belvarex.food.headspace.domain.usecase.HeadspaceUseCase
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.food.tracking.search.utils.FilterDataMapper
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

@Module
class FoodModule {

    /**
     * Needs Moshi and a TempPreferencesManager. The TempPreferencesManager comes from
     * provideTempPreferencesManager below, which builds it from whatever Context the graph
     * provides.
     */
    @Provides
    fun provideConsolidatedTrackingFlowManager(
        tempPreferencesManager: TempPreferencesManager,
        moshi: Moshi
    ): ConsolidatedTrackingFlowManager {
        return ConsolidatedTrackingFlowManager(tempPreferencesManager, moshi)
    }

    @Provides
    fun provideResourceProvider(application: Application): ResourceProvider = ResourceProvider(application)

    /**
     * A new view model for each food log row; it injects its own resources.
     */
    @Provides
    fun provideTrackedItemViewModel(): TrackedItemViewModel = TrackedItemViewModel()

    @Provides
    fun provideDiscoverCollectionViewHolderFactory(analytics: Analytics): DiscoverRecipesViewHolderFactory {
        return DiscoverRecipesViewHolderFactory(analytics)
    }

    @Provides
    fun provideFilterDataMapper(): FilterDataMapper = FilterDataMapper()

    /**
     * Takes a Provider instead of the manager itself. The UserPreferencesManager is therefore
     * obtained only when ProgramPlanUseCase calls get(), not when the use case is built.
     */
    @Provides
    fun providePointsProgramUseCase(
        userPreferencesManager: Provider<UserPreferencesManager>,
        userManager: UserManager
    ): ProgramPlanUseCase = ProgramPlanUseCase(userPreferencesManager, userManager)

    /**
     * The interceptor is resolved from elsewhere in the graph. The processor built here is passed
     * on to ModelManagerTracking in ModelManagerModule.
     */
    @Provides
    fun provideTrackFoodsOperationProcessor(interceptor: TrackFoodsInterceptor): TrackFoodsOperationProcessor {
        return TrackFoodsOperationProcessor(interceptor)
    }

    @Provides
    fun provideFeatureChecker(application: Application): FeatureChecker {
        return FeatureChecker(application)
    }

    /**
     * The anonymous TimeProvider calls Clock.System.now() on every getNow() call instead of
     * capturing one instant. A held instance keeps reporting the current time: two calls a second
     * apart return instants a second apart.
     */
    @Provides
    fun provideTimeProvider(): TimeProvider {
        return object : TimeProvider {
            override fun getNow(): Instant = Clock.System.now()
        }
    }

    /**
     * DateRepository is returned by its name, so every request gets the same object rather than a
     * new one.
     */
    @Provides
    fun provideDateRepository(): DateRepository {
        return DateRepository
    }

    companion object

    @Provides
    fun provideHeadspaceUseCase(headspaceRepository: HeadspaceRepository): HeadspaceUseCase =
        HeadspaceUseCase(headspaceRepository)

    /**
     * Both analytics wrappers depend on AbstractAnalytics, while the view holder factory above
     * takes Analytics. Both types must therefore be resolvable in the graph.
     */
    @Provides
    fun provideHeadspaceAnalytics(analytics: AbstractAnalytics): HeadspaceAnalytics = HeadspaceAnalytics(analytics)

    @Provides
    fun provideAaptivAnalytics(analytics: AbstractAnalytics): AaptivAnalytics = AaptivAnalytics(analytics)

    @Provides
    fun provideTempPreferencesManager(context: Context): TempPreferencesManager = TempPreferencesManager(context)

    /**
     * Takes its TempPreferencesManager from provideTempPreferencesManager. Because that method is
     * unscoped, this manager and ConsolidatedTrackingFlowManager each receive their own separately
     * built instance.
     */
    @Provides
    fun provideTrackerDateManager(tempPreferencesManager: TempPreferencesManager): TrackerDateManager =
        TrackerDateManager(tempPreferencesManager)
}
