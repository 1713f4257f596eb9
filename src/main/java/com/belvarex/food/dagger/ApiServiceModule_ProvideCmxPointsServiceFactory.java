/*
 * Supplies a PointsService by passing a resolved AuthRetrofitFactory to provideCmxPointsService on
 * the stored ApiServiceModule. The constructor and create() only record their inputs. Each get()
 * resolves the provider and calls the module method once, with nothing cached in the factory.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.points.service.PointsService;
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
    // The AuthRetrofitFactory is fetched on every call, so the provider's own binding decides
    // whether it is shared or rebuilt.
    return provideCmxPointsService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideCmxPointsServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideCmxPointsServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static PointsService provideCmxPointsService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // A null from provideCmxPointsService is rejected with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCmxPointsService(authRetrofitFactory));
  }
}
