/*
 * Supplies the GlobalTrackingRepository, which GlobalTrackingModule builds from a tracking
 * service, a tracking-pillars cache and the AppComponent. As a Factory it holds one Provider per
 * dependency, pulls all three afresh on every get and passes them to the static method. The
 * component skips the Factory and calls that static method with objects it built itself. In both
 * paths a null repository from the module becomes a NullPointerException.
 */
package com.belvarex.tracking.global.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.tracking.global.data.Cache;
import com.belvarex.tracking.global.data.CacheableTrackingPillars;
import com.belvarex.tracking.global.data.GlobalTrackingRepository;
import com.belvarex.tracking.global.data.GlobalTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory
    implements Factory<GlobalTrackingRepository> {
  private final GlobalTrackingModule module;

  private final Provider<GlobalTrackingService> globalTrackingServiceProvider;

  private final Provider<Cache<CacheableTrackingPillars>> globalTrackingCacheProvider;

  private final Provider<AppComponent> appComponentProvider;

  public GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory(
      GlobalTrackingModule module,
      Provider<GlobalTrackingService> globalTrackingServiceProvider,
      Provider<Cache<CacheableTrackingPillars>> globalTrackingCacheProvider,
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.globalTrackingServiceProvider = globalTrackingServiceProvider;
    this.globalTrackingCacheProvider = globalTrackingCacheProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public GlobalTrackingRepository get() {
    // The providers are read in argument order: service, then cache, then AppComponent. Any
    // failure in one of them happens before the module is called.
    return provideGlobalTrackingRepository$_global_tracking(module, globalTrackingServiceProvider.get(), globalTrackingCacheProvider.get(), appComponentProvider.get());
  }

  public static GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory create(
      GlobalTrackingModule module,
      Provider<GlobalTrackingService> globalTrackingServiceProvider,
      Provider<Cache<CacheableTrackingPillars>> globalTrackingCacheProvider,
      Provider<AppComponent> appComponentProvider) {
    return new GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory(module, globalTrackingServiceProvider, globalTrackingCacheProvider, appComponentProvider);
  }

  /**
   * Both get and the component go through this method, so the module method and this argument list
   * must stay in step for either path to work.
   */
  public static GlobalTrackingRepository provideGlobalTrackingRepository$_global_tracking(
      GlobalTrackingModule instance, GlobalTrackingService globalTrackingService,
      Cache<CacheableTrackingPillars> globalTrackingCache, AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalTrackingRepository$_global_tracking(globalTrackingService, globalTrackingCache, appComponent));
  }
}
