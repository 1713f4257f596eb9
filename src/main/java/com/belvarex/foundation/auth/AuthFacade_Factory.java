/*
 * Builds an AuthFacade from four dependencies, each supplied through its own Provider. The
 * constructor only stores the providers; they are read when get() runs. Each get() asks every
 * provider once and passes the results, in a fixed order, to newInstance, which calls the
 * AuthFacade constructor directly. create is the static entry point that wraps the four providers,
 * and newInstance builds the object from plain values without any providers.
 */
package com.belvarex.foundation.auth;

import com.belvarex.foundation.auth.cookies.CookiesManager;
import com.belvarex.foundation.auth.tokens.TokensManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class AuthFacade_Factory implements Factory<AuthFacade> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TokensManager> tokensManagerProvider;

  private final Provider<CookiesManager> cookiesManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthFacade_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<TokensManager> tokensManagerProvider,
      Provider<CookiesManager> cookiesManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.userManagerProvider = userManagerProvider;
    this.tokensManagerProvider = tokensManagerProvider;
    this.cookiesManagerProvider = cookiesManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AuthFacade get() {
    // A new AuthFacade is built on every call; any sharing or scoping must come from whatever
    // wraps this factory.
    return newInstance(
        userManagerProvider.get(),
        tokensManagerProvider.get(),
        cookiesManagerProvider.get(),
        okHttpClientProvider.get());
  }

  public static AuthFacade_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<TokensManager> tokensManagerProvider,
      Provider<CookiesManager> cookiesManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthFacade_Factory(
        userManagerProvider,
        tokensManagerProvider,
        cookiesManagerProvider,
        okHttpClientProvider);
  }

  public static AuthFacade newInstance(
      UserManager userManager,
      TokensManager tokensManager,
      CookiesManager cookiesManager,
      OkHttpClient okHttpClient) {
    return new AuthFacade(userManager, tokensManager, cookiesManager, okHttpClient);
  }
}
