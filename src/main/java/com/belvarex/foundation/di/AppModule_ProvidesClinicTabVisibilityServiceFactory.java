/*
 * Creates a ClinicTabVisibilityService by passing an AuthRetrofitFactory to
 * AppModule.providesClinicTabVisibilityService. This is the network side of clinic tab visibility,
 * and it uses AuthRetrofitFactory, whereas the phone-number API uses ElevatedLoginRetrofitFactory.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.plugin.clinictabvisibility.api.ClinicTabVisibilityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesClinicTabVisibilityServiceFactory
    implements Factory<ClinicTabVisibilityService> {
  private final AppModule module;

  /**
   * Holds the provider rather than the factory itself, so the retrofit factory is resolved at each
   * get.
   */
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public AppModule_ProvidesClinicTabVisibilityServiceFactory(AppModule module,
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public ClinicTabVisibilityService get() {
    // get goes through the static method, so both ways of obtaining the service share one null
    // check.
    return providesClinicTabVisibilityService(module, retrofitFactoryProvider.get());
  }

  public static AppModule_ProvidesClinicTabVisibilityServiceFactory create(AppModule module,
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    return new AppModule_ProvidesClinicTabVisibilityServiceFactory(module, retrofitFactoryProvider);
  }

  public static ClinicTabVisibilityService providesClinicTabVisibilityService(AppModule instance,
      AuthRetrofitFactory retrofitFactory) {
    // NullPointerException is thrown here if the module yields no service.
    return Preconditions.checkNotNullFromProvides(instance.providesClinicTabVisibilityService(retrofitFactory));
  }
}
