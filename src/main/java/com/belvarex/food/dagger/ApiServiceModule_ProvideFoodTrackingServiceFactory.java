/*
 * Supplies a FoodTrackingService by resolving an AuthRetrofitFactory, a Moshi instance and a
 * RequestJsonAdapter and passing all three to provideFoodTrackingService on the stored
 * ApiServiceModule. The constructor and create() only record the providers. Each get() resolves
 * all three again and calls the module method once, so the factory keeps no result.
 */
package com.belvarex.food.dagger;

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
   * The RequestJsonAdapter goes to the module alongside the Moshi instance, as a separate
   * argument.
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
    // Providers are asked left to right: authRetrofitFactory, then moshi, then requestJsonAdapter.
    // If one throws, the providers after it are not asked and the module is not called.
    return provideFoodTrackingService(module, authRetrofitFactoryProvider.get(), moshiProvider.get(), requestJsonAdapterProvider.get());
  }

  public static ApiServiceModule_ProvideFoodTrackingServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<RequestJsonAdapter> requestJsonAdapterProvider) {
    return new ApiServiceModule_ProvideFoodTrackingServiceFactory(module, authRetrofitFactoryProvider, moshiProvider, requestJsonAdapterProvider);
  }

  public static FoodTrackingService provideFoodTrackingService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory, Moshi moshi, RequestJsonAdapter requestJsonAdapter) {
    // The three values go to the module unchanged; a null service is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodTrackingService(authRetrofitFactory, moshi, requestJsonAdapter));
  }
}
