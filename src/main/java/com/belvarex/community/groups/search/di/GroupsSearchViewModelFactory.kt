/*
 * Builds GroupsSearchViewModel for ViewModelProvider and hands it the injected
 * GroupsSearchUseCase. Any other requested class is rejected.
 */
package com.belvarex.community.groups.search.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.community.groups.search.domain.GroupsSearchUseCase
import com.belvarex.community.groups.search.presentation.GroupsSearchViewModel

class GroupsSearchViewModelFactory(
    private val useCase: GroupsSearchUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of GroupsSearchViewModel, so the unchecked
        // cast below holds for every class that passes.
        if (!modelClass.isAssignableFrom(GroupsSearchViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        return GroupsSearchViewModel(useCase) as T
    }
}
