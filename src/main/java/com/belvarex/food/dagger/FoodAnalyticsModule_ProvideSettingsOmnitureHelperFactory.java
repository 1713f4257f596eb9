/*
 * Supplies a SettingsOmnitureHelper to Dagger: get asks the FoodAnalytics provider for an instance
 * and passes it to the module's provideSettingsOmnitureHelper. The result must be non-null, or
 * Preconditions.checkNotNull throws a NullPointerException with the message shown.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.food.settings.SettingsOmnitureHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodAnalyticsModule_ProvideSettingsOmnitureHelperFactory implements Factory<SettingsOmnitureHelper> {
  private final FoodAnalyticsModule module;
  private final Provider<FoodAnalytics> foodAnalyticsProvider;
  
  /**
   * Both arguments are checked only by asserts, which do nothing unless assertions are enabled, so
   * a null may first show up when get is called.
   */
  public FoodAnalyticsModule_ProvideSettingsOmnitureHelperFactory(FoodAnalyticsModule module, Provider<FoodAnalytics> foodAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    assert foodAnalyticsProvider != null;
    this.foodAnalyticsProvider = foodAnalyticsProvider;
  }

  @Override
  public SettingsOmnitureHelper get() {  
    return Preconditions.checkNotNull(
        module.provideSettingsOmnitureHelper(foodAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsOmnitureHelper> create(FoodAnalyticsModule module, Provider<FoodAnalytics> foodAnalyticsProvider) {  
    return new FoodAnalyticsModule_ProvideSettingsOmnitureHelperFactory(module, foodAnalyticsProvider);
  }
}
