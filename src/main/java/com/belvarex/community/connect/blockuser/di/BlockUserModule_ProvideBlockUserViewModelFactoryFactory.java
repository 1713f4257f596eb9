/*
 * Supplies a BlockUserViewModelFactory to Dagger by getting a BlockUserUseCase from its provider
 * and handing it to the module's provide method. The static proxy rejects a null result with a
 * NullPointerException.
 */
package com.belvarex.community.connect.blockuser.di;

import com.belvarex.community.connect.blockuser.domain.BlockUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlockUserModule_ProvideBlockUserViewModelFactoryFactory
    implements Factory<BlockUserViewModelFactory> {
  private BlockUserModule module;

  private Provider<BlockUserUseCase> useCaseProvider;

  public BlockUserModule_ProvideBlockUserViewModelFactoryFactory(
      BlockUserModule module, Provider<BlockUserUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BlockUserViewModelFactory get() {
    // The use case provider is queried on each get(), so every factory built here receives
    // whatever instance that provider returns.
    return proxyProvideBlockUserViewModelFactory(module, useCaseProvider.get());
  }

  public static BlockUserViewModelFactory proxyProvideBlockUserViewModelFactory(
      BlockUserModule instance, BlockUserUseCase useCase) {
    return Preconditions.checkNotNull(
        instance.provideBlockUserViewModelFactory(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
