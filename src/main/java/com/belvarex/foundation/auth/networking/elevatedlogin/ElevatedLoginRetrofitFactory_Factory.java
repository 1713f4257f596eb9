/*
 * Builds ElevatedLoginRetrofitFactory objects from six dependencies that are supplied through
 * providers and not resolved until an instance is requested. The constructor and create only store
 * the providers. get resolves each provider once and passes the results to newInstance, which
 * calls the ElevatedLoginRetrofitFactory constructor directly. The factory keeps no other state,
 * and each get call constructs a new ElevatedLoginRetrofitFactory.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.auth.networking.AuthTokenAuthenticator;
import com.belvarex.foundation.auth.networking.AuthTokenInterceptor;
import com.belvarex.foundation.auth.networking.ProfileRequestCookieInterceptor;
import com.belvarex.foundation.auth.networking.ProfileResponseCookieInterceptor;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElevatedLoginRetrofitFactory_Factory implements Factory<ElevatedLoginRetrofitFactory> {
  /**
   * The providers are kept exactly as given and are read only inside get, so building this factory
   * never touches the application, user manager, authenticator or interceptors themselves.
   */
  private final Provider<BaseApplication> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private final Provider<ProfileRequestCookieInterceptor> profileRequestCookieInterceptorProvider;

  private final Provider<ProfileResponseCookieInterceptor> profileResponseCookieInterceptorProvider;

  public ElevatedLoginRetrofitFactory_Factory(Provider<BaseApplication> applicationProvider,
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
  public ElevatedLoginRetrofitFactory get() {
    // Providers are resolved left to right in the constructor's parameter order, one call each, so
    // an exception from one stops the rest from being resolved. Whether each dependency is shared
    // or fresh is up to its provider, but the returned ElevatedLoginRetrofitFactory is always new.
    return newInstance(applicationProvider.get(), userManagerProvider.get(), authTokenAuthenticatorProvider.get(), authTokenInterceptorProvider.get(), profileRequestCookieInterceptorProvider.get(), profileResponseCookieInterceptorProvider.get());
  }

  /**
   * create does the same as the public constructor and returns a distinct factory on every call,
   * unlike a factory that hands out one shared instance.
   */
  public static ElevatedLoginRetrofitFactory_Factory create(
      Provider<BaseApplication> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<AuthTokenAuthenticator> authTokenAuthenticatorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ProfileRequestCookieInterceptor> profileRequestCookieInterceptorProvider,
      Provider<ProfileResponseCookieInterceptor> profileResponseCookieInterceptorProvider) {
    return new ElevatedLoginRetrofitFactory_Factory(applicationProvider, userManagerProvider, authTokenAuthenticatorProvider, authTokenInterceptorProvider, profileRequestCookieInterceptorProvider, profileResponseCookieInterceptorProvider);
  }

  /**
   * newInstance bypasses the providers entirely, so a caller that already holds all six
   * dependencies can build an ElevatedLoginRetrofitFactory without any lookup.
   */
  public static ElevatedLoginRetrofitFactory newInstance(BaseApplication application,
      UserManager userManager, AuthTokenAuthenticator authTokenAuthenticator,
      AuthTokenInterceptor authTokenInterceptor,
      ProfileRequestCookieInterceptor profileRequestCookieInterceptor,
      ProfileResponseCookieInterceptor profileResponseCookieInterceptor) {
    return new ElevatedLoginRetrofitFactory(application, userManager, authTokenAuthenticator, authTokenInterceptor, profileRequestCookieInterceptor, profileResponseCookieInterceptor);
  }
}
