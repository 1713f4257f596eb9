/*
 * Builds a VideoRollAnalytics by calling provideVideoRollAnalytics on the given module instance
 * with the Analytics object, a user id string and the settings preferences. A null result is
 * rejected with a NullPointerException.
 */
package com.belvarex.community.feed.videoroll.di;

import com.belvarex.analytics.Analytics;
import com.belvarex.community.post.presentation.analytics.studio.VideoRollAnalytics;
import com.belvarex.community.preference.settings.ConnectSettingsPreferences;

import dagger.internal.Preconditions;

public final class VideoAnalyticsModule_ProvideVideoRollAnalyticsFactory {
  public static VideoRollAnalytics provideVideoRollAnalytics(VideoAnalyticsModule instance,
      Analytics analytics, String userId, ConnectSettingsPreferences settingsPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRollAnalytics(analytics, userId, settingsPreferences));
  }
}
