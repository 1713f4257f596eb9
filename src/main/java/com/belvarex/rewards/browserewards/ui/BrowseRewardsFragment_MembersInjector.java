package com.belvarex.rewards.browserewards.ui;

import com.belvarex.rewards.wellnesswins.domain.usecase.GetRewardsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseRewardsFragment_MembersInjector implements MembersInjector<BrowseRewardsFragment> {
  private final Provider<GetRewardsUseCase> getRewardsUseCaseProvider;

  public BrowseRewardsFragment_MembersInjector(Provider<GetRewardsUseCase> getRewardsUseCaseProvider) {
    this.getRewardsUseCaseProvider = getRewardsUseCaseProvider;
  }

  @Override
  public void injectMembers(BrowseRewardsFragment instance) {
    // The use case comes from its provider, which builds it with the user manager and repository it takes.
    injectGetRewardsUseCase(instance, getRewardsUseCaseProvider.get());
  }

  public static void injectGetRewardsUseCase(BrowseRewardsFragment instance,
      GetRewardsUseCase getRewardsUseCase) {
    // Direct field write; the fragment field has to stay accessible from this package.
    instance.getRewardsUseCase = getRewardsUseCase;
  }
}
