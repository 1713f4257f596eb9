/*
 * Supplies VideoAnalytics by passing the AuthRetrofitFactory from its provider to the module. A
 * null result is rejected with NullPointerException.
 */
package com.belvarex.community.studio.dagger;

import com.belvarex.community.studio.analytics.VideoAnalytics;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvideVideoAnalyticsFactory implements Factory<VideoAnalytics> {
  private StudioModule module;

  private Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  @Override
  public VideoAnalytics get() {
    // Each call creates a new OPRAH service and a new VideoAnalytics, since nothing is cached
    // here.
    return proxyProvideVideoAnalytics(module, retrofitFactoryProvider.get());
  }

  public static VideoAnalytics proxyProvideVideoAnalytics(
      StudioModule instance, AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideVideoAnalytics(authRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
