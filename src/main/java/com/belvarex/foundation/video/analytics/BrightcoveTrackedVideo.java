/*
 * A playing video whose position and duration, in milliseconds, are sampled.
 */
package com.belvarex.foundation.video.analytics;

public interface BrightcoveTrackedVideo {

    long getCurrentPosition();

    long getDuration();
}
