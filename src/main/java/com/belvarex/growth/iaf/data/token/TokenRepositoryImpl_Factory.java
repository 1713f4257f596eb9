/*
 * Produces TokenRepositoryImpl objects: the TempPreferencesManager provider is stored at
 * construction and read once per get call, and create is a static alternative to the constructor.
 */
package com.belvarex.growth.iaf.data.token;

import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRepositoryImpl_Factory implements Factory<TokenRepositoryImpl> {
  private final Provider<TempPreferencesManager> preferenceManagerProvider;

  public TokenRepositoryImpl_Factory(Provider<TempPreferencesManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public TokenRepositoryImpl get() {
    // Each call returns a fresh repository; the provider is not touched before this point, so
    // creating the factory does not obtain a preferences manager.
    return new TokenRepositoryImpl(preferenceManagerProvider.get());
  }

  public static TokenRepositoryImpl_Factory create(
      Provider<TempPreferencesManager> preferenceManagerProvider) {
    return new TokenRepositoryImpl_Factory(preferenceManagerProvider);
  }
}
