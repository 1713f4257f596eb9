/*
 * Supplies the TrackFoodsInterceptor binding by resolving a RecentlyTrackedInterceptor and passing
 * it to the module's method. Requests for the general interceptor type are therefore answered from
 * the recently tracked interceptor.
 */
package com.belvarex.myday.di;

import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;
import com.belvarex.myday.data.RecentlyTrackedInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory implements Factory<TrackFoodsInterceptor> {
  private final Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider;

  public MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory(
      Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider) {
    this.recentlyTrackedInterceptorProvider = recentlyTrackedInterceptorProvider;
  }

  @Override
  public TrackFoodsInterceptor get() {
    // The concrete interceptor is resolved from its provider on each call, before the module
    // method runs.
    return provideTrackFoodsInterceptor(recentlyTrackedInterceptorProvider.get());
  }

  public static MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory create(
      Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider) {
    return new MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory(recentlyTrackedInterceptorProvider);
  }

  public static TrackFoodsInterceptor provideTrackFoodsInterceptor(
      RecentlyTrackedInterceptor recentlyTrackedInterceptor) {
    // A null from the module method throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideTrackFoodsInterceptor(recentlyTrackedInterceptor));
  }
}
