package com.belvarex.e2etrackingflow.domain

/**
 * The search screen's tabs, in the order the screen adds them: foods (with meals), then recipes.
 */
enum class FoodSearchTab {
    FOODS,
    RECIPES;

    companion object {
        /** The tab at [index]; the recipes tab is the second, any other index is the foods tab. */
        fun fromIndex(index: Int): FoodSearchTab = if (index == RECIPES.ordinal) RECIPES else FOODS
    }
}
