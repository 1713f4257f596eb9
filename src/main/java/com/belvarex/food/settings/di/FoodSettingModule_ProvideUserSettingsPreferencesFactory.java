/*
 * Supplies UserSettingsPreferences, built by FoodSettingModule from the application Context and
 * the UserManager, and refuses a null result.
 */
package com.belvarex.food.settings.di;

import android.content.Context;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.weight.weighinday.UserSettingsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FoodSettingModule_ProvideUserSettingsPreferencesFactory implements Factory<UserSettingsPreferences> {
  /**
   * Nothing is cached here, so each call asks the module again with the same two arguments in
   * order.
   */
  public static UserSettingsPreferences provideUserSettingsPreferences(Context appContext,
      UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(FoodSettingModule.provideUserSettingsPreferences(appContext, userManager));
  }
}
