/*
 * Wraps WeightProfileModule.provideWeightProfileViewModelFactory as a Factory. get takes a use
 * case from its provider and passes it to the static proxy, which calls the module and turns a
 * null result into a NullPointerException.
 */
package com.belvarex.weight.weightprofileplugin.di;

import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightProfileModule_ProvideWeightProfileViewModelFactoryFactory implements Factory<WeightProfileViewModelFactory> {
  private WeightProfileModule module;

  private Provider<WeightProfileUseCase> useCaseProvider;

  public WeightProfileModule_ProvideWeightProfileViewModelFactoryFactory(
      WeightProfileModule module, Provider<WeightProfileUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public WeightProfileViewModelFactory get() {
    // A new use case is requested from the provider on each get, so nothing is cached here.
    return proxyProvideWeightProfileViewModelFactory(module, useCaseProvider.get());
  }

  public static WeightProfileViewModelFactory proxyProvideWeightProfileViewModelFactory(
      WeightProfileModule instance, WeightProfileUseCase useCase) {
    return Preconditions.checkNotNull(
        instance.provideWeightProfileViewModelFactory(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
