/*
 * Sends video playback analytics. Four tracking methods post Brightcove analytics events stamped
 * with the shared account id, user id and device type. incrementViewCount instead calls the
 * Studio23Service built against the Connect host. Every request is subscribed immediately, success
 * is ignored, and errors are only logged through Timber. The constructor resolves all shared
 * values once from the VideoActivity: the brightcove_account_id string resource, the tablet or
 * mobile device type, and the stored user's id. The user id stays null when no user is saved.
 */
package com.belvarex.community;

import android.annotation.SuppressLint;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.coaching.R;
import com.belvarex.foundation.video.analytics.BrightcoveAnalyticsService;
import com.belvarex.community.service.Studio23Service;
import com.belvarex.foundation.video.activity.VideoActivity;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.util.UIUtil;

import rx.functions.Action1;
import rx.functions.Actions;

import timber.log.Timber;

public class Studio23Analytics {

  private final Studio23Service s23Service;
  /**
   * Built with a plain RetrofitFactory, unlike s23Service, which goes through the authenticated
   * AuthRetrofitFactory.
   */
  private final BrightcoveAnalyticsService brightcoveService = new RetrofitFactory().getRetrofit(BrightcoveAnalyticsService.BRIGHTCOVE_ANALYTICS_URI).create(BrightcoveAnalyticsService.class);
  private final String accountId;
  private final String userId;
  private final BrightcoveAnalyticsService.DeviceType deviceType;

  public Studio23Analytics(VideoActivity activity) {
    s23Service = new AuthRetrofitFactory(activity.getApplicationContext()).getRetrofit(Host.CONNECT.getUrl()).create(Studio23Service.class);
    accountId = activity.getString(R.string.brightcove_account_id);
    deviceType = UIUtil.isTablet(activity) ? BrightcoveAnalyticsService.DeviceType.TABLET : BrightcoveAnalyticsService.DeviceType.MOBILE;

    User user = new UserStore(activity).readUser();
    userId = user == null ? null : user.getId();
  }

  public void trackPlayerLoad() {
    // A player load carries no video fields; only account, event type, user, device type and the
    // current time in epoch milliseconds are filled in.
    brightcoveService.trackEvent(accountId,
        BrightcoveAnalyticsService.EventType.PLAYER_LOAD,
        null,
        null,
        null,
        null,
        userId,
        null,
        null,
        deviceType,
        System.currentTimeMillis())
        .subscribe(Actions.empty(), new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // Failures are swallowed after logging, so a lost analytics event never reaches the
            // caller.
            Timber.e(throwable, null);
          }
        });
  }

  public void trackVideoImpression(long videoId, String videoName) {
    // An impression differs from a view only in its event type; both send the video id and name.
    brightcoveService.trackEvent(accountId,
        BrightcoveAnalyticsService.EventType.VIDEO_IMPRESSION,
        videoId,
        videoName,
        null,
        null,
        userId,
        null,
        null,
        deviceType,
        System.currentTimeMillis())
        .subscribe(Actions.empty(), new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Timber.e(throwable, null);
          }
        });
  }

  public void trackVideoView(long videoId, String videoName) {
    brightcoveService.trackEvent(accountId,
        BrightcoveAnalyticsService.EventType.VIDEO_VIEW,
        videoId,
        videoName,
        null,
        null,
        userId,
        null,
        null,
        deviceType,
        System.currentTimeMillis())
        .subscribe(Actions.empty(), new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Timber.e(throwable, null);
          }
        });
  }

  /**
   * The suppression covers String.format using the default locale. The engagement range is sent as
   * "start..end", so rangeStart 0 and rangeEnd 5000 give "0..5000" alongside the total
   * videoDuration.
   */
  @SuppressLint("DefaultLocale")
  public void trackVideoEngagement(long videoId, String videoName, long videoDuration, long rangeStart, long rangeEnd) {
    brightcoveService.trackEvent(accountId,
        BrightcoveAnalyticsService.EventType.VIDEO_ENGAGEMENT,
        videoId,
        videoName,
        videoDuration,
        String.format("%1$d..%2$d", rangeStart, rangeEnd),
        userId,
        null,
        null,
        deviceType,
        System.currentTimeMillis())
        .subscribe(Actions.empty(), new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Timber.e(throwable, null);
          }
        });
  }

  /**
   * Unlike the tracking methods, this counts the view on the Connect service, identified only by
   * the video id.
   */
  public void incrementViewCount(long videoId) {
    s23Service.incrementViewCount(videoId)
        .subscribe(Actions.empty(), new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            Timber.e(throwable, null);
          }
        });
  }
}
