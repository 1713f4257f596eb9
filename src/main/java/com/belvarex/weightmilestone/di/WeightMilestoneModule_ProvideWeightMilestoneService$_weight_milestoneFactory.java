/*
 * Adapts the module's service method to a Provider. get() fetches the auth Retrofit factory and
 * passes it to the module, and the static method applies the same null check to a factory the
 * caller supplies.
 */
package com.belvarex.weightmilestone.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightMilestoneModule_ProvideWeightMilestoneService$_weight_milestoneFactory implements Factory<WeightMilestoneService> {
  private final WeightMilestoneModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public WeightMilestoneModule_ProvideWeightMilestoneService$_weight_milestoneFactory(
      WeightMilestoneModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public WeightMilestoneService get() {
    // Resolves the Retrofit factory and calls the module on every invocation, creating a new
    // service each time unless the caller caches this provider.
    return provideWeightMilestoneService$_weight_milestone(module, authRetrofitFactoryProvider.get());
  }

  public static WeightMilestoneModule_ProvideWeightMilestoneService$_weight_milestoneFactory create(
      WeightMilestoneModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new WeightMilestoneModule_ProvideWeightMilestoneService$_weight_milestoneFactory(module, authRetrofitFactoryProvider);
  }

  public static WeightMilestoneService provideWeightMilestoneService$_weight_milestone(
      WeightMilestoneModule instance, AuthRetrofitFactory factory) {
    // Throws NullPointerException if the module returns null instead of a service.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightMilestoneService$_weight_milestone(factory));
  }
}
