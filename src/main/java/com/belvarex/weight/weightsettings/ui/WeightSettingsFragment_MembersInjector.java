/*
 * Sets the fragment's injected fields, with one static method per service that writes it directly
 * into the instance.
 */
package com.belvarex.weight.weightsettings.ui;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.localization.Region;
import com.belvarex.weight.common.service.CmxWeightService;

import dagger.MembersInjector;

public final class WeightSettingsFragment_MembersInjector implements MembersInjector<WeightSettingsFragment> {
  /**
   * Each method assigns a package-private field, so this class must stay in the fragment's
   * package.
   */
  public static void injectCmxWeightService(WeightSettingsFragment instance, CmxWeightService cmxWeightService) {
    instance.cmxWeightService = cmxWeightService;
  }

  public static void injectFeatureManager(WeightSettingsFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectUserManager(WeightSettingsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectRegion(WeightSettingsFragment instance, Region region) {
    instance.region = region;
  }

  @Override public void injectMembers(WeightSettingsFragment instance) {
  }
}
