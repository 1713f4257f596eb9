/*
 * Static setters that place Analytics and a TrackerDateManager into a DiscoverRecipesActivity's
 * fields.
 */
package com.belvarex.food.browse.discoverrecipes;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.manager.TrackerDateManager;

public final class DiscoverRecipesActivity_MembersInjector {
  /**
   * The target fields must be visible within this package, since this class assigns them directly.
   */
  public static void injectAnalytics(DiscoverRecipesActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectTrackerDateManager(DiscoverRecipesActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }
}
