/*
 * Builds the user-groups use case from the groups repository alone, with the module's provider
 * method doing the construction.
 */
package com.belvarex.community.groups.common.di;

import com.belvarex.community.groups.browsegroups.common.domain.GetUserGroupsUseCase;
import com.belvarex.community.groups.common.domain.GroupsRepository;

import dagger.internal.Preconditions;

public final class GroupsModule_ProvideGetUserGroupsUseCase$_communityFactory {
  public static GetUserGroupsUseCase provideGetUserGroupsUseCase$_community(
      GroupsModule module, GroupsRepository groupsRepository) {
    // Method names keep the $_community suffix of the module method they call. A null from the
    // module throws here.
    return Preconditions.checkNotNullFromProvides(module.provideGetUserGroupsUseCase$_community(groupsRepository));
  }
}
