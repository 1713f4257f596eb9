/*
 * Builds the food variant of the details stack: a local source over caches held by the foods
 * manager, the shared DetailsRepository typed to Food, and an analytics use case. The same foods
 * manager reaches both the local source and the repository, so they draw on one manager instance.
 */
package com.belvarex.food.details.di

import android.app.Application
import com.belvarex.analytics.Analytics
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRepository
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase
import com.belvarex.food.details.food.data.FoodDetailsLocalSource
import com.belvarex.food.details.food.data.FoodDetailsNetworkSource
import com.belvarex.food.foods.model.Food
import com.belvarex.tracking.dagger.TrackingSingleton

class FoodDetailsRepositoryModule {

    fun provideFoodLocalSource(foodsManager: ModelManagerFoods): FoodDetailsLocalSource {
        // Argument order must match the constructor: food, favorites, member food items, then
        // member scanned items.
        return FoodDetailsLocalSource(
            foodsManager.foodCache,
            foodsManager.favoritesCache,
            foodsManager.memberFoodItemListCache,
            foodsManager.memberScannedItemListCache
        )
    }

    fun provideFoodDetailsRepository(
        networkSource: FoodDetailsNetworkSource,
        localSource: FoodDetailsLocalSource,
        foodsManager: ModelManagerFoods,
        trackingManager: ModelManagerTracking
    ): DetailsDataRepository<Food> {
        // Network source comes before local source here, the same order used by the meal and
        // recipe modules.
        return DetailsRepository(networkSource, localSource, foodsManager, trackingManager)
    }

    fun provideFoodAnalyticsUseCase(application: Application, analytics: Analytics): AnalyticsDetailsUseCase<Food> {
        // The session manager is looked up from the tracking component of the application; the
        // final 1 is passed unchanged, where the meal module passes 2.
        return AnalyticsDetailsUseCase(
            application,
            analytics,
            TrackingSingleton.getComponent(application).getSearchAnalyticsSessionManager(),
            1
        )
    }
}
