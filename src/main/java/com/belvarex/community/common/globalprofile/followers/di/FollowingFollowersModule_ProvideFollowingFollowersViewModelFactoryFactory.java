/*
 * Factory that returns the module's FollowingFollowersViewModelFactory, built from the use case
 * supplied by its provider. A null result fails fast through Preconditions.
 */
package com.belvarex.community.common.globalprofile.followers.di;

import com.belvarex.community.common.globalprofile.followers.presentation.FollowingFollowersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowingFollowersModule_ProvideFollowingFollowersViewModelFactoryFactory implements Factory<FollowingFollowersViewModelFactory> {
    
    @Override
    public FollowingFollowersViewModelFactory get() {
        return proxyProvideFollowingFollowersViewModelFactory(useCaseProvider.get());
            }
    
/**
 * The provider is consulted on each get call, so each call builds a new factory.
 */
private Provider<FollowingFollowersUseCase> useCaseProvider;  

  /**
   * Static so the factory can be built directly from a use case.
   */
  public static FollowingFollowersViewModelFactory proxyProvideFollowingFollowersViewModelFactory(FollowingFollowersUseCase useCase) {
    return Preconditions.checkNotNull(FollowingFollowersModule.provideFollowingFollowersViewModelFactory(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
