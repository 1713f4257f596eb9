/*
 * Supplies the SharedPreferences that AuthModule.userEncryptedCache returns for the Application,
 * reading the Application provider on each get().
 */
package com.belvarex.foundation.auth.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_UserEncryptedCacheFactory
    implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public AuthModule_UserEncryptedCacheFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return userEncryptedCache(appProvider.get());
  }

  public static AuthModule_UserEncryptedCacheFactory create(Provider<Application> appProvider) {
    return new AuthModule_UserEncryptedCacheFactory(appProvider);
  }

  public static SharedPreferences userEncryptedCache(Application app) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so the
    // preferences returned here are never null.
    return Preconditions.checkNotNullFromProvides(AuthModule.userEncryptedCache(app));
  }
}
