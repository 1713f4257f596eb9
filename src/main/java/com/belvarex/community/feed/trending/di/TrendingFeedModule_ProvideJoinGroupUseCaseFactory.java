/*
 * Passes a GroupsRepository and a UserPreferencesManager to the static
 * TrendingFeedModule.provideJoinGroupUseCase and returns the Glp1GroupUseCase it yields. A null
 * result becomes a NullPointerException rather than being handed on.
 */
package com.belvarex.community.feed.trending.di;

import com.belvarex.community.groups.common.domain.Glp1GroupUseCase;
import com.belvarex.community.groups.common.domain.GroupsRepository;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.internal.Preconditions;

public final class TrendingFeedModule_ProvideJoinGroupUseCaseFactory {
  public static Glp1GroupUseCase provideJoinGroupUseCase(GroupsRepository groupRepository,
      UserPreferencesManager userPreferencesManager) {
    return Preconditions.checkNotNullFromProvides(TrendingFeedModule.provideJoinGroupUseCase(groupRepository, userPreferencesManager));
  }
}
