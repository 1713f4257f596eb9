/*
 * Exposes the TimeProvider built by FoodModule.provideTimeProvider. The method needs nothing but
 * the module instance. get() delegates to the static helper, which null-checks the result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.bdsbarcodescanner.utils.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  private final FoodModule module;

  public FoodModule_ProvideTimeProviderFactory(FoodModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    // Every call asks the module again; this factory keeps no instance.
    return provideTimeProvider(module);
  }

  public static FoodModule_ProvideTimeProviderFactory create(FoodModule module) {
    return new FoodModule_ProvideTimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(FoodModule instance) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
