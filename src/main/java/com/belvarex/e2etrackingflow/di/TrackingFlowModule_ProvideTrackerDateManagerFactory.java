/*
 * Supplies the TrackerDateManager from TrackingFlowModule.provideTrackerDateManager, which takes
 * no arguments, so the factory keeps only the module.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingFlowModule_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
  private final TrackingFlowModule module;

  public TrackingFlowModule_ProvideTrackerDateManagerFactory(TrackingFlowModule module) {
    this.module = module;
  }

  @Override
  public TrackerDateManager get() {
    return provideTrackerDateManager(module);
  }

  public static TrackingFlowModule_ProvideTrackerDateManagerFactory create(
      TrackingFlowModule module) {
    return new TrackingFlowModule_ProvideTrackerDateManagerFactory(module);
  }

  /**
   * The module method is called on every get(). A null result throws NullPointerException through
   * checkNotNullFromProvides.
   */
  public static TrackerDateManager provideTrackerDateManager(TrackingFlowModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTrackerDateManager());
  }
}
