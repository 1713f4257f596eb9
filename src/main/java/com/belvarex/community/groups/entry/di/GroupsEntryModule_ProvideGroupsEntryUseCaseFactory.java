/*
 * Builds the groups entry use case from three inputs: the groups repository, the stored user
 * preferences manager and the user manager.
 */
package com.belvarex.community.groups.entry.di;

import com.belvarex.community.groups.common.domain.GroupsRepository;
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Preconditions;

public final class GroupsEntryModule_ProvideGroupsEntryUseCaseFactory {
  public static GroupsEntryUseCase provideGroupsEntryUseCase(GroupsEntryModule module,
      GroupsRepository groupsRepository, UserPreferencesManager userPreferencesManager,
      UserManager userManager) {
    // The three arguments are passed to the module in the same order. The not-null check throws if
    // the module returns null, so callers can rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(module.provideGroupsEntryUseCase(groupsRepository, userPreferencesManager, userManager));
  }
}
