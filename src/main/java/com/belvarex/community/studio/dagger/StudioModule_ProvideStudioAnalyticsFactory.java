/*
 * Supplies StudioAnalytics by fetching all five dependencies from their providers and handing them
 * to the module, which decides from the STUDIO_ANALYTICS flag whether to build one.
 */
package com.belvarex.community.studio.dagger;

import android.app.Application;

import com.belvarex.community.studio.analytics.StudioAnalytics;
import com.belvarex.community.studio.analytics.client.StudioAnalyticsClient;
import com.belvarex.community.studio.videoroll.VideoRollAnalytics;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudioModule_ProvideStudioAnalyticsFactory implements Factory<StudioAnalytics> {
  private StudioModule module;

  private Provider<Application> contextProvider;

  private Provider<FeatureManager> featureManagerProvider;

  private Provider<String> userUuidProvider;

  private Provider<VideoRollAnalytics> videoRollAnalyticsProvider;

  private Provider<StudioAnalyticsClient> studioAnalyticsClientProvider;

  @Override
  public StudioAnalytics get() {
    // All providers are called before the module checks the flag, so each get runs the blocking
    // UUID lookup and builds VideoRollAnalytics and a client even when the result is null.
    return proxyProvideStudioAnalytics(
        module,
        contextProvider.get(),
        featureManagerProvider.get(),
        userUuidProvider.get(),
        videoRollAnalyticsProvider.get(),
        studioAnalyticsClientProvider.get());
  }

  public static StudioAnalytics proxyProvideStudioAnalytics(
      StudioModule instance,
      Application context,
      FeatureManager featureManager,
      String userUuid,
      VideoRollAnalytics videoRollAnalytics,
      StudioAnalyticsClient studioAnalyticsClient) {
    // There is no checkNotNull here, unlike the other factories, because the provider method is
    // @Nullable; a null passes straight through to the injection site.
    return instance.provideStudioAnalytics(
        context, featureManager, userUuid, videoRollAnalytics, studioAnalyticsClient);
  }
}
