/*
 * Obtains a RecurlySyncApi from the companion object of AuthModule, using an AuthRetrofitFactory
 * rather than the general RetrofitFactory. get() reads the provider on each call and delegates to
 * the static provideRecurlySyncApi method.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.RecurlySyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_Companion_ProvideRecurlySyncApiFactory
    implements Factory<RecurlySyncApi> {
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public AuthModule_Companion_ProvideRecurlySyncApiFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public RecurlySyncApi get() {
    return provideRecurlySyncApi(retrofitFactoryProvider.get());
  }

  public static AuthModule_Companion_ProvideRecurlySyncApiFactory create(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    return new AuthModule_Companion_ProvideRecurlySyncApiFactory(retrofitFactoryProvider);
  }

  public static RecurlySyncApi provideRecurlySyncApi(
      AuthRetrofitFactory retrofitFactory) {
    // A null returned by the companion method is turned into a NullPointerException here instead
    // of being handed back to the caller.
    return Preconditions.checkNotNullFromProvides(
        AuthModule.Companion.provideRecurlySyncApi(retrofitFactory));
  }
}
