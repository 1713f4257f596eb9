/*
 * Places a RecipeDetailsActivity's tracking-flow manager, date manager, search-click analytics
 * helper and veggie analytics into its fields, with one static method each. No method depends on
 * another having run first. Each stores its argument unchanged, null included, and a repeated call
 * simply replaces the earlier reference.
 */
package com.belvarex.food.details.recipe.presentation;

import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.food.veggies.VeggieTrackingAnalytics;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;

public final class RecipeDetailsActivity_MembersInjector {
  /**
   * This writes to the field directly, so the field must be reachable from this package and the
   * activity instance must already exist.
   */
  public static void injectConsolidatedTrackingFlowManager(RecipeDetailsActivity instance,
      ConsolidatedTrackingFlowManager consolidatedTrackingFlowManager) {
    instance.consolidatedTrackingFlowManager = consolidatedTrackingFlowManager;
  }

  public static void injectTrackerDateManager(RecipeDetailsActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectAlgoliaSearchClickAnalyticsHelper(RecipeDetailsActivity instance,
      AlgoliaSearchClickAnalyticsHelper algoliaSearchClickAnalyticsHelper) {
    instance.algoliaSearchClickAnalyticsHelper = algoliaSearchClickAnalyticsHelper;
  }

  public static void injectVeggieTrackingAnalytics(RecipeDetailsActivity instance,
      VeggieTrackingAnalytics veggieTrackingAnalytics) {
    instance.veggieTrackingAnalytics = veggieTrackingAnalytics;
  }
}
