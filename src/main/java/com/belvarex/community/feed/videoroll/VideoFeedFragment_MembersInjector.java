/*
 * Assigns the given VideoRollAnalytics to the fragment's videoRollAnalytics field, with no null
 * check or other logic.
 */
package com.belvarex.community.feed.videoroll;

import com.belvarex.community.post.presentation.analytics.studio.VideoRollAnalytics;

public final class VideoFeedFragment_MembersInjector {
  public static void injectVideoRollAnalytics(VideoFeedFragment instance,
      VideoRollAnalytics videoRollAnalytics) {
    instance.videoRollAnalytics = videoRollAnalytics;
  }
}
