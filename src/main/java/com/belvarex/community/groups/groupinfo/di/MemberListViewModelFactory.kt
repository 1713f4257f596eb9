/*
 * Creates the member list view model for a view model provider and passes each new instance the
 * same use case.
 */
package com.belvarex.community.groups.groupinfo.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase
import com.belvarex.community.groups.groupinfo.memberlist.presentation.MemberListViewModel

class MemberListViewModelFactory(private val useCase: MemberListUseCase) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class not assignable from MemberListViewModel throws here, so the unchecked cast below
        // runs only for a matching class.
        if (!modelClass.isAssignableFrom(MemberListViewModel::class.java)) {
            throw IllegalAccessException("Unknown ViewModel class")
        }

        return MemberListViewModel(useCase) as T
    }
}
