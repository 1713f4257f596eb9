/*
 * Supplies ElevatedLoginApi by passing the AuthRetrofitFactory from its provider to
 * EmailModule.provideElevatedLoginApi on every get(). The static provideElevatedLoginApi rejects a
 * null result, so a module method that returns null fails with a NullPointerException during
 * injection rather than later at use.
 */
package com.belvarex.foundation.auth.validation.email.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailModule_ProvideElevatedLoginApiFactory
    implements Factory<ElevatedLoginApi> {
  private final EmailModule module;

  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public EmailModule_ProvideElevatedLoginApiFactory(
      EmailModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public ElevatedLoginApi get() {
    // The retrofit factory is fetched from its provider on each call and is never kept in a field.
    return provideElevatedLoginApi(module, retrofitFactoryProvider.get());
  }

  public static EmailModule_ProvideElevatedLoginApiFactory create(
      EmailModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    return new EmailModule_ProvideElevatedLoginApiFactory(module, retrofitFactoryProvider);
  }

  public static ElevatedLoginApi provideElevatedLoginApi(
      EmailModule instance, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideElevatedLoginApi(retrofitFactory));
  }
}
