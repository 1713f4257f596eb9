/*
 * Adapts WaterModule's tracker date manager to a Dagger Factory; both get and the static method
 * delegate to the module and throw NullPointerException if it returns null.
 */
package com.belvarex.water.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaterModule_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
  @Override
  public TrackerDateManager get() {
    return provideTrackerDateManager();
  }

  public static TrackerDateManager provideTrackerDateManager() {
    return Preconditions.checkNotNullFromProvides(WaterModule.provideTrackerDateManager());
  }
}
