/*
 * Supplies a FoodScannerService by resolving an AuthRetrofitFactory and passing it to
 * provideFoodScannerService on the stored ApiServiceModule. The constructor and create() store
 * their inputs and resolve nothing. Every get() fetches the provider's value again and makes
 * exactly one module call, and the factory keeps no result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.crowdsource.data.FoodScannerService;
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
    // The provider is asked before the module method runs, so a failure while building the
    // AuthRetrofitFactory stops get() before any service exists.
    return provideFoodScannerService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoodScannerServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoodScannerServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoodScannerService provideFoodScannerService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // Converts a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodScannerService(authRetrofitFactory));
  }
}
