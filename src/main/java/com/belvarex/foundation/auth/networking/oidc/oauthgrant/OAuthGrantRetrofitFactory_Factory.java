/*
 * Builds OAuthGrantRetrofitFactory objects from the application and an OAuthGrantInterceptor, both
 * resolved through providers only when get runs. get passes the two resolved values to
 * newInstance, which invokes the constructor, so each call returns a new
 * OAuthGrantRetrofitFactory.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthGrantRetrofitFactory_Factory implements Factory<OAuthGrantRetrofitFactory> {
  private final Provider<BaseApplication> applicationProvider;

  /**
   * This provider decides whether the interceptor is shared. If it is backed by
   * OAuthGrantInterceptor_Factory, for example, each get here receives a freshly constructed
   * interceptor.
   */
  private final Provider<OAuthGrantInterceptor> oAuthGrantInterceptorProvider;

  public OAuthGrantRetrofitFactory_Factory(Provider<BaseApplication> applicationProvider,
      Provider<OAuthGrantInterceptor> oAuthGrantInterceptorProvider) {
    this.applicationProvider = applicationProvider;
    this.oAuthGrantInterceptorProvider = oAuthGrantInterceptorProvider;
  }

  @Override
  public OAuthGrantRetrofitFactory get() {
    return newInstance(applicationProvider.get(), oAuthGrantInterceptorProvider.get());
  }

  public static OAuthGrantRetrofitFactory_Factory create(
      Provider<BaseApplication> applicationProvider,
      Provider<OAuthGrantInterceptor> oAuthGrantInterceptorProvider) {
    return new OAuthGrantRetrofitFactory_Factory(applicationProvider, oAuthGrantInterceptorProvider);
  }

  public static OAuthGrantRetrofitFactory newInstance(BaseApplication application,
      OAuthGrantInterceptor oAuthGrantInterceptor) {
    return new OAuthGrantRetrofitFactory(application, oAuthGrantInterceptor);
  }
}
