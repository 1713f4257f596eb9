package com.belvarex.food.myfood.domain

import android.content.Context
import com.belvarex.food.foods.data.FoodRepository
import com.belvarex.food.meals.data.MealRepository
import com.belvarex.food.recipes.data.RecipeRepository
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood

/**
 * Groups the three member-content sources behind one type; each call returns one page of results
 * as SearchResults of SearchFood, whatever the source.
 */
class MemberFoodsUseCase(
    private val foodRepository: FoodRepository,
    private val recipeRepository: RecipeRepository,
    private val mealRepository: MealRepository
) {
    /**
     * Use case to fetch all member food items
     *
     * @param offset page offset
     * @param forceNetwork flag to enforce network call
     */
    suspend fun getAllMemberFoods(
        context: Context,
        offset: Int,
        forceNetwork: Boolean
    ): SearchResults<SearchFood> =
        foodRepository.getMemberFoods(offset, context, forceNetwork)

    /**
     * Use case to fetch all member recipe items
     *
     * @param offset page offset
     * @param forceNetwork flag to enforce network call
     */
    suspend fun getAllMemberRecipes(
        offset: Int,
        forceNetwork: Boolean
    ): SearchResults<SearchFood> =
        recipeRepository.getMemberRecipes(offset, forceNetwork)

    /**
     * Use case to fetch all member meal items
     *
     * @param offset page offset
     * @param forceNetwork flag to enforce network call
     */
    suspend fun getAllMemberMeals(
        offset: Int,
        forceNetwork: Boolean
    ): SearchResults<SearchFood> =
        mealRepository.getMemberMeals(offset, forceNetwork)
}
