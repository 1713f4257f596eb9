/*
 * Supplies the GlobalTrackingService, which GlobalTrackingModule builds from an
 * AuthRetrofitFactory. The Factory form reads the AuthRetrofitFactory provider at each get. The
 * component instead calls the static method with the factory taken from its AppComponent.
 */
package com.belvarex.tracking.global.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.tracking.global.data.GlobalTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalTrackingModule_ProvideGlobalTrackingServiceFactory
    implements Factory<GlobalTrackingService> {
  private final GlobalTrackingModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public GlobalTrackingModule_ProvideGlobalTrackingServiceFactory(
      GlobalTrackingModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public GlobalTrackingService get() {
    return provideGlobalTrackingService(module, authRetrofitFactoryProvider.get());
  }

  public static GlobalTrackingModule_ProvideGlobalTrackingServiceFactory create(
      GlobalTrackingModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new GlobalTrackingModule_ProvideGlobalTrackingServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static GlobalTrackingService provideGlobalTrackingService(GlobalTrackingModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null service from the module throws a NullPointerException here, so neither path ever
    // hands null to its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalTrackingService(authRetrofitFactory));
  }
}
