/*
 * Builds a FoodScannerService by resolving an AuthRetrofitFactory through its Provider and passing
 * it to ApiServiceModule.provideFoodScannerService. create() and the constructor only store
 * references. All the work, and any failure, happens when get() is called.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.scannedfoods.service.FoodScannerService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodScannerServiceFactory implements Factory<FoodScannerService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoodScannerServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodScannerService get() {
    // Java evaluates authRetrofitFactoryProvider.get() before the static helper runs, so a failure
    // in that provider surfaces here, before the module is ever called.
    return provideFoodScannerService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodScannerServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoodScannerServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodScannerService provideFoodScannerService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // The static helper lets other wiring call the module with an already resolved
    // AuthRetrofitFactory. It still enforces the non-null result through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodScannerService(authRetrofitFactory));
  }
}
