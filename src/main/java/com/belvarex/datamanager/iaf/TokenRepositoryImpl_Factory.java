/*
 * Dagger factory for TokenRepositoryImpl, built from a TempPreferencesManager.
 */
package com.belvarex.datamanager.iaf;

import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRepositoryImpl_Factory implements Factory<TokenRepositoryImpl> {
  private final Provider<TempPreferencesManager> preferenceManagerProvider;

  public TokenRepositoryImpl_Factory(
      Provider<TempPreferencesManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public TokenRepositoryImpl get() {
    // Pulls the manager from the provider on every call and builds a new repository each time;
    // nothing is cached.
    return newInstance(preferenceManagerProvider.get());
  }

  public static TokenRepositoryImpl_Factory create(
      Provider<TempPreferencesManager> preferenceManagerProvider) {
    return new TokenRepositoryImpl_Factory(preferenceManagerProvider);
  }

  /**
   * Direct path that skips the provider, for callers that already hold a manager.
   */
  public static TokenRepositoryImpl newInstance(TempPreferencesManager preferenceManager) {
    return new TokenRepositoryImpl(preferenceManager);
  }
}
