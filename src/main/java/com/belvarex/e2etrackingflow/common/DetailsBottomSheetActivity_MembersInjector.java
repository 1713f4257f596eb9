/*
 * Gives a static helper that assigns the given TrackerDateManager to the details bottom sheet
 * activity's trackerDateManager field.
 */
package com.belvarex.e2etrackingflow.common;

import com.belvarex.foundation.manager.TrackerDateManager;

public final class DetailsBottomSheetActivity_MembersInjector {
  public static void injectTrackerDateManager(DetailsBottomSheetActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }
}
