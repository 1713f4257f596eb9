/*
 * Dagger factory that builds VideoConferenceAnalyticsObserver instances from a Provider of
 * Analytics. Each get() resolves Analytics from the provider and passes it to newInstance, so
 * every call returns a new observer. Any single-instance behaviour must come from whoever wraps
 * this factory.
 */
package com.belvarex.videoconference;

import com.belvarex.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoConferenceAnalyticsObserver_Factory implements Factory<VideoConferenceAnalyticsObserver> {
  private final Provider<Analytics> analyticsProvider;

  public VideoConferenceAnalyticsObserver_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public VideoConferenceAnalyticsObserver get() {
    return newInstance(analyticsProvider.get());
  }

  public static VideoConferenceAnalyticsObserver_Factory create(Provider<Analytics> analyticsProvider) {
    return new VideoConferenceAnalyticsObserver_Factory(analyticsProvider);
  }

  /**
   * Static path for building an observer from an Analytics value that has already been resolved,
   * skipping the provider.
   */
  public static VideoConferenceAnalyticsObserver newInstance(Analytics analytics) {
    return new VideoConferenceAnalyticsObserver(analytics);
  }
}
