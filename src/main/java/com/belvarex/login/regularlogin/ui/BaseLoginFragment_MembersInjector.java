/*
 * Stores the two fields shared by login fragments. The component calls both, feature manager
 * first, for BaseLoginFragment and for the entry-point and magic-link fragments.
 */
package com.belvarex.login.regularlogin.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.auth.FeatureManager;

public final class BaseLoginFragment_MembersInjector {
  public static void injectFeatureManager(BaseLoginFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectAnalytics(BaseLoginFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
