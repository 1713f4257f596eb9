/*
 * Builds the use case that fetches groups by category, combining the shared groups repository with
 * the user manager through the module's provider method.
 */
package com.belvarex.community.groups.browsegroups.common.di;

import com.belvarex.community.groups.browsegroups.common.domain.GetGroupsByCategoryUseCase;
import com.belvarex.community.groups.common.domain.GroupsRepository;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Preconditions;

public final class BrowseGroupsModule_ProvideGetGroupsByCategoryUseCaseFactory {
  public static GetGroupsByCategoryUseCase provideGetGroupsByCategoryUseCase(
      BrowseGroupsModule module, GroupsRepository groupsRepository, UserManager userManager) {
    // The not-null check turns a null from the module into an immediate NullPointerException, so
    // category browsing never receives a null use case.
    return Preconditions.checkNotNullFromProvides(module.provideGetGroupsByCategoryUseCase(groupsRepository, userManager));
  }
}
