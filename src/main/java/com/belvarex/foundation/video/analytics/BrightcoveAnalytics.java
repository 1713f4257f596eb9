/*
 * Sends Brightcove analytics events through a Retrofit service and measures video engagement with
 * a repeating timer. Each tracking method builds one trackEvent request with the account, user,
 * device type and current time. It then subscribes to send the request and only logs failures.
 * Engagement tracking keeps one timer task in a field. Starting schedules that task every ten
 * seconds, the task samples the tracked video and calls back into trackVideoEngagement for each
 * short segment, and stopping cancels it after one last sample. A static check tells whether a
 * URI's host belongs to one of the listed Brightcove domains.
 */
package com.belvarex.foundation.video.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.DeviceType;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;

import timber.log.Timber;

import static com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.BRIGHTCOVE_ANALYTICS_URI;
import static com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.DeviceType.MOBILE;
import static com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.DeviceType.TABLET;
import static com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.EventType.PLAYER_LOAD;
import static com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.EventType.VIDEO_ENGAGEMENT;
import static com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.EventType.VIDEO_IMPRESSION;
import static com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService.EventType.VIDEO_VIEW;

public class BrightcoveAnalytics {

    /**
     * Ten seconds, used as both the first delay and the interval of the engagement timer. The
     * timer task skips segments longer than 20 seconds, so this must stay well below that.
     */
    private static final long TIMER_PERIOD = TimeUnit.SECONDS.toMillis(10);

    private static final Pattern BRIGHTCOVE_DOMAINS_REGEX;

    static {
        // Each domain becomes a pattern such as .*\.?brightcove\.com, and the patterns are joined
        // with '|' into one case-insensitive alternation, so the set's iteration order does not
        // matter.
        Set<String> brightcoveDomains = new HashSet<String>();
        brightcoveDomains.add(prepareBrightcoveDomain("brightcove.com"));
        brightcoveDomains.add(prepareBrightcoveDomain("llnwd.net"));

        BRIGHTCOVE_DOMAINS_REGEX = Pattern.compile(StringUtil.join(brightcoveDomains, '|'), Pattern.CASE_INSENSITIVE);
    }

    private final String accountId;
    private final String userId;
    private final DeviceType deviceType;

    private final BrightcoveAnalyticsService brightcoveService;

    /**
     * One Timer, and so one background thread, runs every engagement task this instance schedules.
     */
    private final Timer timer = new Timer();
    /**
     * The running engagement task, or null when none runs; isVideoEngagementStarted,
     * flushVideoEngagement and stopVideoEngagement all key off it.
     */
    private BrightcoveVideoAnalyticsTimerTask timerTask;

    public BrightcoveAnalytics(Activity context, String accountId, String userId) {
        this.accountId = accountId;
        this.userId = userId;

        // The activity's Application must be a BaseApplication, or this cast throws
        // ClassCastException.
        brightcoveService = new RetrofitFactory((BaseApplication) context.getApplication())
                .getRetrofit(BRIGHTCOVE_ANALYTICS_URI)
                .create(BrightcoveAnalyticsService.class);

        // Decided once here and sent with every event.
        deviceType = UIUtil.isTablet(context) ? TABLET : MOBILE;
    }

    public void trackPlayerLoad() {
        Observable<Void> trackPlayerLoadRequest = brightcoveService.trackEvent(accountId, PLAYER_LOAD, null, null, null, null, userId,
                null, null, deviceType, System.currentTimeMillis());

        // Subscribing starts the request; the result is ignored and an error is only logged, so
        // tracking failures do not reach the caller.
        trackPlayerLoadRequest.subscribe(Actions.empty(), new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, null);
            }
        });
    }

    public void trackVideoImpression(long videoId, String videoName) {
        Observable<Void> trackVideoImpressionRequest = brightcoveService.trackEvent(accountId, VIDEO_IMPRESSION, videoId,
                videoName, null, null, userId, null, null, deviceType, System.currentTimeMillis());

        trackVideoImpressionRequest.subscribe(Actions.empty(), new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, null);
            }
        });
    }

    public void trackVideoView(long videoId, String videoName) {
        Observable<Void> trackVideoViewRequest = brightcoveService.trackEvent(accountId, VIDEO_VIEW, videoId, videoName,
                null, null, userId, null, null, deviceType, System.currentTimeMillis());

        trackVideoViewRequest.subscribe(Actions.empty(), new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, null);
            }
        });
    }

    /**
     * Called by the timer task. The range is sent as start..end in seconds, for example 11..20,
     * with the total duration. The lint warning about String.format without a Locale is suppressed
     * here.
     */
    @SuppressLint("DefaultLocale")
    void trackVideoEngagement(long videoId, String videoName, long duration, long start, long end) {
        Observable<Void> trackVideoEngagementRequest = brightcoveService.trackEvent(accountId, VIDEO_ENGAGEMENT, videoId,
                videoName, duration, String.format("%1$d..%2$d", start, end), userId, null, null, deviceType,
                System.currentTimeMillis());

        trackVideoEngagementRequest.subscribe(Actions.empty(), new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, null);
            }
        });
    }

    /**
     * Runs one sample on the calling thread, reporting what played since the last sample without
     * waiting for the next tick.
     */
    public void flushVideoEngagement() {
        if (timerTask != null) {
            timerTask.run();
        }

    }

    public boolean isVideoEngagementStarted() {
        return timerTask != null;
    }

    /**
     * Starts measuring from the video's current position.
     */
    public void startVideoEngagement(BrightcoveTrackedVideo videoView, long videoId) {
        startVideoEngagement(videoView, videoId, videoView.getCurrentPosition());
    }

    /**
     * The first run comes one period after this call.
     */
    public void startVideoEngagement(BrightcoveTrackedVideo videoView, long videoId, long startPosition) {
        timerTask = new BrightcoveVideoAnalyticsTimerTask(this, videoView, videoId, startPosition);

        timer.scheduleAtFixedRate(timerTask, TIMER_PERIOD, TIMER_PERIOD);
    }

    /**
     * The task's cancel takes one last sample, so the final segment is reported. Clearing the
     * field then makes isVideoEngagementStarted return false.
     */
    public void stopVideoEngagement() {
        if (timerTask != null) {
            timerTask.cancel();

            timerTask = null;
        }
    }

    /**
     * Returns false for a null URI or a missing host. Otherwise the whole host must match, so
     * metrics.brightcove.com and cdn.llnwd.net match while brightcove.com.example.org does not.
     */
    public static boolean isBrightcoveUri(Uri videoUri) {
        String host = videoUri == null ? null : videoUri.getHost();

        return host != null && BRIGHTCOVE_DOMAINS_REGEX.matcher(videoUri.getHost()).matches();
    }

    /**
     * Escapes each dot to match only a literal dot, and prefixes any leading subdomain text.
     */
    private static String prepareBrightcoveDomain(final String domain) {
        return ".*\\.?" + domain.replace(".", "\\.");
    }
}
