/*
 * Obtains a ProfileService from an AuthRetrofitFactory through FoodSettingModule, with the same
 * null check as the other module helpers in this package.
 */
package com.belvarex.food.settings.di;

import com.belvarex.food.settings.data.ProfileService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FoodSettingModule_ProvideProfileService$_foodFactory implements Factory<ProfileService> {
  public static ProfileService provideProfileService$_food(
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(FoodSettingModule.provideProfileService$_food(authRetrofitFactory));
  }
}
