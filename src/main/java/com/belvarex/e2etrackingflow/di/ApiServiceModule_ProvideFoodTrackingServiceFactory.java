/*
 * Supplies a FoodTrackingService by collecting three dependencies from Providers, an
 * AuthRetrofitFactory, a Moshi instance and a RequestJsonAdapter, and passing them to
 * ApiServiceModule.provideFoodTrackingService. The module is held directly, while each dependency
 * is looked up fresh on every get(). The result is null-checked before it is returned.
 */
package com.belvarex.e2etrackingflow.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.common.requests.RequestJsonAdapter;
import com.belvarex.food.common.service.FoodTrackingService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodTrackingServiceFactory implements Factory<FoodTrackingService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * This adapter is handed to the module alongside Moshi. How the two combine is decided inside
   * provideFoodTrackingService, not in this class.
   */
  private final Provider<RequestJsonAdapter> requestJsonAdapterProvider;

  public ApiServiceModule_ProvideFoodTrackingServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<RequestJsonAdapter> requestJsonAdapterProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
    this.requestJsonAdapterProvider = requestJsonAdapterProvider;
  }

  @Override
  public FoodTrackingService get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order
    // AuthRetrofitFactory, Moshi, RequestJsonAdapter. An exception from an earlier provider stops
    // the later ones from being called.
    return provideFoodTrackingService(module, authRetrofitFactoryProvider.get(), moshiProvider.get(), requestJsonAdapterProvider.get());
  }

  public static ApiServiceModule_ProvideFoodTrackingServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<RequestJsonAdapter> requestJsonAdapterProvider) {
    // Argument order must match the constructor's parameter order. Because the last two providers
    // have different generic types, a swap would not compile.
    return new ApiServiceModule_ProvideFoodTrackingServiceFactory(module, authRetrofitFactoryProvider, moshiProvider, requestJsonAdapterProvider);
  }

  public static FoodTrackingService provideFoodTrackingService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory, Moshi moshi,
      RequestJsonAdapter requestJsonAdapter) {
    // The three values are forwarded in the same positional order the module method declares. A
    // null result raises NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodTrackingService(authRetrofitFactory, moshi, requestJsonAdapter));
  }
}
