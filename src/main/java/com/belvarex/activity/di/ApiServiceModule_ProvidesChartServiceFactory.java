/*
 * Supplies ChartService instances. get fetches an AuthRetrofitFactory from its provider and passes
 * it to the ApiServiceModule's providesChartService. The static method rejects a null result, and
 * no instance is kept, so each get call runs the module method again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.chart.data.service.ChartService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvidesChartServiceFactory implements Factory<ChartService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvidesChartServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public ChartService get() {
    // The provider is asked on every call rather than once at construction.
    return providesChartService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvidesChartServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvidesChartServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static ChartService providesChartService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesChartService(authRetrofitFactory));
  }
}
