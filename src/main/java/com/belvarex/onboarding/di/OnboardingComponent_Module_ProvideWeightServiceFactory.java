/*
 * Supplies a WeightService through Dagger's Factory interface. get() resolves the Application from
 * its provider and hands it, with the module, to the static proxy. The proxy calls
 * provideWeightService and rejects a null result.
 */
package com.belvarex.onboarding.di;

import android.app.Application;

import com.belvarex.onboarding.assessment.util.WeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingComponent_Module_ProvideWeightServiceFactory implements Factory<WeightService> {
  private OnboardingComponent.Module module;

  private Provider<Application> applicationProvider;

  @Override
  public WeightService get() {
    // No instance is cached here, so each get() calls the module once more.
    return proxyProvideWeightService(module, applicationProvider.get());
  }

  public static WeightService proxyProvideWeightService(OnboardingComponent.Module instance, Application app) {
    // A null from provideWeightService throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWeightService(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
