/*
 * Holds the screen's state as Mavericks async loads for member foods, recipes and meals, each
 * paired with a filtered copy, along with search, tab, meal time, refresh and limit settings.
 * isLoading is derived once per instance from the three unfiltered loads.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.food.common.model.TimeOfDay

data class State(
    val memberFoods: Async<MemberFoods> = Uninitialized,
    val filteredMemberFoods: Async<MemberFoods> = Uninitialized,
    val memberRecipes: Async<MemberRecipes> = Uninitialized,
    val filteredMemberRecipes: Async<MemberRecipes> = Uninitialized,
    val memberMeals: Async<MemberMeals> = Uninitialized,
    val filteredMemberMeals: Async<MemberMeals> = Uninitialized,
    val selectedMealTime: SelectedMealTime = SelectedMealTime(TimeOfDay.MIDDAY),
    val isRefreshing: Boolean = false,
    val onSearchQueryChanged: Boolean = false,
    val searchQuery: String = "",
    val selectedTab: Int = 0,
    val limit: Int = 0
) : MavericksState {
    data class MemberFoods(val foods: List<FoodItemUiModel>, val limit: Int? = 0)
    data class MemberRecipes(val recipes: List<FoodItemUiModel>, val limit: Int? = 0)
    data class MemberMeals(val meals: List<FoodItemUiModel>, val limit: Int? = 0)
    /**
     * Only the unfiltered loads count, so a filtered list still in Loading leaves this false.
     * Because it is declared in the body and not in the constructor, it is left out of equals and
     * copy.
     */
    val isLoading = memberFoods is Loading || memberRecipes is Loading || memberMeals is Loading
}
