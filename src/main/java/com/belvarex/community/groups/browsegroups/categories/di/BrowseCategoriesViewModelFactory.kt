/*
 * Lets ViewModelProvider build a BrowseCategoriesViewModel that is handed the given use case.
 */
package com.belvarex.community.groups.browsegroups.categories.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.community.groups.browsegroups.categories.presentation.BrowseCategoriesViewModel
import com.belvarex.community.groups.browsegroups.common.domain.BrowseGroupsUseCase

internal class BrowseCategoriesViewModelFactory(private val useCase: BrowseGroupsUseCase) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts a requested class that is a supertype of BrowseCategoriesViewModel.
        if (modelClass.isAssignableFrom(BrowseCategoriesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BrowseCategoriesViewModel(useCase) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
