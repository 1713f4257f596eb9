/*
 * Supplies a ViewModelProvider.Factory by calling the static EditGroupInfoModule method with the
 * given view model, and Dagger's Preconditions check throws if that method returns null.
 */
package com.belvarex.community.groups.groupinfo.edit.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.community.groups.groupinfo.edit.presentation.UpdateGroupInfoViewModel;

import dagger.internal.Preconditions;

public final class EditGroupInfoModule_ProvideUpdateGroupInfoViewModelFactory {
    public static ViewModelProvider.Factory provideUpdateGroupInfoViewModel(UpdateGroupInfoViewModel updateGroupInfoViewModel) {
        return Preconditions.checkNotNullFromProvides(EditGroupInfoModule.provideUpdateGroupInfoViewModel(updateGroupInfoViewModel));
    }
}
