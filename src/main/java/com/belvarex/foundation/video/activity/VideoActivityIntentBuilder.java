/*
 * Collects VideoActivity launch extras into an Intent through chained setters and returns that
 * Intent from build. Each setter writes one literal key that VideoActivity reads through its
 * private constants, so the keys must match those constants exactly. VideoActivity.start(Activity,
 * builder, View) consumes the result and prefetches the preview image before launching.
 */
package com.belvarex.foundation.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvarex.foundation.R;
import com.belvarex.foundation.audio.analytics.MediaScreen;

import java.lang.ref.WeakReference;

public class VideoActivityIntentBuilder {

    /**
     * The Context is held weakly and used only to resolve the title string in setUserName.
     */
    private WeakReference<Context> contextRef;
    private Intent intent;

    private VideoActivityIntentBuilder(Context context, Class<? extends VideoActivity> cls) {
        contextRef = new WeakReference<>(context);
        // The Intent targets the given VideoActivity subclass and is filled in place by each
        // setter.
        intent = new Intent(context, cls);
    }

    public static VideoActivityIntentBuilder newBuilder(Context context, Class<? extends VideoActivity> cls) {
        return new VideoActivityIntentBuilder(context, cls);
    }

    public VideoActivityIntentBuilder setVideoUri(Uri uri) {
        intent.putExtra("extra_video_uri", uri);
        return this;
    }

    public VideoActivityIntentBuilder setPreviewUri(Uri uri) {
        intent.putExtra("extra_preview_uri", uri);
        return this;
    }

    public VideoActivityIntentBuilder setUserName(String name) {
        // Stores the formatted window title, not the raw name, so it goes through the same string
        // resource as the getIntent overloads.
        intent.putExtra("extra_title", contextRef.get().getString(R.string.video_title_content_description, name));
        return this;
    }

    public VideoActivityIntentBuilder setVideoTitle(String title) {
        intent.putExtra("extra_video_title", title);
        return this;
    }

    public VideoActivityIntentBuilder setVideoId(long videoId) {
        intent.putExtra("extra_video_id", videoId);
        return this;
    }

    public VideoActivityIntentBuilder setVideoPosition(long videoPosition) {
        intent.putExtra("extra_video_position", videoPosition);
        return this;
    }

    public VideoActivityIntentBuilder setVideoAspectRatio(float videoAspectRatio) {
        intent.putExtra("extra_video_aspect", videoAspectRatio);
        return this;
    }

    public VideoActivityIntentBuilder setUpdatedControlsEnabled(boolean enabled) {
        intent.putExtra("extra_updated_controls", enabled);
        return this;
    }

    public VideoActivityIntentBuilder setAutoStartEnabled(boolean enabled) {
        // Without this call, VideoActivity treats auto-start as on.
        intent.putExtra("extra_auto_start_video", enabled);
        return this;
    }

    public VideoActivityIntentBuilder setMediaScreen(MediaScreen mediaScreen) {
        intent.putExtra("extra_media_screen", mediaScreen);
        return this;
    }

    public Intent build() {
        // Returns the same Intent each time, so later setter calls still change an Intent already
        // built.
        return intent;
    }

}
