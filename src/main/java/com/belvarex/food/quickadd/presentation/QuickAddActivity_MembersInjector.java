/*
 * Fills three fields of a QuickAddActivity: a date manager, a tracking flow manager and analytics.
 * The setters are independent and each writes one field.
 */
package com.belvarex.food.quickadd.presentation;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.foundation.manager.TrackerDateManager;

public final class QuickAddActivity_MembersInjector {
  public static void injectTrackerDateManager(QuickAddActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectConsolidatedTrackingFlowManager(QuickAddActivity instance,
      ConsolidatedTrackingFlowManager consolidatedTrackingFlowManager) {
    instance.consolidatedTrackingFlowManager = consolidatedTrackingFlowManager;
  }

  /**
   * Assigns analytics directly, so null passes through unchanged and a second call overwrites the
   * first value.
   */
  public static void injectAnalytics(QuickAddActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
