/*
 * Sets the Analytics and PersistentPreferencesManager fields of a WeightJourneyFragment by direct
 * assignment. The two methods are independent, and each one overwrites any earlier value without a
 * null check.
 */
package com.belvarex.weight.weightjourney.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

public final class WeightJourneyFragment_MembersInjector {
  public static void injectAnalytics(WeightJourneyFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferencesManager(WeightJourneyFragment instance,
      PersistentPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
