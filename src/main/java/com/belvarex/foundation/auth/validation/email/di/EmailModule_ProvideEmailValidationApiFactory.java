/*
 * Supplies EmailValidationApi by calling EmailModule.provideEmailValidationApi with the
 * AccountRetrofitFactory from its provider each time get() runs. Unlike the elevated-login and
 * update-email factories beside it, this one depends on AccountRetrofitFactory. create() only
 * wraps the module and provider, and the static method can be called directly with concrete
 * values.
 */
package com.belvarex.foundation.auth.validation.email.di;

import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory;
import com.belvarex.foundation.auth.validation.email.EmailValidationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailModule_ProvideEmailValidationApiFactory
    implements Factory<EmailValidationApi> {
  private final EmailModule module;

  private final Provider<AccountRetrofitFactory> retrofitFactoryProvider;

  public EmailModule_ProvideEmailValidationApiFactory(
      EmailModule module, Provider<AccountRetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public EmailValidationApi get() {
    return provideEmailValidationApi(module, retrofitFactoryProvider.get());
  }

  public static EmailModule_ProvideEmailValidationApiFactory create(
      EmailModule module, Provider<AccountRetrofitFactory> retrofitFactoryProvider) {
    return new EmailModule_ProvideEmailValidationApiFactory(module, retrofitFactoryProvider);
  }

  public static EmailValidationApi provideEmailValidationApi(
      EmailModule instance, AccountRetrofitFactory retrofitFactory) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null API never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(
        instance.provideEmailValidationApi(retrofitFactory));
  }
}
