/*
 * Supplies the SharedPreferences backing the user cache by passing the Application to
 * AuthModule.userCache on every get().
 */
package com.belvarex.foundation.auth.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_UserCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public AuthModule_UserCacheFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return userCache(appProvider.get());
  }

  public static AuthModule_UserCacheFactory create(Provider<Application> appProvider) {
    return new AuthModule_UserCacheFactory(appProvider);
  }

  public static SharedPreferences userCache(Application app) {
    // Rejects a null module result with a NullPointerException, so the user preferences returned
    // here are never null.
    return Preconditions.checkNotNullFromProvides(AuthModule.userCache(app));
  }
}
