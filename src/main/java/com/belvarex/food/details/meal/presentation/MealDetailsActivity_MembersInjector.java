/*
 * Assigns a MealDetailsActivity's search-click analytics helper, tracking-flow manager, date
 * manager and veggie analytics into its fields, with one static method per field. The methods keep
 * no state of their own and may run in any order. No value is checked, so a null argument leaves a
 * null field, and calling a method again overwrites the earlier value.
 */
package com.belvarex.food.details.meal.presentation;

import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.veggies.VeggieTrackingAnalytics;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;

public final class MealDetailsActivity_MembersInjector {
  /**
   * The activity keeps the exact reference passed in, because nothing is checked or wrapped on the
   * way.
   */
  public static void injectAlgoliaSearchClickAnalyticsHelper(MealDetailsActivity instance,
      AlgoliaSearchClickAnalyticsHelper algoliaSearchClickAnalyticsHelper) {
    instance.algoliaSearchClickAnalyticsHelper = algoliaSearchClickAnalyticsHelper;
  }

  public static void injectConsolidatedTrackingFlowManager(MealDetailsActivity instance,
      ConsolidatedTrackingFlowManager consolidatedTrackingFlowManager) {
    instance.consolidatedTrackingFlowManager = consolidatedTrackingFlowManager;
  }

  public static void injectTrackerDateManager(MealDetailsActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectVeggieTrackingAnalytics(MealDetailsActivity instance,
      VeggieTrackingAnalytics veggieTrackingAnalytics) {
    instance.veggieTrackingAnalytics = veggieTrackingAnalytics;
  }
}
