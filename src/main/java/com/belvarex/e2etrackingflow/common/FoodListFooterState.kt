package com.belvarex.e2etrackingflow.common

/**
 * Footer mode for a food list, one of three fixed states with no data attached.
 */
sealed class FoodListFooterState {

    /**
     * Used when footer button is not visible
     */
    data object None : FoodListFooterState()

    /**
     * Used to see more foods in a list
     */
    data object SeeMore : FoodListFooterState()

    /**
     * Used when creating a new food
     */
    data object CreateNewFood : FoodListFooterState()

}
