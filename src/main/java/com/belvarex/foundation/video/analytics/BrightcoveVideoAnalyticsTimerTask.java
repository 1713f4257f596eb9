/*
 * Reports engagement for one video in segments. Each run reads the position, sends the seconds
 * played since the last run and moves the start past them.
 */
package com.belvarex.foundation.video.analytics;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

class BrightcoveVideoAnalyticsTimerTask extends TimerTask {

    /**
     * Held weakly so the task does not keep the video alive; once it is gone, run sends nothing.
     */
    private final WeakReference<BrightcoveTrackedVideo> videoViewRef;
    private final BrightcoveAnalytics brightcoveAnalytics;
    private final long videoId;

    private long startPosition = 0;

    public BrightcoveVideoAnalyticsTimerTask(BrightcoveAnalytics brightcoveAnalytics,
                                             BrightcoveTrackedVideo videoView,
                                             long videoId,
                                             long startPosition) {
        this.videoViewRef = new WeakReference<BrightcoveTrackedVideo>(videoView);

        this.brightcoveAnalytics = brightcoveAnalytics;
        this.videoId = videoId;
        this.startPosition = toSec(startPosition);
    }

    @Override
    public boolean cancel() {
        run();
        return super.cancel();
    }

    @Override
    public void run() {
        BrightcoveTrackedVideo videoView = videoViewRef.get();

        if (videoView != null) {
            // For example, start 0 s and position 10500 ms give end 10, so 0..10 is sent and the
            // next start is 11.
            long end = toSec(Math.min(videoView.getCurrentPosition(), videoView.getDuration()));
            long sec = end - startPosition;

            // Zero or negative spans, as after a seek back, and spans over 20 s are skipped, yet
            // the start still moves to end + 1.
            if (sec > 0 && sec <= 20) {
                brightcoveAnalytics.trackVideoEngagement(videoId, null, toSec(videoView.getDuration()), startPosition, end);
            }

            startPosition = end + 1;
        }
    }

    private long toSec(long time) {
        return TimeUnit.MILLISECONDS.toSeconds(time);
    }
}
