/*
 * Supplies VideoRollAnalytics by fetching the analytics sink, the user UUID and the Application
 * from their providers and passing them to the module. A null result is rejected with
 * NullPointerException.
 */
package com.belvarex.community.studio.dagger;

import android.app.Application;

import com.belvarex.community.studio.videoroll.VideoRollAnalytics;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvideVideoRollAnalyticsFactory implements Factory<VideoRollAnalytics> {
  private StudioModule module;

  private Provider<AbstractAnalytics> analyticsProvider;

  private Provider<String> userUuidProvider;

  private Provider<Application> contextProvider;

  @Override
  public VideoRollAnalytics get() {
    // Argument order matters: the UUID provider's value goes to the module's userUuid parameter,
    // and obtaining it runs the blocking user lookup on every call.
    return proxyProvideVideoRollAnalytics(module, analyticsProvider.get(), userUuidProvider.get(), contextProvider.get());
  }

  public static VideoRollAnalytics proxyProvideVideoRollAnalytics(StudioModule instance, AbstractAnalytics abstractAnalytics, String userId, Application context) {    return Preconditions.checkNotNull(instance.provideVideoRollAnalytics(abstractAnalytics, userId, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
