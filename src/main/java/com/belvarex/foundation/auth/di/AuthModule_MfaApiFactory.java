/*
 * Obtains an MFAApi by passing an OAuthGrantRetrofitFactory to AuthModule.mfaApi. The provider is
 * read on every get(), and the static mfaApi method does the same work for callers that already
 * hold the retrofit factory.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantRetrofitFactory;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_MfaApiFactory implements Factory<MFAApi> {
  private final Provider<OAuthGrantRetrofitFactory> retrofitFactoryProvider;

  public AuthModule_MfaApiFactory(Provider<OAuthGrantRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public MFAApi get() {
    return mfaApi(retrofitFactoryProvider.get());
  }

  public static AuthModule_MfaApiFactory create(
      Provider<OAuthGrantRetrofitFactory> retrofitFactoryProvider) {
    return new AuthModule_MfaApiFactory(retrofitFactoryProvider);
  }

  public static MFAApi mfaApi(OAuthGrantRetrofitFactory retrofitFactory) {
    // A null from the module method raises a NullPointerException rather than being returned to
    // the caller.
    return Preconditions.checkNotNullFromProvides(AuthModule.mfaApi(retrofitFactory));
  }
}
