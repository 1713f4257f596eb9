/*
 * Creates the add-members view model for ViewModelProvider, passing in the use case given to the
 * factory.
 */
package com.belvarex.community.groups.addmembers.add.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.groups.addmembers.add.presentation.AddMembersViewModel
import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase

class AddMembersViewModelFactory(private val useCase: AddMembersUseCase) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // This is true for AddMembersViewModel itself or any of its supertypes; every other
        // requested class throws below.
        if (modelClass.isAssignableFrom(AddMembersViewModel::class.java)) {
            return AddMembersViewModel(useCase) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
