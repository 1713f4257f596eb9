/*
 * Dependency-free factory for IafAnalyticsTracking. create returns one lazily built shared
 * factory, while get and newInstance construct a new IafAnalyticsTracking on every call.
 */
package com.belvarex.growth.iaf.analytics;

import dagger.internal.Factory;

public final class IafAnalyticsTracking_Factory implements Factory<IafAnalyticsTracking> {
  @Override
  public IafAnalyticsTracking get() {
    return newInstance();
  }

  public static IafAnalyticsTracking_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IafAnalyticsTracking newInstance() {
    return new IafAnalyticsTracking();
  }

  private static final class InstanceHolder {
    private static final IafAnalyticsTracking_Factory INSTANCE = new IafAnalyticsTracking_Factory();
  }
}
