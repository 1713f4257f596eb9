/*
 * Calls the module's provideTrackerDateManager and passes the result through Dagger's
 * checkNotNullFromProvides. That check throws if the module returned null, so null never reaches
 * the caller.
 */
package com.belvarex.calendar.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonCalendarModule_ProvideTrackerDateManagerFactory {
  public static TrackerDateManager provideTrackerDateManager(CommonCalendarModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerDateManager());
  }
}
