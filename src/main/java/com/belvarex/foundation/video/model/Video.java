/*
 * Gson model of one video. It holds its id, manifest and image data, the post UUID taken from a
 * nested object, and the air window from which getStatus derives the playback state.
 */
package com.belvarex.foundation.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Video {

    public long id;

    /**
     * The video_post value is a JSON object; the adapter keeps only its uuid string.
     */
    @JsonAdapter(VideoPostUuidDeserializer.class)
    @Expose(serialize = false)
    @SerializedName("video_post")
    public String postUuid;

    public VideoManifests manifests;
    public VideoMedia images;

    /**
     * Use {@link Video#getStatus()} to retrieve.
     */
    @SerializedName("content_air_date")
    public Date contentAirDate;

    @SerializedName("content_end_date")
    public Date contentEndDate;

    public enum Status {
        @SerializedName("created") CREATED,
        @SerializedName("upcoming") UPCOMING,
        @SerializedName("live") LIVE,
        @SerializedName("past") PAST,
        @SerializedName("invalid") INVALID
    }

    /**
     * Compares the current time with the air window. No air date gives CREATED, before the start
     * UPCOMING, between start and end inclusive LIVE, and after the end PAST. contentEndDate must
     * be set whenever contentAirDate is.
     */
    public Status getStatus() {
        long currentTime = System.currentTimeMillis();

        if (contentAirDate == null) {
            return Status.CREATED;
        }

        long startTime = contentAirDate.getTime();
        long endTime = contentEndDate.getTime();

        if (currentTime < startTime) {
            return Status.UPCOMING;
        } else if (currentTime >= startTime && currentTime <= endTime) {
            return Status.LIVE;
        } else if (currentTime > endTime){
            return Status.PAST;
        } else {
            return Status.INVALID;
        }
    }



}
