/*
 * Supplies a BarcodeScannerService by passing an AuthRetrofitFactory from its provider to
 * provideBarcodeScannerService on the stored ApiServiceModule. Construction only records the
 * module and the provider. Each get() resolves the provider again and calls the module method, and
 * the factory keeps no result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.barcodescanner.data.BarcodeScannerService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideBarcodeScannerServiceFactory implements Factory<BarcodeScannerService> {
  /**
   * Every get() and static call made through this factory uses this same module object as the
   * receiver.
   */
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideBarcodeScannerServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public BarcodeScannerService get() {
    return provideBarcodeScannerService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideBarcodeScannerServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideBarcodeScannerServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static BarcodeScannerService provideBarcodeScannerService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module method becomes a NullPointerException here, so it never reaches the
    // class being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeScannerService(authRetrofitFactory));
  }
}
