/*
 * Supplies ActivityDashboardRepository instances by passing an ActivityDashboardService and a
 * HealthTrackingService, each pulled from its provider, to an ApiClientModule. get fetches both
 * inputs and hands them with the module to the static provide method, which calls the module and
 * rejects a null result. The factory holds only the module and the two providers, so every get
 * call runs the module method again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.dashboard.domain.ActivityDashboardRepository;
import com.belvarex.activity.dashboard.network.ActivityDashboardService;
import com.belvarex.activity.healthtrackingservice.HealthTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideActivityDashboardRepositoryFactory implements Factory<ActivityDashboardRepository> {
  private final ApiClientModule module;

  private final Provider<ActivityDashboardService> activityDashboardServiceProvider;

  private final Provider<HealthTrackingService> healthTrackingServiceProvider;

  public ApiClientModule_ProvideActivityDashboardRepositoryFactory(ApiClientModule module,
      Provider<ActivityDashboardService> activityDashboardServiceProvider,
      Provider<HealthTrackingService> healthTrackingServiceProvider) {
    this.module = module;
    this.activityDashboardServiceProvider = activityDashboardServiceProvider;
    this.healthTrackingServiceProvider = healthTrackingServiceProvider;
  }

  @Override
  public ActivityDashboardRepository get() {
    // Java evaluates arguments left to right, so the dashboard service provider is asked before
    // the health tracking provider on each call.
    return provideActivityDashboardRepository(module, activityDashboardServiceProvider.get(), healthTrackingServiceProvider.get());
  }

  /**
   * Builds the same object as the constructor.
   */
  public static ApiClientModule_ProvideActivityDashboardRepositoryFactory create(
      ApiClientModule module,
      Provider<ActivityDashboardService> activityDashboardServiceProvider,
      Provider<HealthTrackingService> healthTrackingServiceProvider) {
    return new ApiClientModule_ProvideActivityDashboardRepositoryFactory(module, activityDashboardServiceProvider, healthTrackingServiceProvider);
  }

  public static ActivityDashboardRepository provideActivityDashboardRepository(
      ApiClientModule instance, ActivityDashboardService activityDashboardService,
      HealthTrackingService healthTrackingService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null repository never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDashboardRepository(activityDashboardService, healthTrackingService));
  }
}
