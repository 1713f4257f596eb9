/*
 * Callback contract for a clicked food search item, given its arguments and optional source type.
 */
package com.belvarex.search.adapter

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType

interface SearchFoodClickListener {
    fun foodSearchItemOnClick(arguments: Arguments, foodSourceType: FoodSourceType?)
}
