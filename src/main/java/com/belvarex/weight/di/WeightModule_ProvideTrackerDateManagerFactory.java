/*
 * Gets a TrackerDateManager from WeightModule's provideTrackerDateManager, which takes no
 * arguments.
 */
package com.belvarex.weight.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightModule_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
  public static TrackerDateManager provideTrackerDateManager(WeightModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerDateManager());
  }
}
