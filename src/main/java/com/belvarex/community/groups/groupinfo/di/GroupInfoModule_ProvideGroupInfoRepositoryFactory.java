/*
 * Builds the group-info repository, which depends only on the groups service, by delegating to the
 * module.
 */
package com.belvarex.community.groups.groupinfo.di;

import com.belvarex.community.groups.common.network.GroupsService;
import com.belvarex.community.groups.groupinfo.domain.GroupInfoRepository;

import dagger.internal.Preconditions;

public final class GroupInfoModule_ProvideGroupInfoRepositoryFactory {
  public static GroupInfoRepository provideGroupInfoRepository(GroupInfoModule module,
      GroupsService groupsService) {
    return Preconditions.checkNotNullFromProvides(module.provideGroupInfoRepository(groupsService));
  }
}
