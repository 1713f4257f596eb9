/*
 * Supplies a FollowingFollowersUseCase by taking a FollowingFollowersRepository from its provider
 * and handing it to FollowingFollowersModule's provide method. The repository it needs is the type
 * that the neighbouring repository factory supplies, so the two form a chain from profile client
 * to repository to use case.
 */
package com.belvarex.community.common.globalprofile.followers.di;

import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersRepository;
import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowingFollowersModule_ProvideFollowingFollowersUseCaseFactory
    implements Factory<FollowingFollowersUseCase> {
  private FollowingFollowersModule module;

  private Provider<FollowingFollowersRepository> repositoryProvider;

  @Override
  public FollowingFollowersUseCase get() {
    return proxyProvideFollowingFollowersUseCase(module, repositoryProvider.get());
  }

  public static FollowingFollowersUseCase proxyProvideFollowingFollowersUseCase(
      FollowingFollowersModule instance, FollowingFollowersRepository repository) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideFollowingFollowersUseCase(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
