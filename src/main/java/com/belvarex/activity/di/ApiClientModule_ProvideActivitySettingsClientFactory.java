/*
 * Dagger factory for ActivitySettingsClient: get reads an ActivitySettingsService from its
 * provider and passes it to ApiClientModule's provide method through the static proxy. Nothing is
 * cached, so each get produces whatever the module returns for a freshly provided service.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.activity.settings.network.ActivitySettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideActivitySettingsClientFactory implements Factory<ActivitySettingsClient> {
  private final ApiClientModule module;

  private final Provider<ActivitySettingsService> activitySettingsServiceProvider;

  public ApiClientModule_ProvideActivitySettingsClientFactory(ApiClientModule module, Provider<ActivitySettingsService> activitySettingsServiceProvider) {
    this.module = module;
    this.activitySettingsServiceProvider = activitySettingsServiceProvider;
  }

  @Override
  public ActivitySettingsClient get() {
    return proxyProvideActivitySettingsClient(module, activitySettingsServiceProvider.get());
  }

  public static ApiClientModule_ProvideActivitySettingsClientFactory create(ApiClientModule module, Provider<ActivitySettingsService> activitySettingsServiceProvider) {
    return new ApiClientModule_ProvideActivitySettingsClientFactory(module, activitySettingsServiceProvider);
  }

  /**
   * Static form of get that takes the service directly; a null from the module's provide method
   * becomes a NullPointerException with the message shown.
   */
  public static ActivitySettingsClient proxyProvideActivitySettingsClient(ApiClientModule instance, ActivitySettingsService activitySettingsService) {
    return Preconditions.checkNotNull(instance.provideActivitySettingsClient(activitySettingsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
