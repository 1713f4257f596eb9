/*
 * Produces AuthTokenAuthenticator objects from six providers. get() resolves four of them at once:
 * the tokens manager, OidcService, user manager and app version. The failure handler and failure
 * response logger are wrapped as Lazy, so the authenticator receives them unresolved and they are
 * built only when it first asks. newInstance forwards the resolved and Lazy values to the
 * constructor and accepts any Lazy source, such as one prepared in a test.
 */
package com.belvarex.foundation.auth.networking;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.AuthorizationFailureHandler;
import com.belvarex.foundation.auth.networking.oidc.OidcService;
import com.belvarex.foundation.auth.tokens.TokensManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenAuthenticator_Factory implements Factory<AuthTokenAuthenticator> {
  private final Provider<TokensManager> tokensManagerProvider;

  private final Provider<OidcService> oidcServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider;

  /**
   * Kept as a Provider and, like the failure handler provider, turned into a new Lazy on every
   * get() rather than once for the whole factory.
   */
  private final Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider;

  private final Provider<AppVersion> appVersionProvider;

  public AuthTokenAuthenticator_Factory(
      Provider<TokensManager> tokensManagerProvider,
      Provider<OidcService> oidcServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider,
      Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider,
      Provider<AppVersion> appVersionProvider) {
    this.tokensManagerProvider = tokensManagerProvider;
    this.oidcServiceProvider = oidcServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.authorizationFailureHandlerProvider = authorizationFailureHandlerProvider;
    this.authorizationFailureResponseLoggerProvider = authorizationFailureResponseLoggerProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public AuthTokenAuthenticator get() {
    // DoubleCheck.lazy returns a Lazy that calls the wrapped provider at most once, on its first
    // get(), and uses double-checked locking so concurrent callers receive one cached instance. A
    // fresh Lazy is created per authenticator. Two authenticators from this factory therefore each
    // resolve their own handler and logger unless the underlying provider is scoped. Building an
    // authenticator never builds these two objects.
    return newInstance(
        tokensManagerProvider.get(),
        oidcServiceProvider.get(),
        userManagerProvider.get(),
        DoubleCheck.lazy(authorizationFailureHandlerProvider),
        DoubleCheck.lazy(authorizationFailureResponseLoggerProvider),
        appVersionProvider.get());
  }

  public static AuthTokenAuthenticator_Factory create(
      Provider<TokensManager> tokensManagerProvider,
      Provider<OidcService> oidcServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider,
      Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider,
      Provider<AppVersion> appVersionProvider) {
    return new AuthTokenAuthenticator_Factory(
        tokensManagerProvider,
        oidcServiceProvider,
        userManagerProvider,
        authorizationFailureHandlerProvider,
        authorizationFailureResponseLoggerProvider,
        appVersionProvider);
  }

  /**
   * The tokens manager, OidcService, user manager and app version arrive already resolved, while
   * the handler and logger stay deferred until the authenticator calls get() on them.
   */
  public static AuthTokenAuthenticator newInstance(
      TokensManager tokensManager,
      OidcService oidcService,
      UserManager userManager,
      Lazy<AuthorizationFailureHandler> authorizationFailureHandler,
      Lazy<AuthorizationFailureResponseLogger> authorizationFailureResponseLogger,
      AppVersion appVersion) {
    return new AuthTokenAuthenticator(
        tokensManager,
        oidcService,
        userManager,
        authorizationFailureHandler,
        authorizationFailureResponseLogger,
        appVersion);
  }
}
