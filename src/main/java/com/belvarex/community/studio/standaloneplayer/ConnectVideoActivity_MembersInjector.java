/*
 * Fills the videoAnalytics field of a ConnectVideoActivity with a value from its provider; the
 * static method sets the field directly.
 */
package com.belvarex.community.studio.standaloneplayer;

import com.belvarex.community.studio.analytics.VideoAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectVideoActivity_MembersInjector implements MembersInjector<ConnectVideoActivity> {
  private Provider<VideoAnalytics> videoAnalyticsProvider;

  @Override
  public void injectMembers(ConnectVideoActivity instance) {
    injectVideoAnalytics(instance, videoAnalyticsProvider.get());
  }

  public static void injectVideoAnalytics(
      ConnectVideoActivity instance, VideoAnalytics videoAnalytics) {
    // Plain field write, so the field must be visible in this package.
    instance.videoAnalytics = videoAnalytics;
  }
}
