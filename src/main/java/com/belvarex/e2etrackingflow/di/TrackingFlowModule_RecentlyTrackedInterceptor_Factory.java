/*
 * Builds a RecentlyTrackedInterceptor by calling its constructor with a
 * RecentTrackedFoodsEventsProvider, with no module involved. create() stores the events provider.
 * get() resolves it and constructs a new interceptor on every call.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.di.TrackingFlowModule.RecentTrackedFoodsEventsProvider;
import com.belvarex.e2etrackingflow.di.TrackingFlowModule.RecentlyTrackedInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingFlowModule_RecentlyTrackedInterceptor_Factory implements Factory<RecentlyTrackedInterceptor> {
  private final Provider<RecentTrackedFoodsEventsProvider> recentTrackedFoodsEventsProvider;

  public TrackingFlowModule_RecentlyTrackedInterceptor_Factory(
      Provider<RecentTrackedFoodsEventsProvider> recentTrackedFoodsEventsProvider) {
    this.recentTrackedFoodsEventsProvider = recentTrackedFoodsEventsProvider;
  }

  /**
   * Resolves the events provider at call time, so the interceptor uses whatever instance that
   * provider returns then.
   */
  @Override
  public RecentlyTrackedInterceptor get() {
    return newInstance(recentTrackedFoodsEventsProvider.get());
  }

  public static TrackingFlowModule_RecentlyTrackedInterceptor_Factory create(
      Provider<RecentTrackedFoodsEventsProvider> recentTrackedFoodsEventsProvider) {
    return new TrackingFlowModule_RecentlyTrackedInterceptor_Factory(recentTrackedFoodsEventsProvider);
  }

  /**
   * For callers that already hold the events provider. There is no null check because a
   * constructor call cannot return null.
   */
  public static RecentlyTrackedInterceptor newInstance(
      RecentTrackedFoodsEventsProvider recentTrackedFoodsEventsProvider) {
    return new RecentlyTrackedInterceptor(recentTrackedFoodsEventsProvider);
  }
}
