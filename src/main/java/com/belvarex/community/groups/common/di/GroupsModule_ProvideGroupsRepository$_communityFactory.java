/*
 * Builds the shared groups repository from the groups service and the V2 search service, unlike
 * the add-members repository, which takes the plain search service.
 */
package com.belvarex.community.groups.common.di;

import com.belvarex.community.groups.common.domain.GroupsRepository;
import com.belvarex.community.groups.common.network.GroupsSearchServiceV2;
import com.belvarex.community.groups.common.network.GroupsService;

import dagger.internal.Preconditions;

public final class GroupsModule_ProvideGroupsRepository$_communityFactory {
  public static GroupsRepository provideGroupsRepository$_community(GroupsModule module,
      GroupsService groupsService, GroupsSearchServiceV2 groupsSearchServiceV2) {
    // Both services must already exist. A null repository from the module throws rather than
    // spreading.
    return Preconditions.checkNotNullFromProvides(module.provideGroupsRepository$_community(groupsService, groupsSearchServiceV2));
  }
}
