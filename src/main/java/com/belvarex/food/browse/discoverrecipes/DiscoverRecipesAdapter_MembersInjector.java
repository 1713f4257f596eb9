/*
 * Static setters that give a DiscoverRecipesAdapter its view-holder factory and Analytics by
 * direct field assignment; the two calls are independent and can run in either order.
 */
package com.belvarex.food.browse.discoverrecipes;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.DiscoverRecipesViewHolderFactory;

public final class DiscoverRecipesAdapter_MembersInjector {
  public static void injectViewHolderFactory(DiscoverRecipesAdapter instance,
      DiscoverRecipesViewHolderFactory viewHolderFactory) {
    instance.viewHolderFactory = viewHolderFactory;
  }

  public static void injectAnalytics(DiscoverRecipesAdapter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
