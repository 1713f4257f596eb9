/*
 * Wraps one restaurant search result as a parcelable browse-category list item.
 */
package com.belvarex.food.browse.browsecategory.presentation.model

import com.belvarex.search.model.Restaurant
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowseCategoryRestaurantItem(
    val result: Restaurant
) : BrowseCategoryBaseItem
