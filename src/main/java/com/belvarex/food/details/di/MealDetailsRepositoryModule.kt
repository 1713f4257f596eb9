/*
 * Builds the meal variant of the details stack plus a separate repository for meal items. The
 * details local source gets two caches from the foods manager and no favorites cache, unlike the
 * food and recipe sources. The same foods manager also reaches the details repository.
 */
package com.belvarex.food.details.di

import android.app.Application
import com.belvarex.analytics.Analytics
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRepository
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase
import com.belvarex.food.details.meal.data.MealDetailsLocalSource
import com.belvarex.food.details.meal.data.MealDetailsNetworkSource
import com.belvarex.food.details.meal.data.MealItemDataRepository
import com.belvarex.food.details.meal.data.MealItemLocalSource
import com.belvarex.food.details.meal.data.MealItemNetworkSource
import com.belvarex.food.details.meal.data.MealItemRepository
import com.belvarex.food.meals.model.Meal
import com.belvarex.tracking.dagger.TrackingSingleton

class MealDetailsRepositoryModule {

    fun provideMealLocalSource(foodsManager: ModelManagerFoods): MealDetailsLocalSource {
        // Meal cache first, then member meal item list cache.
        return MealDetailsLocalSource(
            foodsManager.mealCache,
            foodsManager.memberMealItemListCache
        )
    }

    fun provideMealDetailsRepository(
        networkSource: MealDetailsNetworkSource,
        localSource: MealDetailsLocalSource,
        foodsManager: ModelManagerFoods,
        trackingManager: ModelManagerTracking
    ): DetailsDataRepository<Meal> {
        // Same generic repository as food and recipe, typed to Meal.
        return DetailsRepository(networkSource, localSource, foodsManager, trackingManager)
    }

    fun provideMealAnalyticsUseCase(application: Application, analytics: Analytics): AnalyticsDetailsUseCase<Meal> {
        // Passes 2 as the final argument where the food module passes 1.
        return AnalyticsDetailsUseCase(
                application,
                analytics,
                TrackingSingleton.getComponent(application).getSearchAnalyticsSessionManager(),
                2
        )
    }

    fun provideMealItemRepository(networkSource: MealItemNetworkSource, localSource: MealItemLocalSource): MealItemDataRepository {
        // MealItemRepository takes the local source first and the network source second, the
        // reverse of this method's parameters and of DetailsRepository.
        return MealItemRepository(localSource, networkSource)
    }
}
