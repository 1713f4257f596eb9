/*
 * Lists the three tabs, each tied to a string resource for its label.
 */
package com.belvarex.food.myfood.domain

import com.belvarex.food.R

enum class MyFoodTab(val nameId: Int) {
    FOODS(R.string.foods),
    RECIPES(R.string.recipes),
    MEALS(R.string.meals)
}
