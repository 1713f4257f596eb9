/*
 * Supplies GetWeightSettings through Dagger's Factory interface. get() resolves a WeightService
 * from its provider and passes it, with the module, to the static proxy. The proxy calls
 * provideGetWeightSettings and rejects a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.assessment.util.WeightService;
import com.belvarex.onboarding.profile.usecase.GetWeightSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingComponent_Module_ProvideGetWeightSettingsFactory implements Factory<GetWeightSettings> {
  private OnboardingComponent.Module module;

  private Provider<WeightService> weightServiceProvider;

  @Override
  public GetWeightSettings get() {
    // No result is cached, so provideGetWeightSettings runs again on every get().
    return proxyProvideGetWeightSettings(module, weightServiceProvider.get());
  }

  public static GetWeightSettings proxyProvideGetWeightSettings(OnboardingComponent.Module instance, WeightService weightService) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideGetWeightSettings(weightService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
