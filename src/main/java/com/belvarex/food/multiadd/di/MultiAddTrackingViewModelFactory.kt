/*
 * Creates MultiAddTrackingViewModel for ViewModelProvider, and every view model it creates gets
 * the one use case it was given. A request for any other class throws IllegalArgumentException.
 */
package com.belvarex.food.multiadd.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.multiadd.presentation.MultiAddTrackingUsecase
import com.belvarex.food.multiadd.presentation.MultiAddTrackingViewModel

class MultiAddTrackingViewModelFactory(
        private val usecase: MultiAddTrackingUsecase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts that class or any supertype of it, so the cast to T below holds.
        if (modelClass.isAssignableFrom(MultiAddTrackingViewModel::class.java)) {
            return MultiAddTrackingViewModel(null, usecase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
