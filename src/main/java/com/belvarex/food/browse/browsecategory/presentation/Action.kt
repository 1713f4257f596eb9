/*
 * MVI actions for the browse screen: loading results for a query with a flag that marks refreshes,
 * selecting a restaurant, and signalling that the selected restaurant was opened.
 */
package com.belvarex.food.browse.browsecategory.presentation

import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem
import com.belvarex.foundation.mvi.BaseAction

sealed class Action: BaseAction {
  data class LoadRestaurantNames(val query: String, val isRefresh: Boolean) : Action()
  data class SelectRestaurant(val restaurantItem: BrowseCategoryRestaurantItem) : Action()
  object OpenedSelectedRestaurant : Action()
}
