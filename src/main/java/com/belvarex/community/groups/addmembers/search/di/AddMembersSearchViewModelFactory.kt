/*
 * Supplies AddMembersSearchViewModel instances, built around the injected use case, to the
 * lifecycle ViewModel provider.
 */
package com.belvarex.community.groups.addmembers.search.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase
import com.belvarex.community.groups.addmembers.search.presentation.AddMembersSearchViewModel

@Suppress("UNCHECKED_CAST")
class AddMembersSearchViewModelFactory constructor(
        private val useCase: AddMembersUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of AddMembersSearchViewModel;
        // any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(AddMembersSearchViewModel::class.java)) {
            return AddMembersSearchViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
