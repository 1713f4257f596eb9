/*
 * Supplies a TrackerDateManager without inputs, calling the module's method on every get() and
 * rejecting a null result with a NullPointerException.
 */
package com.belvarex.myday.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDayModule_Companion_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
  @Override
  public TrackerDateManager get() {
    return provideTrackerDateManager();
  }

  public static TrackerDateManager provideTrackerDateManager() {
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideTrackerDateManager());
  }
}
