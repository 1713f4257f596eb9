/*
 * Lets Dagger obtain AbstractAnalytics by calling the module's provideAbstractAnalytics on every
 * get, with no provider inputs of its own. Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the message shown, and create is the static way to build the
 * factory.
 */
package com.belvarex.food.dagger;

import com.belvarex.foundation.analytics.AbstractAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodAnalyticsModule_ProvideAbstractAnalyticsFactory implements Factory<AbstractAnalytics> {
  private final FoodAnalyticsModule module;
  
  public FoodAnalyticsModule_ProvideAbstractAnalyticsFactory(FoodAnalyticsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AbstractAnalytics get() {  
    return Preconditions.checkNotNull(
        module.provideAbstractAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AbstractAnalytics> create(FoodAnalyticsModule module) {  
    return new FoodAnalyticsModule_ProvideAbstractAnalyticsFactory(module);
  }
}
