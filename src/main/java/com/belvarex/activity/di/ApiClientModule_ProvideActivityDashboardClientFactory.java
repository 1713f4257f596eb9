/*
 * Dagger factory for ActivityDashboardClient: get pulls an ActivityDashboardService from its
 * provider and passes it to ApiClientModule's provide method. Both fields are final and set once,
 * and no result is cached, so every get calls the provider and the module again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.dashboard.network.ActivityDashboardClient;
import com.belvarex.activity.dashboard.network.ActivityDashboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideActivityDashboardClientFactory implements Factory<ActivityDashboardClient> {
  private final ApiClientModule module;

  private final Provider<ActivityDashboardService> activityDashboardServiceProvider;

  public ApiClientModule_ProvideActivityDashboardClientFactory(ApiClientModule module, Provider<ActivityDashboardService> activityDashboardServiceProvider) {
    this.module = module;
    this.activityDashboardServiceProvider = activityDashboardServiceProvider;
  }

  @Override
  public ActivityDashboardClient get() {
    return proxyProvideActivityDashboardClient(module, activityDashboardServiceProvider.get());
  }

  public static ApiClientModule_ProvideActivityDashboardClientFactory create(ApiClientModule module, Provider<ActivityDashboardService> activityDashboardServiceProvider) {
    return new ApiClientModule_ProvideActivityDashboardClientFactory(module, activityDashboardServiceProvider);
  }

  /**
   * Static form of get that takes the service directly; a null from the module, whose method is
   * not marked nullable, becomes a NullPointerException with the message shown.
   */
  public static ActivityDashboardClient proxyProvideActivityDashboardClient(ApiClientModule instance, ActivityDashboardService activityDashboardService) {
    return Preconditions.checkNotNull(instance.provideActivityDashboardClient(activityDashboardService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
