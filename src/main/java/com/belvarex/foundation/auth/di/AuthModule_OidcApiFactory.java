/*
 * Produces an OidcApi from AuthModule.oidcApi using the general RetrofitFactory. get() reads the
 * provider on each call and routes the value through the static oidcApi method.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.networking.oidc.OidcApi;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_OidcApiFactory implements Factory<OidcApi> {
  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public AuthModule_OidcApiFactory(Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public OidcApi get() {
    return oidcApi(retrofitFactoryProvider.get());
  }

  public static AuthModule_OidcApiFactory create(Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new AuthModule_OidcApiFactory(retrofitFactoryProvider);
  }

  public static OidcApi oidcApi(RetrofitFactory retrofitFactory) {
    // A null result from the module is rejected with a NullPointerException, so the OidcApi
    // returned here is never null.
    return Preconditions.checkNotNullFromProvides(AuthModule.oidcApi(retrofitFactory));
  }
}
