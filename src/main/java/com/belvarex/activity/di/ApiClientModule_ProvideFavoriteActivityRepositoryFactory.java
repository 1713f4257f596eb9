/*
 * Supplies FavoriteActivityRepository instances by passing a HealthTrackingService from its
 * provider to an ApiClientModule. get fetches the service and delegates to the static provide
 * method, which calls the module and rejects a null result. No result is kept, so every get call
 * runs the module method afresh.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.favorites.network.FavoriteActivityRepository;
import com.belvarex.activity.healthtrackingservice.HealthTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideFavoriteActivityRepositoryFactory implements Factory<FavoriteActivityRepository> {
  private final ApiClientModule module;

  private final Provider<HealthTrackingService> healthTrackingServiceProvider;

  public ApiClientModule_ProvideFavoriteActivityRepositoryFactory(ApiClientModule module,
      Provider<HealthTrackingService> healthTrackingServiceProvider) {
    this.module = module;
    this.healthTrackingServiceProvider = healthTrackingServiceProvider;
  }

  @Override
  public FavoriteActivityRepository get() {
    // A new service is requested from the provider on every call, not once at construction.
    return provideFavoriteActivityRepository(module, healthTrackingServiceProvider.get());
  }

  public static ApiClientModule_ProvideFavoriteActivityRepositoryFactory create(
      ApiClientModule module,
      Provider<HealthTrackingService> healthTrackingServiceProvider) {
    return new ApiClientModule_ProvideFavoriteActivityRepositoryFactory(module, healthTrackingServiceProvider);
  }

  public static FavoriteActivityRepository provideFavoriteActivityRepository(
      ApiClientModule instance, HealthTrackingService healthTrackingService) {
    // This throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteActivityRepository(healthTrackingService));
  }
}
