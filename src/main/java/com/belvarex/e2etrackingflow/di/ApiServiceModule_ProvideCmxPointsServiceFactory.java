/*
 * Supplies a PointsService by handing the current AuthRetrofitFactory to
 * ApiServiceModule.provideCmxPointsService. The module instance is fixed when the factory is
 * built, but the AuthRetrofitFactory is fetched through its Provider on every get(). Nothing is
 * cached here, so each get() builds its result anew.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.calculator.data.services.PointsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideCmxPointsServiceFactory implements Factory<PointsService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideCmxPointsServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public PointsService get() {
    // Resolving the provider here rather than in the constructor means the AuthRetrofitFactory is
    // only obtained when a PointsService is actually requested.
    return provideCmxPointsService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideCmxPointsServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideCmxPointsServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static PointsService provideCmxPointsService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCmxPointsService(authRetrofitFactory));
  }
}
