/*
 * Supplies a FitnessOnboardingService to the dependency graph. get() resolves a Gson and an
 * AuthRetrofitFactory from the stored providers, then the static proxy calls
 * ApiServiceModule.provideFitnessOnboardingService with them. The static create() and proxy
 * methods let other wiring code build the factory or call the module directly, and both routes
 * apply the same null check.
 */
package com.belvarex.activity.di;

import com.google.gson.Gson;
import com.belvarex.activity.onboarding.network.FitnessOnboardingService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFitnessOnboardingServiceFactory implements Factory<FitnessOnboardingService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFitnessOnboardingServiceFactory(ApiServiceModule module,
      Provider<Gson> gsonProvider, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FitnessOnboardingService get() {
    // Each call asks both providers anew; any caching comes from those providers, not from this
    // factory.
    return proxyProvideFitnessOnboardingService(module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFitnessOnboardingServiceFactory create(
      ApiServiceModule module, Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFitnessOnboardingServiceFactory(module, gsonProvider, authRetrofitFactoryProvider);
  }

  public static FitnessOnboardingService proxyProvideFitnessOnboardingService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory authRetrofitFactory) {
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideFitnessOnboardingService(gson, authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
