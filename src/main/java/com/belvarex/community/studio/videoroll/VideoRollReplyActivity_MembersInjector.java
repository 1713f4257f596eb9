/*
 * Sets the roll analytics on a VideoRollReplyActivity's package-visible field, asking the provider
 * for a value on every injectMembers call. The static method sets a value the caller supplies
 * instead.
 */
package com.belvarex.community.studio.videoroll;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRollReplyActivity_MembersInjector implements MembersInjector<VideoRollReplyActivity> {

    private final Provider<VideoRollAnalytics> videoRollAnalyticsProvider;

    public VideoRollReplyActivity_MembersInjector(Provider<VideoRollAnalytics> videoRollAnalyticsProvider) {
        this.videoRollAnalyticsProvider = videoRollAnalyticsProvider;
    }

    @Override
    public void injectMembers(VideoRollReplyActivity instance) {
        injectVideoRollAnalytics(instance, videoRollAnalyticsProvider.get());
    }

    public static void injectVideoRollAnalytics(VideoRollReplyActivity instance, VideoRollAnalytics videoRollAnalytics) {
        instance.videoRollAnalytics = videoRollAnalytics;
    }
}
