/*
 * Writes dependencies straight into an AssessmentDeepLinkActivity's fields, one static method per
 * field; neither method checks for null, and callers may run them in any order.
 */
package com.belvarex.growth.accountrecovery.deeplink.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.auth.FeatureManager;

public final class AssessmentDeepLinkActivity_MembersInjector {
  public static void injectFeatureManager(AssessmentDeepLinkActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectAnalytics(AssessmentDeepLinkActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
