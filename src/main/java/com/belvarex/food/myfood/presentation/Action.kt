/*
 * Defines, as a sealed hierarchy, the actions for picking a tab, editing or clearing the search
 * query, and filtering, loading and paging member foods, recipes and meals.
 */
package com.belvarex.food.myfood.presentation

import android.content.Context
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

sealed class Action {
    data class SelectedTab(val selectedTab: Int) : Action()

    data class OnSearchQueryChanged(val searchQuery: String) : Action()

    data object ClearSearchQuery : Action()

    /**
     * resetList is private, so only this class can read it, yet it still counts in equals,
     * hashCode and copy.
     */
    data class FilterMemberFoods(
        val foodList: List<FoodItemUiModel>?,
        val page: Int,
        val searchQuery: String,
        private val resetList: Boolean
    ) : Action()

    data class FilterMemberRecipes(
        val recipeList: List<FoodItemUiModel>?,
        val page: Int,
        val searchQuery: String,
        private val resetList: Boolean
    ) : Action()

    data class FilterMemberMeals(
        val mealList: List<FoodItemUiModel>?,
        val page: Int,
        val searchQuery: String,
        private val resetList: Boolean
    ) : Action()

    /**
     * Only the foods variant carries a Context, as in MemberFoodsUseCase, where only
     * getAllMemberFoods takes one.
     */
    data class LoadMoreMemberFoods(val context: Context) : Action()

    data object LoadMoreMemberRecipes : Action()

    data object LoadMoreMemberMeals : Action()

    /**
     * With these defaults, a first load needs only context and page: no query, network not forced,
     * no earlier list.
     */
    data class LoadMemberFoods(
        val context: Context,
        val page: Int,
        val query: String? = null,
        val forceNetwork: Boolean = false,
        val foodList: List<FoodItemUiModel>? = null
    ) : Action()

    /**
     * Unlike in LoadMemberFoods, the context here is private, so outside code cannot read it back.
     */
    data class LoadMemberRecipes(
        private val context: Context,
        val page: Int,
        val query: String? = null,
        val forceNetwork: Boolean = false,
        val recipeList: List<FoodItemUiModel>? = null
    ) : Action()

    data class LoadMemberMeals(
        private val context: Context,
        val page: Int,
        val query: String? = null,
        val forceNetwork: Boolean = false,
        val mealList: List<FoodItemUiModel>? = null
    ) : Action()
}
