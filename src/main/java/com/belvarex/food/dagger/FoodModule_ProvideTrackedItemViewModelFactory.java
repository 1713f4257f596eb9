/*
 * Supplies a TrackedItemViewModel from FoodModule.provideTrackedItemViewModel, which takes no
 * dependencies, so get just forwards to the module through the null-checking proxy.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodModule_ProvideTrackedItemViewModelFactory
    implements Factory<TrackedItemViewModel> {
  private FoodModule module;

  public FoodModule_ProvideTrackedItemViewModelFactory(FoodModule module) {
    this.module = module;
  }

  @Override
  public TrackedItemViewModel get() {
    return proxyProvideTrackedItemViewModel(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static TrackedItemViewModel proxyProvideTrackedItemViewModel(FoodModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTrackedItemViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
