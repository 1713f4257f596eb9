/*
 * Creates UserManagerImpl instances from an OidcService and a UserRepository, both resolved
 * through providers when get runs. get passes the two values, service first, to newInstance, which
 * calls the constructor, so each call produces a new manager.
 */
package com.belvarex.foundation.auth.user;

import com.belvarex.foundation.auth.networking.oidc.OidcService;
import com.belvarex.foundation.auth.user.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManagerImpl_Factory implements Factory<UserManagerImpl> {
  /**
   * SharedPrefTokensRepository_Factory also takes a provider of OidcService. Whether the two
   * consumers share one OidcService depends on how those providers are bound.
   */
  private final Provider<OidcService> authServiceProvider;

  private final Provider<UserRepository> userRepoProvider;

  public UserManagerImpl_Factory(Provider<OidcService> authServiceProvider,
      Provider<UserRepository> userRepoProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public UserManagerImpl get() {
    return newInstance(authServiceProvider.get(), userRepoProvider.get());
  }

  public static UserManagerImpl_Factory create(Provider<OidcService> authServiceProvider,
      Provider<UserRepository> userRepoProvider) {
    return new UserManagerImpl_Factory(authServiceProvider, userRepoProvider);
  }

  public static UserManagerImpl newInstance(OidcService authService, UserRepository userRepo) {
    return new UserManagerImpl(authService, userRepo);
  }
}
