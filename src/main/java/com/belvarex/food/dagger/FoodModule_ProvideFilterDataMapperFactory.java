/*
 * Exposes the FilterDataMapper built by FoodModule.provideFilterDataMapper. The method takes no
 * input besides the module. get() routes through the static helper, which rejects a null result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.tracking.search.utils.FilterDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodModule_ProvideFilterDataMapperFactory implements Factory<FilterDataMapper> {
  private final FoodModule module;

  public FoodModule_ProvideFilterDataMapperFactory(FoodModule module) {
    this.module = module;
  }

  @Override
  public FilterDataMapper get() {
    // Nothing is cached, so every call asks the module for a mapper again.
    return provideFilterDataMapper(module);
  }

  public static FoodModule_ProvideFilterDataMapperFactory create(FoodModule module) {
    return new FoodModule_ProvideFilterDataMapperFactory(module);
  }

  public static FilterDataMapper provideFilterDataMapper(FoodModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterDataMapper());
  }
}
