/*
 * Supplies AuthorizationFailureResponseLogger objects built from a user manager, a tokens manager
 * and a LogWriter. get() resolves the three providers in that order on every call, and newInstance
 * passes them to the constructor. The authenticator, interceptor and token provider factories in
 * this package each take a provider of this logger type.
 */
package com.belvarex.foundation.auth.networking;

import com.belvarex.foundation.auth.LogWriter;
import com.belvarex.foundation.auth.tokens.TokensManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationFailureResponseLogger_Factory implements Factory<AuthorizationFailureResponseLogger> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TokensManager> tokensManagerProvider;

  private final Provider<LogWriter> logWriterProvider;

  public AuthorizationFailureResponseLogger_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<TokensManager> tokensManagerProvider,
      Provider<LogWriter> logWriterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.tokensManagerProvider = tokensManagerProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public AuthorizationFailureResponseLogger get() {
    // Each call builds a new logger from freshly fetched dependencies, and no instance is kept by
    // this class.
    return newInstance(
        userManagerProvider.get(),
        tokensManagerProvider.get(),
        logWriterProvider.get());
  }

  public static AuthorizationFailureResponseLogger_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<TokensManager> tokensManagerProvider,
      Provider<LogWriter> logWriterProvider) {
    return new AuthorizationFailureResponseLogger_Factory(
        userManagerProvider,
        tokensManagerProvider,
        logWriterProvider);
  }

  public static AuthorizationFailureResponseLogger newInstance(
      UserManager userManager,
      TokensManager tokensManager,
      LogWriter logWriter) {
    // Argument order matches the AuthorizationFailureResponseLogger constructor: user manager,
    // then tokens manager, then log writer.
    return new AuthorizationFailureResponseLogger(
        userManager,
        tokensManager,
        logWriter);
  }
}
