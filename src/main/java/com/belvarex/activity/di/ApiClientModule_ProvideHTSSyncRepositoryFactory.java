/*
 * Supplies HTSSyncRepository instances by passing a UserPreferencesManager and a
 * HealthTrackingService, each pulled from its provider, to an ApiClientModule. get fetches both
 * inputs and passes them with the module to the static provide method, which calls the module and
 * rejects a null result. The factory stores only the module and the two providers, so every get
 * call builds through the module again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.healthtrackingservice.HealthTrackingService;
import com.belvarex.activity.healthtrackingservice.sync.data.HTSSyncRepository;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideHTSSyncRepositoryFactory implements Factory<HTSSyncRepository> {
  private final ApiClientModule module;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<HealthTrackingService> healthTrackingServiceProvider;

  public ApiClientModule_ProvideHTSSyncRepositoryFactory(ApiClientModule module,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<HealthTrackingService> healthTrackingServiceProvider) {
    this.module = module;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.healthTrackingServiceProvider = healthTrackingServiceProvider;
  }

  @Override
  public HTSSyncRepository get() {
    // Arguments are evaluated left to right, so the preferences manager is fetched before the
    // health tracking service on each call.
    return provideHTSSyncRepository(module, userPreferencesManagerProvider.get(), healthTrackingServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three arguments.
   */
  public static ApiClientModule_ProvideHTSSyncRepositoryFactory create(ApiClientModule module,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<HealthTrackingService> healthTrackingServiceProvider) {
    return new ApiClientModule_ProvideHTSSyncRepositoryFactory(module, userPreferencesManagerProvider, healthTrackingServiceProvider);
  }

  public static HTSSyncRepository provideHTSSyncRepository(ApiClientModule instance,
      UserPreferencesManager userPreferencesManager, HealthTrackingService healthTrackingService) {
    // A null return from the module becomes a NullPointerException here instead of a null
    // repository handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideHTSSyncRepository(userPreferencesManager, healthTrackingService));
  }
}
