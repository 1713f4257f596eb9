/*
 * Dagger subcomponent, built from EditGroupInfoModule, that exposes the view model factory for
 * editing group info.
 */
package com.belvarex.community.groups.groupinfo.edit.di

import androidx.lifecycle.ViewModelProvider

import dagger.Subcomponent

@Subcomponent(modules = [EditGroupInfoModule::class])
interface EditGroupInfoComponent {
    fun updateGroupInfoViewModelFactory(): ViewModelProvider.Factory
}
