/*
 * Supplies the TrackFoodsInterceptor type by resolving a RecentlyTrackedInterceptor, nested in
 * TrackingFlowModule, and passing it to the module's provideTrackFoodsInterceptor. The module
 * method receives the concrete recently-tracked interceptor and returns it under the general
 * interceptor type. The processor factory in this package takes a TrackFoodsInterceptor provider.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.di.TrackingFlowModule.RecentlyTrackedInterceptor;
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingFlowModule_ProvideTrackFoodsInterceptorFactory implements Factory<TrackFoodsInterceptor> {
  private final TrackingFlowModule module;

  private final Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider;

  public TrackingFlowModule_ProvideTrackFoodsInterceptorFactory(TrackingFlowModule module,
      Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider) {
    this.module = module;
    this.recentlyTrackedInterceptorProvider = recentlyTrackedInterceptorProvider;
  }

  /**
   * The concrete interceptor is resolved on each call before the module turns it into the general
   * type, and no result is kept.
   */
  @Override
  public TrackFoodsInterceptor get() {
    return provideTrackFoodsInterceptor(module, recentlyTrackedInterceptorProvider.get());
  }

  public static TrackingFlowModule_ProvideTrackFoodsInterceptorFactory create(
      TrackingFlowModule module,
      Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider) {
    return new TrackingFlowModule_ProvideTrackFoodsInterceptorFactory(module, recentlyTrackedInterceptorProvider);
  }

  /**
   * A null from the module throws NullPointerException here through checkNotNullFromProvides.
   */
  public static TrackFoodsInterceptor provideTrackFoodsInterceptor(TrackingFlowModule module,
      RecentlyTrackedInterceptor recentlyTrackedInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideTrackFoodsInterceptor(recentlyTrackedInterceptor));
  }
}
