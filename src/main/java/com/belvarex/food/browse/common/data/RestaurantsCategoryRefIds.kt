/*
 * Maps each restaurant browse category to the string resource that holds its label.
 */
package com.belvarex.food.browse.common.data

import com.belvarex.food.R

enum class RestaurantsCategoryRefIds(val type: Int) {
    SMART_POINTS(R.string.browse_smart_points),
    RESTAURANT_NAME(R.string.browse_restaurant_name);

    companion object
}
