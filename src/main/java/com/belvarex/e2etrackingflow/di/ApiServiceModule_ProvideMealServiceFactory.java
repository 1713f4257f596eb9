/*
 * Creates a MealService from an AuthRetrofitFactory and a Moshi instance by calling
 * ApiServiceModule.provideMealService. Both dependencies come through Providers that are read on
 * each get(). This class holds no built service between calls.
 */
package com.belvarex.e2etrackingflow.di;

import com.squareup.moshi.Moshi;
import com.belvarex.e2etrackingflow.data.MealService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideMealServiceFactory implements Factory<MealService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  /**
   * Moshi is passed into the module together with the AuthRetrofitFactory. The MealService binding
   * therefore depends on a Moshi binding existing elsewhere in the graph.
   */
  private final Provider<Moshi> moshiProvider;

  public ApiServiceModule_ProvideMealServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MealService get() {
    // The AuthRetrofitFactory provider is read before the Moshi provider, following Java's
    // left-to-right argument evaluation.
    return provideMealService(module, authRetrofitFactoryProvider.get(), moshiProvider.get());
  }

  public static ApiServiceModule_ProvideMealServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    return new ApiServiceModule_ProvideMealServiceFactory(module, authRetrofitFactoryProvider, moshiProvider);
  }

  public static MealService provideMealService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory, Moshi moshi) {
    // A null return from provideMealService is turned into a NullPointerException rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideMealService(authRetrofitFactory, moshi));
  }
}
