/*
 * Supplies the tracking-pillars Cache from GlobalTrackingModule, either through a Factory object
 * or through the static provide method that the component calls directly.
 */
package com.belvarex.tracking.global.di;

import com.belvarex.tracking.global.data.Cache;
import com.belvarex.tracking.global.data.CacheableTrackingPillars;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory
    implements Factory<Cache<CacheableTrackingPillars>> {
  private final GlobalTrackingModule module;

  public GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory(
      GlobalTrackingModule module) {
    this.module = module;
  }

  @Override
  public Cache<CacheableTrackingPillars> get() {
    return provideGlobalTrackingCache$_global_tracking(module);
  }

  public static GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory create(
      GlobalTrackingModule module) {
    return new GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory(module);
  }

  /**
   * The module is asked again on every call, so whether callers share one cache depends entirely
   * on what the module returns. A null result throws a NullPointerException.
   */
  public static Cache<CacheableTrackingPillars> provideGlobalTrackingCache$_global_tracking(
      GlobalTrackingModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGlobalTrackingCache$_global_tracking());
  }
}
