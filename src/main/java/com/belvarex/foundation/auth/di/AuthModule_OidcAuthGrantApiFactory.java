/*
 * Obtains an OAuthGrantApi by passing an OAuthGrantRetrofitFactory to AuthModule.oidcAuthGrantApi;
 * MFAApi is built from the same input type. get() resolves the provider on each call and delegates
 * to the static method.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantApi;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_OidcAuthGrantApiFactory
    implements Factory<OAuthGrantApi> {
  private final Provider<OAuthGrantRetrofitFactory> retrofitFactoryProvider;

  public AuthModule_OidcAuthGrantApiFactory(
      Provider<OAuthGrantRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public OAuthGrantApi get() {
    return oidcAuthGrantApi(retrofitFactoryProvider.get());
  }

  public static AuthModule_OidcAuthGrantApiFactory create(
      Provider<OAuthGrantRetrofitFactory> retrofitFactoryProvider) {
    return new AuthModule_OidcAuthGrantApiFactory(retrofitFactoryProvider);
  }

  public static OAuthGrantApi oidcAuthGrantApi(OAuthGrantRetrofitFactory retrofitFactory) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException before
    // anything is returned.
    return Preconditions.checkNotNullFromProvides(AuthModule.oidcAuthGrantApi(retrofitFactory));
  }
}
