/*
 * Plays one video in a WWVideoView on top of a preview image and reports playback to analytics.
 * Callers build an Intent with the static getIntent overloads or VideoActivityIntentBuilder, and
 * launch it with start or startForResult, optionally as a shared element transition from a view.
 * Before launch, the preview image is prefetched with the same Picasso key the activity uses
 * later. When a preview URI is given, onCreate postpones the enter transition until the image
 * loads and only then hands the video URI to the view; preparation then seeks or auto-starts.
 * Orientation and controls visibility switch the system UI flags, and the exit path returns
 * position and duration as the activity result.
 */
package com.belvarex.foundation.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;
import com.devbrackets.android.exomedia.listener.VideoControlsVisibilityListener;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.belvarex.foundation.R;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.audio.analytics.MediaAnalytics;
import com.belvarex.foundation.audio.analytics.MediaPlayback;
import com.belvarex.foundation.audio.analytics.MediaScreen;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.video.analytics.BrightcoveAnalytics;
import com.belvarex.foundation.video.model.Video;
import com.belvarex.foundation.video.view.SimpleVideoControlsButtonListener;
import com.belvarex.foundation.video.view.WWVideoControls;
import com.belvarex.foundation.video.view.WWVideoView;

import timber.log.Timber;

public class VideoActivity extends BaseActivity implements OnCompletionListener, OnErrorListener, OnPreparedListener {

    /**
     * Intent extra keys read by the activity. VideoActivityIntentBuilder writes the same keys as
     * string literals, so the two must stay identical. The getIntent overloads never set the
     * aspect, media screen or updated-controls extras; only the builder does.
     */
    private static final String EXTRA_VIDEO_ID = "extra_video_id";
    private static final String EXTRA_VIDEO_URI = "extra_video_uri";
    private static final String EXTRA_PREVIEW_URI = "extra_preview_uri";
    private static final String EXTRA_VIDEO_TITLE = "extra_video_title";
    private static final String EXTRA_VIDEO_SUBTITLE = "extra_video_subtitle";
    private static final String EXTRA_VIDEO_DESCRIPTION = "extra_video_description";
    private static final String EXTRA_VIDEO_POSITION = "extra_video_position";
    private static final String EXTRA_VIDEO_ASPECT = "extra_video_aspect";
    private static final String EXTRA_AUTO_START_VIDEO = "extra_auto_start_video";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_MEDIA_SCREEN = "extra_media_screen";
    private static final String EXTRA_UPDATED_CONTROLS = "extra_updated_controls";
    /**
     * Keys of the result Intent built in getFinishIntent.
     */
    private static final String RESULT_VIDEO_URI = "result_video_uri";
    private static final String RESULT_VIDEO_TITLE = "result_video_title";
    private static final String RESULT_VIDEO_POSITION = "result_video_position";
    private static final String RESULT_VIDEO_DURATION = "result_video_duration";

    private WWVideoView videoView;
    private BrightcoveAnalytics brightcoveAnalytics;
    private MediaAnalytics mediaAnalytics;
    private MediaScreen mediaScreen;
    /**
     * System UI visibility captured in onCreate before any change, and the flags used while
     * fullscreen; setFullscreen switches between these two values.
     */
    private int defaultFlags;
    private int fullscreenFlags;
    private long videoId;
    /**
     * A value of -1 or any value up to 0 means no aspect ratio was supplied, and
     * scaleToAspectRatio then leaves the layout as it is.
     */
    private float videoAspectRatio = -1;

    public static Intent getIntent(Context context, Class<? extends VideoActivity> cls, Video video, String username) {
        // The username becomes the window title; title, subtitle and description are left null,
        // and the overload chain adds position 0 and auto-start.
        return getIntent(context, cls, video.manifests.getManifest(), video.images.getThumbnail(), username, null, null, null, video.id);
    }

    @Deprecated
    public static Intent getIntent(Context context, Class<? extends VideoActivity> cls, Uri videoUri, Uri previewUri, String name, String title, String subtitle, String description, long videoId) {
        // Defaults to starting at position 0 with auto-start on.
        return getIntent(context, cls, videoUri, previewUri, name, title, subtitle, description, videoId, 0, true);
    }

    @Deprecated
    public static Intent getIntent(Context context, Class<? extends VideoActivity> cls, Uri videoUri, Uri previewUri, String name, String title, String subtitle, String description, long videoId, long position, boolean autoStart) {
        // sync any postponed enter transition with the preview image being loaded from the uri
        getRequestCreator(context, previewUri, position).fetch();

        // The position is stored as well as used for the prefetch key, because setupPreviewImage
        // rebuilds the key from EXTRA_VIDEO_POSITION and must match the cached entry.
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_VIDEO_URI, videoUri);
        intent.putExtra(EXTRA_PREVIEW_URI, previewUri);
        intent.putExtra(EXTRA_TITLE, context.getString(R.string.video_title_content_description, name));
        intent.putExtra(EXTRA_VIDEO_TITLE, title);
        intent.putExtra(EXTRA_VIDEO_SUBTITLE, subtitle);
        intent.putExtra(EXTRA_VIDEO_DESCRIPTION, description);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_VIDEO_POSITION, position);
        intent.putExtra(EXTRA_AUTO_START_VIDEO, autoStart);
        return intent;
    }

    /**
     * Uses the same request code as start does when the source view is a WWVideoView.
     */
    public static void startForResult(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, 54321);
    }

    public static void start(Activity activity, Intent intent, @Nullable View view) {
        Bundle options = VideoActivity.getActivityOptions(activity, view);
        // Only a WWVideoView source is launched for a result, so only that caller receives the
        // position and duration from getFinishIntent; any other view or null gets a plain start.
        if (view instanceof WWVideoView)
            ActivityCompat.startActivityForResult(activity, intent, 54321, options);
        else
            ActivityCompat.startActivity(activity, intent, options);
    }

    public static void start(Activity activity, VideoActivityIntentBuilder builder, @Nullable View view) {
        Intent intent = builder.build();
        // sync any postponed enter transition with the preview image being loaded from the uri
        getRequestCreator(activity, (Uri) intent.getParcelableExtra(EXTRA_PREVIEW_URI), intent.getLongExtra(EXTRA_VIDEO_POSITION, 0)).fetch();
        start(activity, intent, view);
    }

    @Nullable
    private static Bundle getActivityOptions(Activity activity, @Nullable View view) {
        // Without a view there is no shared element, and a null bundle launches with the default
        // animation.
        if (view == null)
            return null;

        String transitionName = ViewCompat.getTransitionName(view);
        if (transitionName == null) {
            // Gives the view the same transition name that setupPreviewImage sets on the preview
            // image, so the shared elements pair up.
            transitionName = activity.getString(R.string.transition_id_video);
            ViewCompat.setTransitionName(view, transitionName);
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName).toBundle();
    }

    /**
     * Used both for prefetching and for loading into the preview, so every setting here must be
     * the same at both call sites. The stable key is the string form of the (previewUri, position)
     * pair, so one preview URI at two positions gives two cache entries. RGB_565 halves memory per
     * pixel compared with ARGB_8888 by dropping alpha.
     */
    private static RequestCreator getRequestCreator(Context context, Uri previewUri, long position) {
        return Picasso.get()
                .load(previewUri)
                .config(Bitmap.Config.RGB_565)
                .noFade()
                .stableKey(String.valueOf(Pair.create(previewUri, position)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);

        // Must run before getFullscreenFlags, which reads defaultFlags to carry over the light
        // status bar bit.
        defaultFlags = getWindow().getDecorView().getSystemUiVisibility();
        fullscreenFlags = getFullscreenFlags();

        setupTitle();
        // The view must exist before the preview, analytics and controls steps, which all use it.
        // setupVideoAnalytics reads the video URI back from the view, so it has to follow
        // setupPreviewImage.
        setupVideoView();
        setupPreviewImage();
        setupVideoAnalytics();
        setupVideoControls();
        scaleToAspectRatio();
    }

    private void setupTitle() {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    private void setupVideoView() {
        videoView = (WWVideoView) findViewById(R.id.video_view);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        // Preparation can finish after the activity has begun finishing; the guard then skips
        // seeking, starting and analytics.
        videoView.setOnPreparedListener(() -> {
            if (!isFinishing()) {
                onPrepared();
            }
        });
    }

    private void setupPreviewImage() {
        // load the video preview image via picasso and set the video url when image loading completes
        ImageView previewImageView = videoView.getPreviewImageView();
        ViewCompat.setTransitionName(previewImageView, getString(R.string.transition_id_video));
        Uri previewUri = getIntent().getParcelableExtra(EXTRA_PREVIEW_URI);

        if (previewUri == null) {
            videoView.setVideoURI((Uri) getIntent().getParcelableExtra(EXTRA_VIDEO_URI));
        } else {
            // Holds the shared element enter transition until the image is in place, so the
            // animation lands on a drawn preview rather than an empty view.
            supportPostponeEnterTransition();
            getRequestCreator(this, previewUri, getInitialVideoPosition()).into(previewImageView, new Callback() {
                @Override
                public void onSuccess() {
                    supportStartPostponedEnterTransition();
                    videoView.setVideoURI((Uri) getIntent().getParcelableExtra(EXTRA_VIDEO_URI));
                }

                @Override
                public void onError(Exception e) {
                    Timber.e(e);
                    // A failed load is logged and then treated like success, so the postponed
                    // transition still resumes and the video URI is still set.
                    onSuccess();
                }
            });
        }
    }

    private void setupVideoAnalytics() {
        mediaAnalytics = new MediaAnalytics(analytics);
        // A null media screen turns off every mediaAnalytics call in the activity.
        mediaScreen = getIntent().getParcelableExtra(EXTRA_MEDIA_SCREEN);

        videoId = getIntent().getLongExtra(EXTRA_VIDEO_ID, 0);
        // Engagement tracking needs both a positive id and a URI that BrightcoveAnalytics
        // recognises. It also needs a non-null object from getBrightcoveAnalytics, which returns
        // null here unless a subclass overrides it.
        if (hasVideoId() && BrightcoveAnalytics.isBrightcoveUri(videoView.getVideoUri())) {
            brightcoveAnalytics = getBrightcoveAnalytics();
            if (brightcoveAnalytics != null) {
                brightcoveAnalytics.trackPlayerLoad();
            }
        }
    }

    private void setupVideoControls() {
        VideoControls videoControls = videoView.getVideoControls();

        if (videoControls != null) {

            if (getIntent().getBooleanExtra(EXTRA_UPDATED_CONTROLS, false)) {
                // The cast assumes the layout supplies WWVideoControls whenever the
                // updated-controls extra is true.
                WWVideoControls wwVideoControls = (WWVideoControls) videoControls;
                wwVideoControls.setRewindButtonRemoved(false);
                wwVideoControls.setRewindButtonEnabled(true);
                wwVideoControls.setFastForwardButtonRemoved(false);
                wwVideoControls.setFastForwardButtonEnabled(true);
                wwVideoControls.setCloseButtonRemoved(false);
                // The close button ends the activity directly with finish, skipping the result and
                // transition handling in finishAfterTransition.
                wwVideoControls.onVideoControlsClick = this::finish;
            }

            videoControls.setTitle(getIntent().getStringExtra(EXTRA_VIDEO_TITLE));
            videoControls.setSubTitle(getIntent().getStringExtra(EXTRA_VIDEO_SUBTITLE));
            videoControls.setDescription(getIntent().getStringExtra(EXTRA_VIDEO_DESCRIPTION));
            videoControls.setButtonListener(new SimpleVideoControlsButtonListener() {
                @Override
                public boolean onPlayPauseClicked() {
                    // Pressing play after completion restarts playback from the beginning, so
                    // engagement restarts at position 0. Returning false from these listeners lets
                    // the controls carry out their default action.
                    if (videoView.isCompleted() && brightcoveAnalytics != null) {
                        brightcoveAnalytics.startVideoEngagement(videoView, videoId, 0);
                    }
                    return false;
                }
            });
            videoControls.setSeekListener(new VideoControlsSeekListener() {
                @Override
                public boolean onSeekStarted() {
                    if (brightcoveAnalytics != null) {
                        // Engagement pauses while the user drags the seek bar and resumes from the
                        // chosen seekTime when the drag ends.
                        brightcoveAnalytics.stopVideoEngagement();
                    }
                    return false;
                }

                @Override
                public boolean onSeekEnded(long seekTime) {
                    if (brightcoveAnalytics != null) {
                        brightcoveAnalytics.startVideoEngagement(videoView, videoId, seekTime);
                    }
                    return false;
                }
            });
            videoControls.setVisibilityListener(new VideoControlsVisibilityListener() {
                @Override
                public void onControlsShown() {
                    // Nothing to do
                }

                @Override
                public void onControlsHidden() {
                    // Hiding the controls enters fullscreen only in landscape while playing. The
                    // system UI listener below reverses this: when the user brings the bars back,
                    // the controls reappear.
                    if (useFullscreen()) {
                        setFullscreen(true);
                    }
                }
            });
        }

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                (int visibility) -> {
                    // bring up the controls when the system UI becomes visible
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        videoView.showControls();
                    }
                }
        );
    }

    /**
     * Resize the video view to fill as much as possible the screen area while respecting
     * the video's aspect ratio.
     * <p>
     * Note: This method assumes that the content view will fill the full screen
     */
    private void scaleToAspectRatio() {
        videoAspectRatio = getIntent().getFloatExtra(EXTRA_VIDEO_ASPECT, -1);
        // Returns early when the aspect extra is missing or not positive, so no division by zero
        // happens below.
        if (videoAspectRatio <= 0) return;

        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Portrait fills the display width and derives the height, for example width 1080 with
        // ratio 0.5625 gives 607.5, truncated to 607.
        int height = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * videoAspectRatio);

        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape fills the display height and derives the width, for example height 1080
            // divided by 0.5625 gives a width of 1920.
            width = (int) (getWindow().getWindowManager().getDefaultDisplay().getHeight() / videoAspectRatio);
            height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        }

        // Only the preview image is resized, and FIT_XY stretches it to exactly the computed box.
        videoView.setScaleType(ScaleType.NONE);
        setViewSize(videoView.getPreviewImageView(), width, height);
        videoView.getPreviewImageView().setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void setViewSize(View view, int width, int height) {
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the flags and size for the new orientation; leaving landscape or not playing
        // exits fullscreen.
        setFullscreen(useFullscreen());
        scaleToAspectRatio();
    }

    @Override
    public void onCompletion() {
        if (brightcoveAnalytics != null) {
            brightcoveAnalytics.stopVideoEngagement();
        }
        if (mediaScreen != null) {
            // Reports the position and duration at completion together with the screen passed in
            // the extras.
            mediaAnalytics.trackMediaCompleted(mediaScreen, new MediaPlayback(videoView.getCurrentPosition(), videoView.getDuration()));
        }
    }

    @Override
    public boolean onError(Exception e) {
        // let the system choose the orientation again when there's a playback error
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // The error view stays visible from then on, since nothing in the activity hides it again.
        findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onPrepared() {
        // let the system choose the orientation again when video preparation completes
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // A positive start position only seeks, so playback is not started here in that case. With
        // position 0, auto-start applies and defaults to true when the extra is absent.
        long startPosition = getInitialVideoPosition();
        if (startPosition > 0) {
            videoView.seekTo(startPosition);
        } else if (getIntent().getBooleanExtra(EXTRA_AUTO_START_VIDEO, true)) {
            videoView.start();
        }

        if (brightcoveAnalytics != null) {
            brightcoveAnalytics.trackVideoImpression(videoId, null);
            brightcoveAnalytics.trackVideoView(videoId, null);
            // Impression, view and engagement are recorded at each preparation, not only the
            // first.
            brightcoveAnalytics.startVideoEngagement(videoView, videoId);
        }
        if (mediaScreen != null) {
            mediaAnalytics.trackMediaPlayed(mediaScreen, new MediaPlayback(videoView.getCurrentPosition(), videoView.getDuration()));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (brightcoveAnalytics != null) {
            // Flushes pending engagement before pausing. setFullscreen(false) restores the
            // original system UI for whatever screen appears next.
            brightcoveAnalytics.flushVideoEngagement();
        }
        setFullscreen(false);
        videoView.pause();
        if (mediaScreen != null) {
            mediaAnalytics.trackMediaStopped(mediaScreen, new MediaPlayback(videoView.getCurrentPosition(), videoView.getDuration()));
        }
    }

    @Override
    public void finishAfterTransition() {
        // stop engagement tracking before the exit transition starts
        if (brightcoveAnalytics != null) {
            brightcoveAnalytics.stopVideoEngagement();
        }

        // The result is set before any transition begins; it is null when getFinishIntent finds no
        // duration.
        setResult(RESULT_OK, getFinishIntent());

        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {

            // activity created for us, has nowhere to return if finished
            if (getCallingActivity() == null) {
                // With no calling activity, nothing is waiting to show the paused frame, so the
                // player is reset; a caller that expects a result gets a paused frame for the
                // transition instead.
                videoView.reset();
            } else {
                videoView.pause();
            }

            // hand the shared element transition over from the preview image to the video
            if (!videoView.isPreviewShowing()) {
                // Once playback has replaced the preview, the transition name moves from the
                // hidden image to the video surface, so the caller sees the video animate back.
                ImageView imageView = videoView.getPreviewImageView();
                String transitionName = ViewCompat.getTransitionName(imageView);
                // clear image transition (removes auto-animation)
                ViewCompat.setTransitionName(imageView, null);
                // set video transition (which enables animation)
                videoView.setVideoTransitionName(transitionName);
            }

            // remove the controls before the exit transition
            videoView.setControls(null);
            // Only portrait uses the shared element exit; landscape goes through finish without
            // the animation.
            super.finishAfterTransition();
        } else {
            // in landscape finish without the shared element transition
            finish();
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        if (hasVideoId()) {
            // The video id is attached only when hasVideoId accepts it.
            analytics.trackState("native_video_player", "video_id", videoId);
        } else {
            analytics.trackState("native_video_player");
        }
    }

    @Nullable
    @VisibleForTesting
    protected Intent getFinishIntent() {
        long duration = videoView.getDuration();
        Intent intent = null;
        // A duration of 0 or less, as before preparation, yields a null result Intent.
        if (duration > 0) {
            intent = new Intent();
            intent.putExtra(RESULT_VIDEO_DURATION, duration);
            intent.putExtra(RESULT_VIDEO_POSITION, videoView.getCurrentPosition());
            intent.putExtra(RESULT_VIDEO_URI, videoView.getVideoUri());
            intent.putExtra(RESULT_VIDEO_TITLE, getIntent().getStringExtra(EXTRA_VIDEO_TITLE));
        }
        return intent;
    }

    protected BrightcoveAnalytics getBrightcoveAnalytics() {
        // Subclasses override this to enable engagement tracking; null keeps every
        // brightcoveAnalytics branch inactive.
        return null;
    }

    public final int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public final void setFullscreen(boolean fullscreen) {
        getWindow().getDecorView().setSystemUiVisibility(fullscreen ? fullscreenFlags : defaultFlags);
    }

    @VisibleForTesting
    protected long getVideoId() {
        return videoId;
    }

    @VisibleForTesting
    protected boolean hasVideoId() {
        // Zero, the default when the extra is missing, and negative values both count as no id.
        return videoId > 0;
    }

    protected boolean useFullscreen() {
        // Fullscreen applies only in landscape while playing; it is rechecked on each controls
        // hide and configuration change.
        return getOrientation() == Configuration.ORIENTATION_LANDSCAPE && videoView.isPlaying();
    }

    private int getFullscreenFlags() {
        int fullscreenFlags;
        // From Jelly Bean on, the layout flags keep content laid out behind the hidden bars so the
        // video does not jump when they toggle. Earlier versions only hide navigation and dim the
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            fullscreenFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        else fullscreenFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;

        // preserve a light status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (defaultFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0) {
            // On Marshmallow and later, the light status bar bit from defaultFlags is kept, so the
            // status bar icon colour does not change when switching modes.
            fullscreenFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        return fullscreenFlags;
    }

    private long getInitialVideoPosition() {
        // Read from the Intent on each call; 0 when the extra is absent.
        return getIntent().getLongExtra(EXTRA_VIDEO_POSITION, 0);
    }
}
