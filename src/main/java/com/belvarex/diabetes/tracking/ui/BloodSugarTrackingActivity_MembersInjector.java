/*
 * Gives a static helper that sets the blood sugar tracking activity's trackerDateManager field to
 * the reference it is passed.
 */
package com.belvarex.diabetes.tracking.ui;

import com.belvarex.foundation.manager.TrackerDateManager;

public final class BloodSugarTrackingActivity_MembersInjector {
  public static void injectTrackerDateManager(BloodSugarTrackingActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }
}
