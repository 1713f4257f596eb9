/*
 * Builds AuthTokenProvider objects from the same five kinds of dependency that the interceptor
 * factory uses, in a different order: tokens manager, user manager, app version, failure response
 * logger, failure handler. get() resolves every provider eagerly on each call, and newInstance
 * hands the values to the AuthTokenProvider constructor. create() and the constructor only store
 * the providers.
 */
package com.belvarex.foundation.auth.networking;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.AuthorizationFailureHandler;
import com.belvarex.foundation.auth.tokens.TokensManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenProvider_Factory implements Factory<AuthTokenProvider> {
  private final Provider<TokensManager> tokensManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AppVersion> appVersionProvider;

  private final Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider;

  private final Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider;

  /**
   * The app version provider is third here, not last as in the interceptor factory. Callers of
   * create() must follow this signature.
   */
  public AuthTokenProvider_Factory(
      Provider<TokensManager> tokensManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AppVersion> appVersionProvider,
      Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider,
      Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider) {
    this.tokensManagerProvider = tokensManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.appVersionProvider = appVersionProvider;
    this.authorizationFailureResponseLoggerProvider = authorizationFailureResponseLoggerProvider;
    this.authorizationFailureHandlerProvider = authorizationFailureHandlerProvider;
  }

  @Override
  public AuthTokenProvider get() {
    // All five providers are asked again on every call, so each AuthTokenProvider receives
    // whatever instances the providers return at that moment.
    return newInstance(
        tokensManagerProvider.get(),
        userManagerProvider.get(),
        appVersionProvider.get(),
        authorizationFailureResponseLoggerProvider.get(),
        authorizationFailureHandlerProvider.get());
  }

  public static AuthTokenProvider_Factory create(
      Provider<TokensManager> tokensManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AppVersion> appVersionProvider,
      Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider,
      Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider) {
    return new AuthTokenProvider_Factory(
        tokensManagerProvider,
        userManagerProvider,
        appVersionProvider,
        authorizationFailureResponseLoggerProvider,
        authorizationFailureHandlerProvider);
  }

  public static AuthTokenProvider newInstance(
      TokensManager tokensManager,
      UserManager userManager,
      AppVersion appVersion,
      AuthorizationFailureResponseLogger authorizationFailureResponseLogger,
      AuthorizationFailureHandler authorizationFailureHandler) {
    // Order follows the AuthTokenProvider constructor. Every type is distinct, so a misordered
    // argument is a compile error.
    return new AuthTokenProvider(
        tokensManager,
        userManager,
        appVersion,
        authorizationFailureResponseLogger,
        authorizationFailureHandler);
  }
}
