/*
 * Dagger module binding the ViewModelProvider.Factory for the edit screen, whose lambda returns
 * the one injected UpdateGroupInfoViewModel instance.
 */
package com.belvarex.community.groups.groupinfo.edit.di

import androidx.lifecycle.ViewModelProvider

import com.belvarex.community.groups.groupinfo.edit.presentation.UpdateGroupInfoViewModel
import com.belvarex.foundation.ui.providerFactory

import dagger.Module
import dagger.Provides

@Module
abstract class EditGroupInfoModule {
    companion object {
        @Provides
        @JvmStatic
        fun provideUpdateGroupInfoViewModel(viewModel: UpdateGroupInfoViewModel) : ViewModelProvider.Factory = providerFactory { viewModel }
    }
}
