/*
 * Supplies a TrackerDateManager from the module's companion with no inputs. get() and the static
 * method behave the same, and a null result throws NullPointerException.
 */
package com.belvarex.diabetes.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiabetesModule_Companion_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
  @Override
  public TrackerDateManager get() {
    return provideTrackerDateManager();
  }

  public static TrackerDateManager provideTrackerDateManager() {
    return Preconditions.checkNotNullFromProvides(DiabetesModule.Companion.provideTrackerDateManager());
  }
}
