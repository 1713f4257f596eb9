/*
 * Supplies OAuthGrantInterceptor instances, which need no dependencies; create always returns one
 * shared factory, while get and newInstance construct a new interceptor on each call.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant;

import dagger.internal.Factory;

public final class OAuthGrantInterceptor_Factory implements Factory<OAuthGrantInterceptor> {
  @Override
  public OAuthGrantInterceptor get() {
    return newInstance();
  }

  public static OAuthGrantInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OAuthGrantInterceptor newInstance() {
    return new OAuthGrantInterceptor();
  }

  /**
   * The holder class is initialized only on its first access, so INSTANCE is created lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final OAuthGrantInterceptor_Factory INSTANCE = new OAuthGrantInterceptor_Factory();
  }
}
