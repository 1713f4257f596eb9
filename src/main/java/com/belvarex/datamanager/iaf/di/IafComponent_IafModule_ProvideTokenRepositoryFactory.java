/*
 * Dagger factory that obtains a TokenRepository through the module's provideTokenRepository
 * method, fed a TempPreferencesManager from a provider.
 */
package com.belvarex.datamanager.iaf.di;

import com.belvarex.datamanager.iaf.TokenRepository;
import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IafComponent_IafModule_ProvideTokenRepositoryFactory implements Factory<TokenRepository> {
  private final IafComponent.IafModule module;

  private final Provider<TempPreferencesManager> preferenceManagerProvider;

  public IafComponent_IafModule_ProvideTokenRepositoryFactory(IafComponent.IafModule module, Provider<TempPreferencesManager> preferenceManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public TokenRepository get() {
    // Asks the provider for a manager on each call, so each call yields a repository from the
    // module.
    return provideTokenRepository(module, preferenceManagerProvider.get());
  }

  public static TokenRepository provideTokenRepository(IafComponent.IafModule instance,
      TempPreferencesManager preferenceManager) {
    // A null from the module method fails with an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRepository(preferenceManager));
  }
}
