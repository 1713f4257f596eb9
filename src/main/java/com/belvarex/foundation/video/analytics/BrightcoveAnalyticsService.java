/*
 * Describes the Brightcove tracker endpoint as a Retrofit interface. One POST to /tracker carries
 * every event type, with the event details as query parameters and fixed device_os and domain
 * parameters in the path. Retrofit leaves out null query values, so callers pass null for fields
 * their event lacks. Both enums override toString so the lowercase wire names, such as
 * video_engagement or tablet, are sent.
 */
package com.belvarex.foundation.video.analytics;

import okhttp3.HttpUrl;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BrightcoveAnalyticsService {

    HttpUrl BRIGHTCOVE_ANALYTICS_URI = HttpUrl.parse("http://metrics.brightcove.com");

    @POST("/tracker?device_os=android&domain=videocloud")
    Observable<Void> trackEvent(@Query("account") String accountId, @Query("event") EventType eventType, @Query("video") Long video,
                                @Query("video_name") String videoName, @Query("video_duration") Long videoDuration, @Query("range") String range,
                                @Query("user") String user, @Query("destination") String destination, @Query("source") String source,
                                @Query("device_type") DeviceType deviceType, @Query("time") Long time);

    enum EventType {
        PLAYER_LOAD("player_load"),
        ERROR("error"),
        PLAY_REQUEST("play_request"),
        VIDEO_IMPRESSION("video_impression"),
        VIDEO_VIEW("video_view"),
        VIDEO_ENGAGEMENT("video_engagement");

        private final String name;

        EventType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    enum DeviceType {
        MOBILE("mobile"),
        TABLET("tablet");

        private final String name;

        DeviceType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

}
