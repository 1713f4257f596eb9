/*
 * Wrapper whose only field holds one Video from a response body.
 */
package com.belvarex.foundation.video.model;

public class VideoResponse {
    public Video video;
}
