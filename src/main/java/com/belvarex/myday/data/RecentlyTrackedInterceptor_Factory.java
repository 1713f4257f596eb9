/*
 * Supplies a fresh RecentlyTrackedInterceptor on each get() call, resolving its
 * RecentTrackedFoodsEventsProvider dependency from the held provider at that moment. create()
 * wraps a provider into a factory, and newInstance() builds directly from a ready instance.
 */
package com.belvarex.myday.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentlyTrackedInterceptor_Factory implements Factory<RecentlyTrackedInterceptor> {
  private final Provider<RecentTrackedFoodsEventsProvider> recentTrackedFoodsEventsProvider;

  public RecentlyTrackedInterceptor_Factory(
      Provider<RecentTrackedFoodsEventsProvider> recentTrackedFoodsEventsProvider) {
    this.recentTrackedFoodsEventsProvider = recentTrackedFoodsEventsProvider;
  }

  @Override
  public RecentlyTrackedInterceptor get() {
    // Resolving inside get() rather than in the constructor puts off obtaining the events provider
    // until an interceptor is actually requested.
    return newInstance(recentTrackedFoodsEventsProvider.get());
  }

  public static RecentlyTrackedInterceptor_Factory create(
      Provider<RecentTrackedFoodsEventsProvider> recentTrackedFoodsEventsProvider) {
    return new RecentlyTrackedInterceptor_Factory(recentTrackedFoodsEventsProvider);
  }

  public static RecentlyTrackedInterceptor newInstance(
      RecentTrackedFoodsEventsProvider recentTrackedFoodsEventsProvider) {
    return new RecentlyTrackedInterceptor(recentTrackedFoodsEventsProvider);
  }
}
