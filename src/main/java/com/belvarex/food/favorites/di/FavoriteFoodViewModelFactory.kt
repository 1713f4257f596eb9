/*
 * Builds FavoriteFoodViewModel with the supplied use case for any requested class that
 * FavoriteFoodViewModel can be assigned to, such as itself or ViewModel, and throws
 * IllegalArgumentException for any other class.
 */
package com.belvarex.food.favorites.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.favorites.domain.FavoriteFoodUseCase
import com.belvarex.food.favorites.presentation.FavoriteFoodViewModel

class FavoriteFoodViewModelFactory (private val favoriteFoodUseCase: FavoriteFoodUseCase) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(FavoriteFoodViewModel::class.java)) {
            throw IllegalArgumentException("Unknown Class")
        }
        // The cast holds because the check above ensures T is FavoriteFoodViewModel or a supertype
        // of it.
        @Suppress("UNCHECKED_CAST")
        return FavoriteFoodViewModel(favoriteFoodUseCase) as T
    }
}
