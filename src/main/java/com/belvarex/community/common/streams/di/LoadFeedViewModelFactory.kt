/*
 * Builds a LoadFeedViewModel around the use case it was given, and rejects every other ViewModel
 * class.
 */
package com.belvarex.community.common.streams.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.common.streams.domain.LoadFeedUseCase
import com.belvarex.community.common.streams.presentation.LoadFeedViewModel

class LoadFeedViewModelFactory constructor(
    private val useCase: LoadFeedUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for LoadFeedViewModel and for any of its supertypes, so a request for ViewModel
        // itself also gets a LoadFeedViewModel.
        if (modelClass.isAssignableFrom(LoadFeedViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoadFeedViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
