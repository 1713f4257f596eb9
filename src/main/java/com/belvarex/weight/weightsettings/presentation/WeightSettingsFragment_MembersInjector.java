/*
 * Assigns the WeightInDayUtils dependency straight into the WeightSettingsFragment field, with no
 * null check and overwriting any earlier value.
 */
package com.belvarex.weight.weightsettings.presentation;

import com.belvarex.weightutils.WeightInDayUtils;

public final class WeightSettingsFragment_MembersInjector {
  public static void injectWeightInDayUtils(WeightSettingsFragment instance,
      WeightInDayUtils weightInDayUtils) {
    instance.weightInDayUtils = weightInDayUtils;
  }
}
