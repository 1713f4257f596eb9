/*
 * Assigns the three dependencies of a FoodSettingsPreferenceFragment straight into its fields: the
 * ViewModelProvider.Factory, Analytics and WeightInDayUtils. Each method sets one field and reads
 * no other, so they can be called in any order.
 */
package com.belvarex.food.settings.ui;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.analytics.Analytics;
import com.belvarex.weightutils.WeightInDayUtils;

public final class FoodSettingsPreferenceFragment_MembersInjector {
  /**
   * The fields are written directly from this class, so they must stay reachable within the
   * package and cannot be private.
   */
  public static void injectViewModelFactory(
      FoodSettingsPreferenceFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(FoodSettingsPreferenceFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectWeightInDayUtils(
      FoodSettingsPreferenceFragment instance, WeightInDayUtils weightInDayUtils) {
    instance.weightInDayUtils = weightInDayUtils;
  }
}
