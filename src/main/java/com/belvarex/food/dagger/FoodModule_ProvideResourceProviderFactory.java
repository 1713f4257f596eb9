/*
 * Supplies a ResourceProvider by passing the Application to FoodModule.provideResourceProvider.
 * The Application is resolved from its provider when get() runs, and the static helper null-checks
 * the module's result.
 */
package com.belvarex.food.dagger;

import android.app.Application;

import com.belvarex.food.common.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final FoodModule module;

  /**
   * Kept as a provider, so constructing or creating this factory never resolves the Application.
   */
  private final Provider<Application> applicationProvider;

  public FoodModule_ProvideResourceProviderFactory(FoodModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceProvider get() {
    // Each call resolves the Application again and invokes the module again, because this factory
    // caches nothing.
    return provideResourceProvider(module, applicationProvider.get());
  }

  public static FoodModule_ProvideResourceProviderFactory create(FoodModule module,
      Provider<Application> applicationProvider) {
    return new FoodModule_ProvideResourceProviderFactory(module, applicationProvider);
  }

  public static ResourceProvider provideResourceProvider(FoodModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(application));
  }
}
