/*
 * Creates SharedPrefTokensRepository instances from a SharedPreferences store and an OidcService,
 * both resolved through providers when get runs. get hands the resolved pair to newInstance, which
 * calls the constructor, so each call yields a new repository. create and the constructor only
 * keep the providers.
 */
package com.belvarex.foundation.auth.tokens.data;

import android.content.SharedPreferences;

import com.belvarex.foundation.auth.networking.oidc.OidcService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefTokensRepository_Factory implements Factory<SharedPrefTokensRepository> {
  private final Provider<SharedPreferences> tokensCacheProvider;

  /**
   * The OidcService from this provider is passed into the constructor parameter named
   * remoteTokensRepo, and the SharedPreferences go into tokensCache.
   */
  private final Provider<OidcService> remoteTokensRepoProvider;

  public SharedPrefTokensRepository_Factory(Provider<SharedPreferences> tokensCacheProvider,
      Provider<OidcService> remoteTokensRepoProvider) {
    this.tokensCacheProvider = tokensCacheProvider;
    this.remoteTokensRepoProvider = remoteTokensRepoProvider;
  }

  @Override
  public SharedPrefTokensRepository get() {
    return newInstance(tokensCacheProvider.get(), remoteTokensRepoProvider.get());
  }

  public static SharedPrefTokensRepository_Factory create(
      Provider<SharedPreferences> tokensCacheProvider,
      Provider<OidcService> remoteTokensRepoProvider) {
    return new SharedPrefTokensRepository_Factory(tokensCacheProvider, remoteTokensRepoProvider);
  }

  public static SharedPrefTokensRepository newInstance(SharedPreferences tokensCache,
      OidcService remoteTokensRepo) {
    return new SharedPrefTokensRepository(tokensCache, remoteTokensRepo);
  }
}
