/*
 * Creates RecentTrackedFoodsEventsProvider instances by calling its no-argument constructor
 * directly instead of going through a module method.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.di.TrackingFlowModule.RecentTrackedFoodsEventsProvider;

import dagger.internal.Factory;

public final class TrackingFlowModule_RecentTrackedFoodsEventsProvider_Factory implements Factory<RecentTrackedFoodsEventsProvider> {
  @Override
  public RecentTrackedFoodsEventsProvider get() {
    return newInstance();
  }

  /**
   * The factory has no fields, so one shared instance serves every caller, but each get() on it
   * still constructs a new events provider.
   */
  public static TrackingFlowModule_RecentTrackedFoodsEventsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecentTrackedFoodsEventsProvider newInstance() {
    return new RecentTrackedFoodsEventsProvider();
  }

  /**
   * The holder class creates the shared factory lazily, on the first create() call, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final TrackingFlowModule_RecentTrackedFoodsEventsProvider_Factory INSTANCE = new TrackingFlowModule_RecentTrackedFoodsEventsProvider_Factory();
  }
}
