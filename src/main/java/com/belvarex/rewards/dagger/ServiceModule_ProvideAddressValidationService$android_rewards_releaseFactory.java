/*
 * Dagger factory for ShippingAddressValidationService: each get() takes an AuthRetrofitFactory
 * from its provider and passes it to ServiceModule's provides method, and the result is checked
 * for null before it is returned. The module and the provider are given once to the constructor
 * and reused by every later call, so each get() runs the module method again.
 */
package com.belvarex.rewards.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.rewards.common.service.ShippingAddressValidationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAddressValidationService$android_rewards_releaseFactory implements Factory<ShippingAddressValidationService> {
  private ServiceModule module;

  private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ServiceModule_ProvideAddressValidationService$android_rewards_releaseFactory(
      ServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public ShippingAddressValidationService get() {
    // The AuthRetrofitFactory is fetched at each call, so whether calls share one depends on how
    // its provider is scoped.
    return proxyProvideAddressValidationService$android_rewards_release(module, authRetrofitFactoryProvider.get());
  }

  public static ShippingAddressValidationService proxyProvideAddressValidationService$android_rewards_release(
      ServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideAddressValidationService$android_rewards_release(authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
