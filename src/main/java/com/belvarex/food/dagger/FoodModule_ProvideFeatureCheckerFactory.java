/*
 * Supplies a FeatureChecker by passing the Application to FoodModule.provideFeatureChecker. The
 * Application is resolved from its provider when get() runs, and the static helper null-checks the
 * module's result.
 */
package com.belvarex.food.dagger;

import android.app.Application;

import com.belvarex.food.bdsbarcodescanner.utils.FeatureChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideFeatureCheckerFactory implements Factory<FeatureChecker> {
  private final FoodModule module;

  /**
   * Kept as a provider, so constructing or creating this factory never resolves the Application.
   */
  private final Provider<Application> applicationProvider;

  public FoodModule_ProvideFeatureCheckerFactory(FoodModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeatureChecker get() {
    // No result is stored, so each call resolves the Application and invokes the module again.
    return provideFeatureChecker(module, applicationProvider.get());
  }

  public static FoodModule_ProvideFeatureCheckerFactory create(FoodModule module,
      Provider<Application> applicationProvider) {
    return new FoodModule_ProvideFeatureCheckerFactory(module, applicationProvider);
  }

  public static FeatureChecker provideFeatureChecker(FoodModule instance, Application application) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureChecker(application));
  }
}
