/*
 * ViewModelProvider factory that builds GroupsEntryViewModel with the use case it was given.
 */
package com.belvarex.community.groups.entry.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.community.groups.entry.presentation.GroupsEntryViewModel

class GroupsEntryViewModelFactory(private val useCase: GroupsEntryUseCase) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts GroupsEntryViewModel or any of its supertypes, such as
        // ViewModel itself; any other requested class reaches the exception below.
        if (modelClass.isAssignableFrom(GroupsEntryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GroupsEntryViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
