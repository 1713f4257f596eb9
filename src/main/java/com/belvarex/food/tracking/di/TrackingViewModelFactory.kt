/*
 * Builds the TrackingViewModel from a stored initial state, tracking manager and time, whatever
 * ViewModel class is requested.
 */
package com.belvarex.food.tracking.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.tracking.State
import com.belvarex.food.tracking.TrackingViewModel
import org.joda.time.LocalDateTime

class TrackingViewModelFactory(
    private val initialState: State?,
    private val modelManagerTracking: ModelManagerTracking,
    private val now: LocalDateTime
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast holds only when modelClass is TrackingViewModel or one of its supertypes, and a
        // null initialState is passed through unchanged.
        return TrackingViewModel(initialState, modelManagerTracking, now) as T
    }
}
