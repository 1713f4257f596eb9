/*
 * Wraps a SharedPreferences instance in a new ProfileCookiesRepository. The constructor stores the
 * preferences provider, and each get() reads it and passes the value to newInstance for direct
 * construction.
 */
package com.belvarex.foundation.auth.cookies.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ProfileCookiesRepository_Factory
    implements Factory<ProfileCookiesRepository> {
  private final Provider<SharedPreferences> cookiesCacheProvider;

  public ProfileCookiesRepository_Factory(Provider<SharedPreferences> cookiesCacheProvider) {
    this.cookiesCacheProvider = cookiesCacheProvider;
  }

  @Override
  public ProfileCookiesRepository get() {
    // Each call creates a new repository around whatever preferences the provider returns at that
    // moment.
    return newInstance(cookiesCacheProvider.get());
  }

  public static ProfileCookiesRepository_Factory create(Provider<SharedPreferences> cookiesCacheProvider) {
    return new ProfileCookiesRepository_Factory(cookiesCacheProvider);
  }

  public static ProfileCookiesRepository newInstance(SharedPreferences cookiesCache) {
    return new ProfileCookiesRepository(cookiesCache);
  }
}
