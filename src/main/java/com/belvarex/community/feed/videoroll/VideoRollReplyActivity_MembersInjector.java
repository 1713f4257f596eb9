/*
 * Writes the given VideoRollAnalytics into the reply activity's videoRollAnalytics field in a
 * single unchecked assignment.
 */
package com.belvarex.community.feed.videoroll;

import com.belvarex.community.post.presentation.analytics.studio.VideoRollAnalytics;

public final class VideoRollReplyActivity_MembersInjector {
  public static void injectVideoRollAnalytics(VideoRollReplyActivity instance,
      VideoRollAnalytics videoRollAnalytics) {
    instance.videoRollAnalytics = videoRollAnalytics;
  }
}
