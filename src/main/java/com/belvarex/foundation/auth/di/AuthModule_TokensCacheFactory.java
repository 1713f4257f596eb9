/*
 * Produces the SharedPreferences used as the token cache by handing the Application to
 * AuthModule.tokensCache each time get() runs.
 */
package com.belvarex.foundation.auth.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_TokensCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public AuthModule_TokensCacheFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return tokensCache(appProvider.get());
  }

  public static AuthModule_TokensCacheFactory create(Provider<Application> appProvider) {
    return new AuthModule_TokensCacheFactory(appProvider);
  }

  public static SharedPreferences tokensCache(Application app) {
    // A null from the module becomes a NullPointerException, so the token preferences returned
    // here are never null.
    return Preconditions.checkNotNullFromProvides(AuthModule.tokensCache(app));
  }
}
