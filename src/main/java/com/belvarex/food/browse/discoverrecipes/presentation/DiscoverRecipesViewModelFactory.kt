/*
 * Supplies DiscoverRecipesViewModel instances, each built around the given use case, to
 * ViewModelProvider.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesUseCase

class DiscoverRecipesViewModelFactory(private val discoverRecipesUseCase: DiscoverRecipesUseCase) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and any unrelated
        // class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(DiscoverRecipesViewModel::class.java)) {
            return DiscoverRecipesViewModel(null, discoverRecipesUseCase) as T
        }
        throw IllegalArgumentException("Unknown Class")
    }

}
