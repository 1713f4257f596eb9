/*
 * Builds AuthRetrofitFactory objects from six dependencies: the application, the user manager, a
 * token authenticator, a token interceptor, and request and response cookie interceptors. The
 * constructor and create() only store the six providers, so nothing is resolved until get(). get()
 * fetches one value from each provider and passes them by position to newInstance, which calls the
 * AuthRetrofitFactory constructor. newInstance can also be called directly with resolved values.
 */
package com.belvarex.foundation.auth.networking;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRetrofitFactory_Factory implements Factory<AuthRetrofitFactory> {
  private final Provider<BaseApplication> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private final Provider<ProfileRequestCookieInterceptor> profileRequestCookieInterceptorProvider;

  private final Provider<ProfileResponseCookieInterceptor> profileResponseCookieInterceptorProvider;

  /**
   * Holding providers rather than values means that building this factory constructs none of the
   * authenticator, interceptors or managers.
   */
  public AuthRetrofitFactory_Factory(
      Provider<BaseApplication> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ProfileRequestCookieInterceptor> profileRequestCookieInterceptorProvider,
      Provider<ProfileResponseCookieInterceptor> profileResponseCookieInterceptorProvider) {
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.authTokenAuthenticatorProvider = authTokenAuthenticatorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.profileRequestCookieInterceptorProvider = profileRequestCookieInterceptorProvider;
    this.profileResponseCookieInterceptorProvider = profileResponseCookieInterceptorProvider;
  }

  @Override
  public AuthRetrofitFactory get() {
    // Each provider is asked once per call, in the order below. If a provider builds new objects,
    // each AuthRetrofitFactory therefore gets its own authenticator and interceptors.
    return newInstance(
        applicationProvider.get(),
        userManagerProvider.get(),
        authTokenAuthenticatorProvider.get(),
        authTokenInterceptorProvider.get(),
        profileRequestCookieInterceptorProvider.get(),
        profileResponseCookieInterceptorProvider.get());
  }

  public static AuthRetrofitFactory_Factory create(
      Provider<BaseApplication> applicationProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ProfileRequestCookieInterceptor> profileRequestCookieInterceptorProvider,
      Provider<ProfileResponseCookieInterceptor> profileResponseCookieInterceptorProvider) {
    return new AuthRetrofitFactory_Factory(
        applicationProvider,
        userManagerProvider,
        authTokenAuthenticatorProvider,
        authTokenInterceptorProvider,
        profileRequestCookieInterceptorProvider,
        profileResponseCookieInterceptorProvider);
  }

  public static AuthRetrofitFactory newInstance(
      BaseApplication application,
      UserManager userManager,
      AuthTokenAuthenticator authTokenAuthenticator,
      AuthTokenInterceptor authTokenInterceptor,
      ProfileRequestCookieInterceptor profileRequestCookieInterceptor,
      ProfileResponseCookieInterceptor profileResponseCookieInterceptor) {
    // Arguments must follow the AuthRetrofitFactory constructor's order. All six parameter types
    // differ, so a wrong order fails to compile instead of wiring the wrong object.
    return new AuthRetrofitFactory(
        application,
        userManager,
        authTokenAuthenticator,
        authTokenInterceptor,
        profileRequestCookieInterceptor,
        profileResponseCookieInterceptor);
  }
}
