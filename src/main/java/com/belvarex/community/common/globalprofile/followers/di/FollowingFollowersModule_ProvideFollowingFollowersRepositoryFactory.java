/*
 * Supplies a FollowingFollowersRepository by passing a ProfileClient from its provider to
 * FollowingFollowersModule's provide method. get() reads both fields, and the static proxy wraps
 * the module call in a null check.
 */
package com.belvarex.community.common.globalprofile.followers.di;

import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersRepository;
import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowingFollowersModule_ProvideFollowingFollowersRepositoryFactory
    implements Factory<FollowingFollowersRepository> {
  private FollowingFollowersModule module;

  private Provider<ProfileClient> profileClientProvider;

  @Override
  public FollowingFollowersRepository get() {
    return proxyProvideFollowingFollowersRepository(module, profileClientProvider.get());
  }

  public static FollowingFollowersRepository proxyProvideFollowingFollowersRepository(
      FollowingFollowersModule instance, ProfileClient profileClient) {
    // A null result from the module becomes a NullPointerException with the given message instead
    // of being returned.
    return Preconditions.checkNotNull(
        instance.provideFollowingFollowersRepository(profileClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
