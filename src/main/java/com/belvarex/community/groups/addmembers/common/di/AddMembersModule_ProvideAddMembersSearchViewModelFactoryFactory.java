/*
 * Obtains the add-members search view-model factory from the module, built around an add-members
 * use case that must already exist.
 */
package com.belvarex.community.groups.addmembers.common.di;

import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase;
import com.belvarex.community.groups.addmembers.search.di.AddMembersSearchViewModelFactory;

import dagger.internal.Preconditions;

public final class AddMembersModule_ProvideAddMembersSearchViewModelFactoryFactory {
  public static AddMembersSearchViewModelFactory provideAddMembersSearchViewModelFactory(AddMembersModule module,
      AddMembersUseCase addMembersUseCase) {
    // A null result from the module raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideAddMembersSearchViewModelFactory(addMembersUseCase));
  }
}
