/*
 * Supplies the AckPurchaseApi binding by passing an AuthRetrofitFactory to SignUpModule. The
 * instance form pulls the factory from its provider on each get. The static form lets callers
 * supply the factory directly, which is how the sign-up subcomponent uses it.
 */
package com.belvarex.signup.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.signup.common.api.AckPurchaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideAcknowledgePurchaseActivationApiFactory implements Factory<AckPurchaseApi> {
  private final SignUpModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public SignUpModule_ProvideAcknowledgePurchaseActivationApiFactory(SignUpModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public AckPurchaseApi get() {
    return provideAcknowledgePurchaseActivationApi(module, authRetrofitFactoryProvider.get());
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * API.
   */
  public static AckPurchaseApi provideAcknowledgePurchaseActivationApi(SignUpModule module,
      AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideAcknowledgePurchaseActivationApi(authRetrofitFactory));
  }
}
