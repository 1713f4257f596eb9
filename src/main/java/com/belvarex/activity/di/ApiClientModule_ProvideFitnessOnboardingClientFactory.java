/*
 * Dagger factory for FitnessOnboardingClient: get reads a FitnessOnboardingService from its
 * provider and passes it to ApiClientModule's provide method through the static proxy. Both fields
 * are final and set once, and no result is cached, so every get calls the provider and the module
 * again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.onboarding.network.FitnessOnboardingClient;
import com.belvarex.activity.onboarding.network.FitnessOnboardingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideFitnessOnboardingClientFactory implements Factory<FitnessOnboardingClient> {
  private final ApiClientModule module;

  private final Provider<FitnessOnboardingService> fitnessOnboardingServiceProvider;

  public ApiClientModule_ProvideFitnessOnboardingClientFactory(ApiClientModule module, Provider<FitnessOnboardingService> fitnessOnboardingServiceProvider) {
    this.module = module;
    this.fitnessOnboardingServiceProvider = fitnessOnboardingServiceProvider;
  }

  @Override
  public FitnessOnboardingClient get() {
    return proxyProvideFitnessOnboardingClient(module, fitnessOnboardingServiceProvider.get());
  }

  public static ApiClientModule_ProvideFitnessOnboardingClientFactory create(ApiClientModule module, Provider<FitnessOnboardingService> fitnessOnboardingServiceProvider) {
    return new ApiClientModule_ProvideFitnessOnboardingClientFactory(module, fitnessOnboardingServiceProvider);
  }

  /**
   * Static form of get that takes the service directly; if the module, whose method is not marked
   * nullable, returns null, this throws a NullPointerException with the message shown.
   */
  public static FitnessOnboardingClient proxyProvideFitnessOnboardingClient(ApiClientModule instance, FitnessOnboardingService fitnessOnboardingService) {
    return Preconditions.checkNotNull(instance.provideFitnessOnboardingClient(fitnessOnboardingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
