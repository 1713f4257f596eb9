/*
 * Contract that hands out the food search screen's view model.
 */
package com.belvarex.food.tracking.search.di

import com.belvarex.food.tracking.search.presentation.FoodSearchViewModel

interface FoodSearchSubcomponent {
    fun getViewModel(): FoodSearchViewModel
}
