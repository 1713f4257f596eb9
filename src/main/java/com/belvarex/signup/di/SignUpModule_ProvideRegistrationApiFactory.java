/*
 * Supplies RegistrationApi by passing an AccountRetrofitFactory to SignUpModule. get fetches the
 * factory from its provider each time. The static method, which the sign-up subcomponent calls
 * directly, takes the factory as an argument.
 */
package com.belvarex.signup.di;

import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory;
import com.belvarex.signup.common.api.RegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideRegistrationApiFactory implements Factory<RegistrationApi> {
  private final SignUpModule module;

  private final Provider<AccountRetrofitFactory> accountRetrofitFactoryProvider;

  public SignUpModule_ProvideRegistrationApiFactory(SignUpModule module,
      Provider<AccountRetrofitFactory> accountRetrofitFactoryProvider) {
    this.module = module;
    this.accountRetrofitFactoryProvider = accountRetrofitFactoryProvider;
  }

  @Override
  public RegistrationApi get() {
    return provideRegistrationApi(module, accountRetrofitFactoryProvider.get());
  }

  /**
   * Throws NullPointerException when the module returns null; nothing here caches the API, so
   * every call reaches the module.
   */
  public static RegistrationApi provideRegistrationApi(SignUpModule module,
      AccountRetrofitFactory accountRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideRegistrationApi(accountRetrofitFactory));
  }
}
