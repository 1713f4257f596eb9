/*
 * Supplies UpdateUserEmailApi by calling EmailModule.provideUpdateUserEmailApi with the
 * ElevatedLoginRetrofitFactory obtained from its provider on each get(). create() builds the
 * factory from the module and provider. The static method lets callers skip the provider and pass
 * a concrete retrofit factory.
 */
package com.belvarex.foundation.auth.validation.email.di;

import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;
import com.belvarex.foundation.auth.validation.email.UpdateUserEmailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailModule_ProvideUpdateUserEmailApiFactory
    implements Factory<UpdateUserEmailApi> {
  private final EmailModule module;

  private final Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider;

  public EmailModule_ProvideUpdateUserEmailApiFactory(
      EmailModule module, Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public UpdateUserEmailApi get() {
    return provideUpdateUserEmailApi(module, retrofitFactoryProvider.get());
  }

  public static EmailModule_ProvideUpdateUserEmailApiFactory create(
      EmailModule module, Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    return new EmailModule_ProvideUpdateUserEmailApiFactory(module, retrofitFactoryProvider);
  }

  public static UpdateUserEmailApi provideUpdateUserEmailApi(
      EmailModule instance, ElevatedLoginRetrofitFactory retrofitFactory) {
    // A null return from the module method raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideUpdateUserEmailApi(retrofitFactory));
  }
}
