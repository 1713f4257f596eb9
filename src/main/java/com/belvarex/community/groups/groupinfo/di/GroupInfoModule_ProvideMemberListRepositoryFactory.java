/*
 * Builds the member-list repository from the groups service and the plain search service, the same
 * pair the add-members repository takes.
 */
package com.belvarex.community.groups.groupinfo.di;

import com.belvarex.community.groups.common.network.GroupsSearchService;
import com.belvarex.community.groups.common.network.GroupsService;
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListRepository;

import dagger.internal.Preconditions;

public final class GroupInfoModule_ProvideMemberListRepositoryFactory {
  public static MemberListRepository provideMemberListRepository(GroupInfoModule module,
      GroupsService groupsService, GroupsSearchService groupsSearchService) {
    // The not-null check makes a null module result fail at this call.
    return Preconditions.checkNotNullFromProvides(module.provideMemberListRepository(groupsService, groupsSearchService));
  }
}
