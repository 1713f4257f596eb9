/*
 * Builds ProfileRequestCookieInterceptor objects around a CookiesManager. get() fetches the
 * manager from its provider on each call, and newInstance passes it to the interceptor
 * constructor.
 */
package com.belvarex.foundation.auth.networking;

import com.belvarex.foundation.auth.cookies.CookiesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRequestCookieInterceptor_Factory implements Factory<ProfileRequestCookieInterceptor> {
  private final Provider<CookiesManager> cookieManagerProvider;

  public ProfileRequestCookieInterceptor_Factory(
      Provider<CookiesManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public ProfileRequestCookieInterceptor get() {
    return newInstance(cookieManagerProvider.get());
  }

  public static ProfileRequestCookieInterceptor_Factory create(
      Provider<CookiesManager> cookieManagerProvider) {
    return new ProfileRequestCookieInterceptor_Factory(cookieManagerProvider);
  }

  public static ProfileRequestCookieInterceptor newInstance(CookiesManager cookieManager) {
    // No other state is involved, so each call yields a new interceptor wrapping whichever
    // CookiesManager it is given.
    return new ProfileRequestCookieInterceptor(cookieManager);
  }
}
