/*
 * Fills the dependencies of a WeightChartViewModel by writing straight to its fields, so those
 * fields must be visible from this package. Each method stands alone and can be called in any
 * order. None of them checks for null, and a field stays unset until its own method runs.
 */
package com.belvarex.weight.weightchart.presentation;

import com.belvarex.datamanager.weight.net.WeightStatsRepository;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;
import com.belvarex.weight.common.IResourceProvider;
import com.belvarex.weight.common.data.WeightRepository;

public final class WeightChartViewModel_MembersInjector {
  /**
   * Overwrites any earlier repository without checking the new value.
   */
  public static void injectWeightRepository(WeightChartViewModel instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }

  public static void injectWeightStatsRepository(WeightChartViewModel instance,
      WeightStatsRepository weightStatsRepository) {
    instance.weightStatsRepository = weightStatsRepository;
  }

  public static void injectUserManager(WeightChartViewModel instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectResourceProvider(WeightChartViewModel instance,
      IResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectRegion(WeightChartViewModel instance, Region region) {
    instance.region = region;
  }
}
