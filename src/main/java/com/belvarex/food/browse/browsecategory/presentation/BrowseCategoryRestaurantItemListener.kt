/*
 * Callback that reports a click on a single browse restaurant item.
 */
package com.belvarex.food.browse.browsecategory.presentation

import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem

interface BrowseCategoryRestaurantItemListener {
    fun onItemClicked(browseItem: BrowseCategoryRestaurantItem)
}
