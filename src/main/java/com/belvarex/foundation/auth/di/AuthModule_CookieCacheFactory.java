/*
 * Produces the SharedPreferences used as the cookie cache by passing the Application to
 * AuthModule.cookieCache on each get().
 */
package com.belvarex.foundation.auth.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_CookieCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public AuthModule_CookieCacheFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return cookieCache(appProvider.get());
  }

  public static AuthModule_CookieCacheFactory create(Provider<Application> appProvider) {
    return new AuthModule_CookieCacheFactory(appProvider);
  }

  public static SharedPreferences cookieCache(Application app) {
    // Fails with a NullPointerException if the module returns null, so the cookie preferences
    // returned here are never null.
    return Preconditions.checkNotNullFromProvides(AuthModule.cookieCache(app));
  }
}
