/*
 * Builds the group-info use case from the group-info repository and the groups entry use case, so
 * both must be built before it.
 */
package com.belvarex.community.groups.groupinfo.di;

import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase;
import com.belvarex.community.groups.groupinfo.domain.GroupInfoRepository;
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase;

import dagger.internal.Preconditions;

public final class GroupInfoModule_ProvideGroupInfoUseCaseFactory {
  public static GroupInfoUseCase provideGroupInfoUseCase(GroupInfoModule module,
      GroupInfoRepository groupInfoRepository, GroupsEntryUseCase groupsEntryUseCase) {
    // Any null returned by the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideGroupInfoUseCase(groupInfoRepository, groupsEntryUseCase));
  }
}
