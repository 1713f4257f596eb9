/*
 * Builds ProfileResponseCookieInterceptor objects around a CookiesManager, mirroring the
 * request-side factory. get() asks the provider for a manager on every call, and newInstance wraps
 * it in a new interceptor.
 */
package com.belvarex.foundation.auth.networking;

import com.belvarex.foundation.auth.cookies.CookiesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileResponseCookieInterceptor_Factory implements Factory<ProfileResponseCookieInterceptor> {
  private final Provider<CookiesManager> cookieManagerProvider;

  public ProfileResponseCookieInterceptor_Factory(
      Provider<CookiesManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public ProfileResponseCookieInterceptor get() {
    return newInstance(cookieManagerProvider.get());
  }

  public static ProfileResponseCookieInterceptor_Factory create(
      Provider<CookiesManager> cookieManagerProvider) {
    return new ProfileResponseCookieInterceptor_Factory(cookieManagerProvider);
  }

  public static ProfileResponseCookieInterceptor newInstance(CookiesManager cookieManager) {
    // Request and response interceptors share cookie state only if both are given the same
    // CookiesManager instance.
    return new ProfileResponseCookieInterceptor(cookieManager);
  }
}
