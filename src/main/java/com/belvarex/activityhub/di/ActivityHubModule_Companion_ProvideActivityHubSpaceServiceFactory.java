/*
 * Supplies ActivityHubSpaceService by passing an AuthRetrofitFactory from its provider to the
 * companion object of ActivityHubModule, then null-checking what comes back.
 */
package com.belvarex.activityhub.di;

import com.belvarex.activityhub.data.service.ActivityHubSpaceService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityHubModule_Companion_ProvideActivityHubSpaceServiceFactory implements Factory<ActivityHubSpaceService> {
  /**
   * Consulted anew on every get(), and no service is cached in this class.
   */
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public ActivityHubModule_Companion_ProvideActivityHubSpaceServiceFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public ActivityHubSpaceService get() {
    return provideActivityHubSpaceService(retrofitFactoryProvider.get());
  }

  public static ActivityHubSpaceService provideActivityHubSpaceService(
      AuthRetrofitFactory retrofitFactory) {
    // The call goes through ActivityHubModule.Companion, and a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ActivityHubModule.Companion.provideActivityHubSpaceService(retrofitFactory));
  }
}
