/*
 * Obtains the add-members view-model factory from the module, built on the same add-members use
 * case type as the search view-model factory.
 */
package com.belvarex.community.groups.addmembers.common.di;

import com.belvarex.community.groups.addmembers.add.di.AddMembersViewModelFactory;
import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase;

import dagger.internal.Preconditions;

public final class AddMembersModule_ProvideAddMembersViewModelFactoryFactory {
  public static AddMembersViewModelFactory provideAddMembersViewModelFactory(AddMembersModule module,
      AddMembersUseCase addMembersUseCase) {
    // The module's result passes through a not-null check and throws if it is null.
    return Preconditions.checkNotNullFromProvides(module.provideAddMembersViewModelFactory(addMembersUseCase));
  }
}
