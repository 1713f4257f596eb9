/*
 * Supplies SetWeightSettings through Dagger's Factory interface. get() resolves a WeightService
 * from its provider and hands it, with the module, to the static proxy. The proxy calls
 * provideSetWeightSettings and refuses a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.assessment.util.WeightService;
import com.belvarex.onboarding.profile.usecase.SetWeightSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingComponent_Module_ProvideSetWeightSettingsFactory implements Factory<SetWeightSettings> {
  private OnboardingComponent.Module module;

  private Provider<WeightService> weightServiceProvider;

  @Override
  public SetWeightSettings get() {
    // No result is kept, so every get() reaches the module again with whatever WeightService the
    // provider yields.
    return proxyProvideSetWeightSettings(module, weightServiceProvider.get());
  }

  public static SetWeightSettings proxyProvideSetWeightSettings(OnboardingComponent.Module instance, WeightService weightService) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSetWeightSettings(weightService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
