/*
 * Supplies RegistrationRulesApi by passing a RetrofitFactory to SignUpModule. Each get asks its
 * provider for the factory and delegates to the static method, which the sign-up subcomponent also
 * calls directly.
 */
package com.belvarex.signup.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.signup.common.api.RegistrationRulesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideRegistrationRulesApiFactory implements Factory<RegistrationRulesApi> {
  private final SignUpModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public SignUpModule_ProvideRegistrationRulesApiFactory(SignUpModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public RegistrationRulesApi get() {
    return provideRegistrationRulesApi(module, retrofitFactoryProvider.get());
  }

  /**
   * Fails with NullPointerException if the module returns null; results are not cached, so each
   * call invokes the module again.
   */
  public static RegistrationRulesApi provideRegistrationRulesApi(SignUpModule module,
      RetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideRegistrationRulesApi(retrofitFactory));
  }
}
