/*
 * Supplies an MFAUpdatePhoneNumberApi by taking an ElevatedLoginRetrofitFactory from its provider
 * and passing it to AppModule.mfaUpdatePhoneNumberApi. Callers can build an instance with create
 * and call get, or call the static method directly when they already hold the module and the
 * retrofit factory.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAUpdatePhoneNumberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MfaUpdatePhoneNumberApiFactory
    implements Factory<MFAUpdatePhoneNumberApi> {
  private final AppModule module;

  private final Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider;

  public AppModule_MfaUpdatePhoneNumberApiFactory(AppModule module,
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public MFAUpdatePhoneNumberApi get() {
    // The retrofit factory is fetched on every get call and is not stored, so the provider's own
    // scoping decides whether it is shared.
    return mfaUpdatePhoneNumberApi(module, retrofitFactoryProvider.get());
  }

  public static AppModule_MfaUpdatePhoneNumberApiFactory create(AppModule module,
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    return new AppModule_MfaUpdatePhoneNumberApiFactory(module, retrofitFactoryProvider);
  }

  public static MFAUpdatePhoneNumberApi mfaUpdatePhoneNumberApi(AppModule instance,
      ElevatedLoginRetrofitFactory retrofitFactory) {
    // A null from the module method fails here with NullPointerException, so it never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.mfaUpdatePhoneNumberApi(retrofitFactory));
  }
}
