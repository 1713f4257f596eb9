/*
 * Dagger module that builds a MemberFoodsUseCase from the food, recipe and meal repositories
 * supplied by the graph, for MyFoodsSubComponent to expose.
 */
package com.belvarex.food.myfoods.di

import com.belvarex.food.foods.data.FoodRepository
import com.belvarex.food.meals.data.MealRepository
import com.belvarex.food.myfood.domain.MemberFoodsUseCase
import com.belvarex.food.recipes.data.RecipeRepository
import dagger.Module
import dagger.Provides

@Module
class MyFoodsModule {

    /**
     * This method has no scope annotation, so each request builds a new use case.
     */
    @Provides
    fun providesMemberFoodsUseCase(
        foodRepository: FoodRepository,
        recipeRepository: RecipeRepository,
        mealRepository: MealRepository
    ): MemberFoodsUseCase {
        return MemberFoodsUseCase(
            foodRepository,
            recipeRepository,
            mealRepository
        )
    }
}
