/*
 * Builds AuthTokenInterceptor objects from five providers: tokens manager, user manager, failure
 * response logger, failure handler and app version. Unlike the authenticator factory, this one
 * resolves all five eagerly inside get(), so the failure handler and logger must be buildable
 * whenever an interceptor is built. The constructor and create() only store providers. newInstance
 * passes resolved values to the constructor in the same order.
 */
package com.belvarex.foundation.auth.networking;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.AuthorizationFailureHandler;
import com.belvarex.foundation.auth.tokens.TokensManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenInterceptor_Factory implements Factory<AuthTokenInterceptor> {
  private final Provider<TokensManager> tokensManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider;

  private final Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider;

  private final Provider<AppVersion> appVersionProvider;

  /**
   * Nothing is resolved here, so constructing this factory has no side effects on the
   * dependencies.
   */
  public AuthTokenInterceptor_Factory(
      Provider<TokensManager> tokensManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider,
      Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider,
      Provider<AppVersion> appVersionProvider) {
    this.tokensManagerProvider = tokensManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.authorizationFailureResponseLoggerProvider = authorizationFailureResponseLoggerProvider;
    this.authorizationFailureHandlerProvider = authorizationFailureHandlerProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    // The logger is passed before the handler, matching the constructor. The two types differ, so
    // swapping them would not compile.
    return newInstance(
        tokensManagerProvider.get(),
        userManagerProvider.get(),
        authorizationFailureResponseLoggerProvider.get(),
        authorizationFailureHandlerProvider.get(),
        appVersionProvider.get());
  }

  public static AuthTokenInterceptor_Factory create(
      Provider<TokensManager> tokensManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AuthorizationFailureResponseLogger> authorizationFailureResponseLoggerProvider,
      Provider<AuthorizationFailureHandler> authorizationFailureHandlerProvider,
      Provider<AppVersion> appVersionProvider) {
    return new AuthTokenInterceptor_Factory(
        tokensManagerProvider,
        userManagerProvider,
        authorizationFailureResponseLoggerProvider,
        authorizationFailureHandlerProvider,
        appVersionProvider);
  }

  public static AuthTokenInterceptor newInstance(
      TokensManager tokensManager,
      UserManager userManager,
      AuthorizationFailureResponseLogger authorizationFailureResponseLogger,
      AuthorizationFailureHandler authorizationFailureHandler,
      AppVersion appVersion) {
    // Argument order must mirror the AuthTokenInterceptor constructor parameter for parameter.
    return new AuthTokenInterceptor(
        tokensManager,
        userManager,
        authorizationFailureResponseLogger,
        authorizationFailureHandler,
        appVersion);
  }
}
