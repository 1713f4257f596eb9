/*
 * Declares one inject method that takes the saved-food filter dialog fragment.
 */
package com.belvarex.food.favorites.savedfoodfilter.di

import com.belvarex.food.favorites.savedfoodfilter.SavedFoodFilterDialogFragment

interface SavedFoodFilterComponent{
    fun inject(savedFoodFilterDialogFragment: SavedFoodFilterDialogFragment)
}
