/*
 * Builds the add-members repository by handing the groups service and the plain groups search
 * service to the module's own provider method, then returning its result.
 */
package com.belvarex.community.groups.addmembers.common.di;

import com.belvarex.community.groups.addmembers.common.domain.AddMembersRepository;
import com.belvarex.community.groups.common.network.GroupsSearchService;
import com.belvarex.community.groups.common.network.GroupsService;

import dagger.internal.Preconditions;

public final class AddMembersModule_ProvideAddMembersRepositoryFactory {
  public static AddMembersRepository provideAddMembersRepository(AddMembersModule module,
      GroupsService groupsService, GroupsSearchService groupsSearchService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches callers.
    return Preconditions.checkNotNullFromProvides(module.provideAddMembersRepository(groupsService, groupsSearchService));
  }
}
