/*
 * Sets the roll analytics on a VideoRollAdapter's package-visible field. injectMembers takes a
 * value from the provider on every call, and the static method lets a caller set a given value
 * directly.
 */
package com.belvarex.community.studio.videoroll;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRollAdapter_MembersInjector implements MembersInjector<VideoRollAdapter> {

    private final Provider<VideoRollAnalytics> videoRollAnalyticsProvider;

    public VideoRollAdapter_MembersInjector(Provider<VideoRollAnalytics> videoRollAnalyticsProvider) {
        this.videoRollAnalyticsProvider = videoRollAnalyticsProvider;
    }

    @Override
    public void injectMembers(VideoRollAdapter instance) {
        // Asks the provider on each call, so the provider's scoping decides whether instances
        // share one analytics object.
        injectVideoRollAnalytics(instance, videoRollAnalyticsProvider.get());
    }

    public static void injectVideoRollAnalytics(VideoRollAdapter instance, VideoRollAnalytics videoRollAnalytics) {
        instance.videoRollAnalytics = videoRollAnalytics;
    }
}
