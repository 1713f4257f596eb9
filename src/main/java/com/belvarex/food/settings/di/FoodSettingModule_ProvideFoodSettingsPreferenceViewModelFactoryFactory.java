/*
 * Turns a FoodSettingsPreferenceViewModel into the ViewModelProvider.Factory that creates it by
 * handing it to FoodSettingModule, and it rejects a null result.
 */
package com.belvarex.food.settings.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.food.settings.ui.FoodSettingsPreferenceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FoodSettingModule_ProvideFoodSettingsPreferenceViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFoodSettingsPreferenceViewModelFactory(
      FoodSettingsPreferenceViewModel foodSettingsPreferenceViewModel) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null factory.
    return Preconditions.checkNotNullFromProvides(FoodSettingModule.provideFoodSettingsPreferenceViewModelFactory(foodSettingsPreferenceViewModel));
  }
}
