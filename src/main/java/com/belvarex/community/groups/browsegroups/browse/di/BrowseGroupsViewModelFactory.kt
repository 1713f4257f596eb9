/*
 * Factory that gives ViewModelProvider a BrowseGroupsViewModel built around the injected use case,
 * and rejects any other requested class.
 */
package com.belvarex.community.groups.browsegroups.browse.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.community.groups.browsegroups.browse.presentation.BrowseGroupsViewModel
import com.belvarex.community.groups.browsegroups.common.domain.BrowseGroupsUseCase

class BrowseGroupsViewModelFactory(private val useCase: BrowseGroupsUseCase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Passes for BrowseGroupsViewModel itself or any supertype, so asking for
        // ViewModel::class.java also yields a BrowseGroupsViewModel.
        if (modelClass.isAssignableFrom(BrowseGroupsViewModel::class.java)) {
            return BrowseGroupsViewModel(useCase) as T
        }
        throw  IllegalArgumentException("Unknown ViewModel class")
    }
}
