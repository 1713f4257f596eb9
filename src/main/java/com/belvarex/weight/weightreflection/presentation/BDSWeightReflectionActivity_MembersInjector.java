/*
 * Stores the given TrackerDateManager in the BDSWeightReflectionActivity field by direct
 * assignment, replacing any earlier value without a null check.
 */
package com.belvarex.weight.weightreflection.presentation;

import com.belvarex.foundation.manager.TrackerDateManager;

public final class BDSWeightReflectionActivity_MembersInjector {
  public static void injectTrackerDateManager(BDSWeightReflectionActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }
}
