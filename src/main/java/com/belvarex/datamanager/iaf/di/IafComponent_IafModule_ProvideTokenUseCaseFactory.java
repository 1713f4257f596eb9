/*
 * Dagger factory that obtains a TokenUseCase through the module's provideTokenUseCase method, fed
 * a TokenRepository from a provider.
 */
package com.belvarex.datamanager.iaf.di;

import com.belvarex.datamanager.iaf.TokenRepository;
import com.belvarex.datamanager.iaf.TokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IafComponent_IafModule_ProvideTokenUseCaseFactory implements Factory<TokenUseCase> {
  private final IafComponent.IafModule module;

  private final Provider<TokenRepository> repositoryProvider;

  public IafComponent_IafModule_ProvideTokenUseCaseFactory(IafComponent.IafModule module, Provider<TokenRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TokenUseCase get() {
    // The repository comes fresh from the provider on each call.
    return provideTokenUseCase(module, repositoryProvider.get());
  }

  public static TokenUseCase provideTokenUseCase(IafComponent.IafModule instance,
      TokenRepository repository) {
    // A null from the module method fails here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenUseCase(repository));
  }
}
