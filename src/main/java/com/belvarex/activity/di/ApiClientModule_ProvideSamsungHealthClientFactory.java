/*
 * Dagger factory for SamsungHealthClient: get reads a SamsungHealthService from its provider and
 * passes it to ApiClientModule's provide method through the static proxy. Both fields are final
 * and set once, and no result is cached, so every get calls the provider and the module again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthClient;
import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideSamsungHealthClientFactory implements Factory<SamsungHealthClient> {
  private final ApiClientModule module;

  private final Provider<SamsungHealthService> samsungHealthServiceProvider;

  public ApiClientModule_ProvideSamsungHealthClientFactory(ApiClientModule module, Provider<SamsungHealthService> samsungHealthServiceProvider) {
    this.module = module;
    this.samsungHealthServiceProvider = samsungHealthServiceProvider;
  }

  @Override
  public SamsungHealthClient get() {
    return proxyProvideSamsungHealthClient(module, samsungHealthServiceProvider.get());
  }

  public static ApiClientModule_ProvideSamsungHealthClientFactory create(ApiClientModule module, Provider<SamsungHealthService> samsungHealthServiceProvider) {
    return new ApiClientModule_ProvideSamsungHealthClientFactory(module, samsungHealthServiceProvider);
  }

  /**
   * Static form of get that takes the service directly; a null from the module's provide method
   * becomes a NullPointerException with the message shown.
   */
  public static SamsungHealthClient proxyProvideSamsungHealthClient(ApiClientModule instance, SamsungHealthService samsungHealthService) {
    return Preconditions.checkNotNull(instance.provideSamsungHealthClient(samsungHealthService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
