/*
 * Supplies a BlockUserUseCase to Dagger by taking a ProfileClient from its provider and passing it
 * to the module's provide method. get() and the static proxy share one path. The proxy throws a
 * NullPointerException with a fixed message if the module returns null.
 */
package com.belvarex.community.connect.blockuser.di;

import com.belvarex.community.connect.blockuser.domain.BlockUserUseCase;
import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlockUserModule_ProvideBlockUserUseCaseFactory
    implements Factory<BlockUserUseCase> {
  private BlockUserModule module;

  private Provider<ProfileClient> profileClientProvider;

  public BlockUserModule_ProvideBlockUserUseCaseFactory(
      BlockUserModule module, Provider<ProfileClient> profileClientProvider) {
    this.module = module;
    this.profileClientProvider = profileClientProvider;
  }

  @Override
  public BlockUserUseCase get() {
    // The ProfileClient is looked up again on every call, so how often a new instance appears is
    // decided by the provider, not here.
    return proxyProvideBlockUserUseCase(module, profileClientProvider.get());
  }

  public static BlockUserUseCase proxyProvideBlockUserUseCase(
      BlockUserModule instance, ProfileClient profileClient) {
    return Preconditions.checkNotNull(
        instance.provideBlockUserUseCase(profileClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
