/*
 * Gives a static helper that writes the passed TrackerDateManager into the trackerDateManager
 * field of the E2E recipe details activity.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation;

import com.belvarex.foundation.manager.TrackerDateManager;

public final class E2ERecipeDetailsActivity_MembersInjector {
  public static void injectTrackerDateManager(E2ERecipeDetailsActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }
}
