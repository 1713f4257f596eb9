package com.belvarex.rewards.browserewards.ui;

import com.belvarex.rewards.wellnesswins.domain.usecase.GetRewardsUseCase;

import dagger.MembersInjector;

public final class BrowseRewardsFragment_MembersInjector implements MembersInjector<BrowseRewardsFragment> {
  @Override
  public void injectMembers(BrowseRewardsFragment instance) {
    // A new GetRewardsUseCase is created for each injection, so no instance is shared between
    // fragments.
    injectGetRewardsUseCase(instance, new GetRewardsUseCase());
  }

  public static void injectGetRewardsUseCase(BrowseRewardsFragment instance,
      GetRewardsUseCase getRewardsUseCase) {
    // Direct field write; the fragment field has to stay accessible from this package.
    instance.getRewardsUseCase = getRewardsUseCase;
  }
}
