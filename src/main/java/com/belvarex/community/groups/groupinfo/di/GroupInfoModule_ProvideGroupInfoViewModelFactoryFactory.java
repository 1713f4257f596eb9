/*
 * Wraps the group-info use case into its view-model factory through the module, and rejects a null
 * result.
 */
package com.belvarex.community.groups.groupinfo.di;

import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase;

import dagger.internal.Preconditions;

public final class GroupInfoModule_ProvideGroupInfoViewModelFactoryFactory {
  public static GroupInfoViewModelFactory provideGroupInfoViewModelFactory(GroupInfoModule module,
      GroupInfoUseCase groupInfoUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideGroupInfoViewModelFactory(groupInfoUseCase));
  }
}
