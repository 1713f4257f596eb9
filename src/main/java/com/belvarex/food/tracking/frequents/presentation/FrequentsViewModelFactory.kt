package com.belvarex.food.tracking.frequents.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.tracking.frequents.di.FrequentsSubcomponent

/**
 * Hands out the frequents view model the food graph's frequents subcomponent builds.
 */
class FrequentsViewModelFactory(private val subcomponent: FrequentsSubcomponent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = subcomponent.frequentsViewModel as T
}
