/*
 * Supplies a FoodTrackingService to a Dagger graph. It resolves three dependencies through their
 * providers and passes them, with the stored module instance, to
 * MealLogModule.provideFoodTrackingService. Each get() asks every provider again and calls the
 * module method again, so this factory keeps no result of its own. A null from the module fails at
 * once instead of being injected.
 */
package com.belvarex.myday.refresh.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.common.requests.RequestJsonAdapter;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.myday.fooddashboard.service.FoodTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MealLogModule_ProvideFoodTrackingServiceFactory implements Factory<FoodTrackingService> {
  private final MealLogModule module;

  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<RequestJsonAdapter> requestJsonAdapterProvider;

  public MealLogModule_ProvideFoodTrackingServiceFactory(MealLogModule module,
      Provider<AuthRetrofitFactory> retrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<RequestJsonAdapter> requestJsonAdapterProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
    this.requestJsonAdapterProvider = requestJsonAdapterProvider;
  }

  @Override
  public FoodTrackingService get() {
    // Providers are resolved in argument order: first the Retrofit factory, then Moshi, then the
    // request adapter.
    return provideFoodTrackingService(module, retrofitFactoryProvider.get(), moshiProvider.get(), requestJsonAdapterProvider.get());
  }

  public static MealLogModule_ProvideFoodTrackingServiceFactory create(MealLogModule module,
      Provider<AuthRetrofitFactory> retrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<RequestJsonAdapter> requestJsonAdapterProvider) {
    return new MealLogModule_ProvideFoodTrackingServiceFactory(module, retrofitFactoryProvider, moshiProvider, requestJsonAdapterProvider);
  }

  /**
   * This static entry point can be used without a factory object; the null check makes a null from
   * the module throw rather than return.
   */
  public static FoodTrackingService provideFoodTrackingService(MealLogModule instance,
      AuthRetrofitFactory retrofitFactory, Moshi moshi, RequestJsonAdapter requestJsonAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideFoodTrackingService(retrofitFactory, moshi, requestJsonAdapter));
  }
}
