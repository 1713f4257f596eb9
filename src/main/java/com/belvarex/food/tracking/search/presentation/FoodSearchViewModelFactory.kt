package com.belvarex.food.tracking.search.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.tracking.search.di.FoodSearchSubcomponent

/**
 * Hands out the search view model the food graph's search subcomponent builds.
 */
class FoodSearchViewModelFactory(private val subcomponent: FoodSearchSubcomponent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = subcomponent.getViewModel() as T
}
