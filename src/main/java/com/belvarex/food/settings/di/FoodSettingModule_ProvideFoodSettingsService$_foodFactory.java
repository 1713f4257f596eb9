/*
 * Builds the FoodSettingsService from an AuthRetrofitFactory by delegating to FoodSettingModule.
 * The class only holds that static call.
 */
package com.belvarex.food.settings.di;

import com.belvarex.food.settings.data.FoodSettingsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FoodSettingModule_ProvideFoodSettingsService$_foodFactory implements Factory<FoodSettingsService> {
  public static FoodSettingsService provideFoodSettingsService$_food(
      AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module method ends here in a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(FoodSettingModule.provideFoodSettingsService$_food(authRetrofitFactory));
  }
}
