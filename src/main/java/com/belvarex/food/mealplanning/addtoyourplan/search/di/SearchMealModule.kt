/*
 * Builds the meal-search objects by hand. The region Resources go into the repository, that
 * repository goes into SearchMealUseCase, and the food search client goes into the food search use
 * case. The repository therefore has to be created before the use case that wraps it.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.di

import android.content.res.Resources
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.MealPlanningSearchFoodsUseCase
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealRepository
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealRepositoryImpl
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealUseCase
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.search.FoodSearchClient

class SearchMealModule {

    fun provideSearchMealUseCase(
        searchMealRepository: SearchMealRepository
    ): SearchMealUseCase {
        return SearchMealUseCase(searchMealRepository)
    }

    fun provideMealPlanningSearchFoodsUseCase(
        client: FoodSearchClient,
        featureManager: FeatureManager
    ): MealPlanningSearchFoodsUseCase {
        return MealPlanningSearchFoodsUseCase(client)
    }

    fun provideSearchMealRepository(
        regionResources: Resources
    ): SearchMealRepository {
        // The repository keeps this Resources and reads each category's filter string from it
        // whenever a category list is requested.
        return SearchMealRepositoryImpl(regionResources)
    }
}
