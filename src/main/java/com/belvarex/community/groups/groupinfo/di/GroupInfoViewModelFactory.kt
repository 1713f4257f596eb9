/*
 * Creates the group info view model for a view model provider and gives it the use case passed in
 * at construction.
 */
package com.belvarex.community.groups.groupinfo.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.groupinfo.presentation.GroupInfoViewModel

class GroupInfoViewModelFactory (
    private val useCase: GroupInfoUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested class not assignable from GroupInfoViewModel throws here, before the
        // unchecked cast below.
        if (!modelClass.isAssignableFrom(GroupInfoViewModel::class.java)) {
            throw IllegalAccessException("Unknown ViewModel class")
        }

        return GroupInfoViewModel(useCase) as T
    }
}
