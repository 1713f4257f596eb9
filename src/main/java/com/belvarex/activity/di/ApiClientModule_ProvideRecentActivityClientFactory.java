/*
 * Dagger factory for RecentActivityClient: get reads a RecentActivityService from its provider and
 * passes it to ApiClientModule's provide method through the static proxy. Both fields are final
 * and set once, and no result is cached, so every get calls the provider and the module again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.recents.network.RecentActivityClient;
import com.belvarex.activity.recents.network.RecentActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideRecentActivityClientFactory implements Factory<RecentActivityClient> {
  private final ApiClientModule module;

  private final Provider<RecentActivityService> recentActivityServiceProvider;

  public ApiClientModule_ProvideRecentActivityClientFactory(ApiClientModule module, Provider<RecentActivityService> recentActivityServiceProvider) {
    this.module = module;
    this.recentActivityServiceProvider = recentActivityServiceProvider;
  }

  @Override
  public RecentActivityClient get() {
    return proxyProvideRecentActivityClient(module, recentActivityServiceProvider.get());
  }

  public static ApiClientModule_ProvideRecentActivityClientFactory create(ApiClientModule module, Provider<RecentActivityService> recentActivityServiceProvider) {
    return new ApiClientModule_ProvideRecentActivityClientFactory(module, recentActivityServiceProvider);
  }

  /**
   * Static form of get that takes the service directly; a null from the module's provide method
   * becomes a NullPointerException with the message shown.
   */
  public static RecentActivityClient proxyProvideRecentActivityClient(ApiClientModule instance, RecentActivityService recentActivityService) {
    return Preconditions.checkNotNull(instance.provideRecentActivityClient(recentActivityService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
