/*
 * Holds the browse-category screen's Mavericks state: smart-point options and restaurant-name
 * pages as Async values that stay Uninitialized until loaded, plus the selected restaurant and
 * smart point, which are null while nothing is chosen.
 */
package com.belvarex.food.browse.browsecategory.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategorySmartPointItem
import com.belvarex.food.browse.browsecategory.presentation.model.RestaurantNamesUiModel

data class State(
    val smartPointsOptions: Async<List<Int>> = Uninitialized,
    val restaurantNames: Async<RestaurantNamesUiModel> = Uninitialized,
    val selectedRestaurantItem: BrowseCategoryRestaurantItem? = null,
    val selectedSmartPoint: BrowseCategorySmartPointItem? = null
) : MavericksState
