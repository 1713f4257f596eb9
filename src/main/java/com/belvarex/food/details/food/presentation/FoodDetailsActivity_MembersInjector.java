/*
 * Assigns a FoodDetailsActivity's tracking-flow manager, date manager, search-click analytics
 * helper and veggie analytics straight into its fields, with one static method per field. The
 * methods share no state and need no set order. Each one writes whatever it receives, null
 * included, and a second call replaces the earlier value.
 */
package com.belvarex.food.details.food.presentation;

import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.veggies.VeggieTrackingAnalytics;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;

public final class FoodDetailsActivity_MembersInjector {
  /**
   * This assigns the field directly, so the target field must be visible from this package.
   */
  public static void injectConsolidatedTrackingFlowManager(FoodDetailsActivity instance,
      ConsolidatedTrackingFlowManager consolidatedTrackingFlowManager) {
    instance.consolidatedTrackingFlowManager = consolidatedTrackingFlowManager;
  }

  public static void injectTrackerDateManager(FoodDetailsActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectAlgoliaSearchClickAnalyticsHelper(FoodDetailsActivity instance,
      AlgoliaSearchClickAnalyticsHelper algoliaSearchClickAnalyticsHelper) {
    instance.algoliaSearchClickAnalyticsHelper = algoliaSearchClickAnalyticsHelper;
  }

  public static void injectVeggieTrackingAnalytics(FoodDetailsActivity instance,
      VeggieTrackingAnalytics veggieTrackingAnalytics) {
    instance.veggieTrackingAnalytics = veggieTrackingAnalytics;
  }
}
