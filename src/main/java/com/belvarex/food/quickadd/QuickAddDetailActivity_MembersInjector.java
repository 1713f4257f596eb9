/*
 * Sets the tracking manager and the date manager on a QuickAddDetailActivity through two separate
 * static setters that share no state.
 */
package com.belvarex.food.quickadd;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.foundation.manager.TrackerDateManager;

public final class QuickAddDetailActivity_MembersInjector {
  public static void injectModelManagerTracking(QuickAddDetailActivity instance,
      ModelManagerTracking modelManagerTracking) {
    instance.modelManagerTracking = modelManagerTracking;
  }

  /**
   * The date manager is stored unchecked, and a repeated call replaces it.
   */
  public static void injectTrackerDateManager(QuickAddDetailActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }
}
