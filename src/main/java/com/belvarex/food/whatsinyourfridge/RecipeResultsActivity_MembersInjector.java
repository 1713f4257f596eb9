/*
 * Stores a ChipDataHandler and a WIYFSearchAnalytics into the matching fields of a
 * RecipeResultsActivity. Each static method writes one field and checks nothing.
 */
package com.belvarex.food.whatsinyourfridge;

import com.belvarex.food.whatsinyourfridge.domain.WIYFSearchAnalytics;
import com.belvarex.food.whatsinyourfridge.presentation.ChipDataHandler;

public final class RecipeResultsActivity_MembersInjector {
  public static void injectChipDataHandler(
      RecipeResultsActivity instance, ChipDataHandler chipDataHandler) {
    instance.chipDataHandler = chipDataHandler;
  }

  /**
   * The argument goes into the field named sessionSearchAnalytics and overwrites any earlier
   * value.
   */
  public static void injectSessionSearchAnalytics(
      RecipeResultsActivity instance, WIYFSearchAnalytics sessionSearchAnalytics) {
    instance.sessionSearchAnalytics = sessionSearchAnalytics;
  }
}
