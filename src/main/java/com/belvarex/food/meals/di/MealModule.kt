/*
 * Creates the member-meal list cache and passes it, with the plan use case and meal service, into
 * the repository.
 */
package com.belvarex.food.meals.di

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.ServiceCache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.foods.service.MealService
import com.belvarex.food.meals.data.MealRepository
import com.belvarex.food.meals.data.MealRepositoryImpl
import com.belvarex.food.meals.model.Meal
import com.belvarex.myday.common.main.ProgramPlanUseCase

class MealModule {

    fun provideAllMemberMealsCache(): Cache<ListResponse<Meal>> {
        // Entries expire after five minutes
        return ServiceCache("memberMealItemListCache", 300000L, 4)
    }

    /**
     * Parameter order differs from the constructor's, where the cache comes first.
     */
    fun provideMealRepository(
        programPlanUseCase: ProgramPlanUseCase,
        cacheAllMealMembers: Cache<ListResponse<Meal>>,
        mealService: MealService
    ): MealRepository {
        return MealRepositoryImpl(cacheAllMealMembers, programPlanUseCase, mealService)
    }
}
