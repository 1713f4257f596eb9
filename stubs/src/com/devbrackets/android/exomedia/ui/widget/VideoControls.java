/*
 * Stand-in for ExoMedia 3's VideoControls (com.devbrackets.android:exomedia 3.x is not served;
 * 5.x has another API), written from its callers: the controls over a VideoView (title texts,
 * play/pause, seek bar and times, loading state, hiding after a delay), handing each click and
 * seek first to the app's listeners and else to the internal listener that drives the VideoView.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.devbrackets.android.exomedia.R;
import com.devbrackets.android.exomedia.listener.VideoControlsButtonListener;
import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;
import com.devbrackets.android.exomedia.listener.VideoControlsVisibilityListener;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;

public abstract class VideoControls extends RelativeLayout {
  public static final long DEFAULT_CONTROL_HIDE_DELAY = 2000;
  private static final long PROGRESS_PERIOD = 500;

  protected TextView currentTimeTextView;
  protected TextView endTimeTextView;
  protected TextView titleTextView;
  protected TextView subTitleTextView;
  protected ImageButton playPauseButton;
  protected ImageButton previousButton;
  protected ImageButton nextButton;
  protected ProgressBar loadingProgressBar;

  protected VideoView videoView;
  protected VideoControlsButtonListener buttonsListener;
  protected VideoControlsSeekListener seekListener;
  @Nullable protected VideoControlsVisibilityListener visibilityListener;
  protected InternalListener internalListener = new InternalListener();
  protected SparseBooleanArray enabledViews = new SparseBooleanArray();

  protected final Handler visibilityHandler = new Handler(Looper.getMainLooper());
  protected boolean canHide = true;
  protected boolean isVisible = true;
  @Nullable protected CharSequence description;

  private final Runnable progressPoll = new Runnable() {
    @Override
    public void run() {
      if (videoView != null) {
        setDuration(videoView.getDuration());
        setPosition(videoView.getCurrentPosition());
        if (videoView.isPlaying()) {
          visibilityHandler.postDelayed(this, PROGRESS_PERIOD);
        }
      }
    }
  };

  public VideoControls(Context context) {
    this(context, null);
  }

  public VideoControls(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoControls(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public VideoControls(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setup(context);
  }

  @LayoutRes
  protected abstract int getLayoutResource();

  protected void setup(Context context) {
    View.inflate(context, getLayoutResource(), this);
    retrieveViews();
    registerListeners();
  }

  protected void retrieveViews() {
    currentTimeTextView = findViewById(R.id.exomedia_controls_current_time);
    endTimeTextView = findViewById(R.id.exomedia_controls_end_time);
    titleTextView = findViewById(R.id.exomedia_controls_title);
    subTitleTextView = findViewById(R.id.exomedia_controls_sub_title);
    playPauseButton = findViewById(R.id.exomedia_controls_play_pause_btn);
    previousButton = findViewById(R.id.exomedia_controls_previous_btn);
    nextButton = findViewById(R.id.exomedia_controls_next_btn);
    loadingProgressBar = findViewById(R.id.exomedia_controls_video_loading);
  }

  protected void registerListeners() {
    if (playPauseButton != null) {
      playPauseButton.setOnClickListener(v -> onPlayPauseClick());
    }
    if (previousButton != null) {
      previousButton.setOnClickListener(v -> {
        if (buttonsListener == null || !buttonsListener.onPreviousClicked()) internalListener.onPreviousClicked();
      });
    }
    if (nextButton != null) {
      nextButton.setOnClickListener(v -> {
        if (buttonsListener == null || !buttonsListener.onNextClicked()) internalListener.onNextClicked();
      });
    }
  }

  protected void onPlayPauseClick() {
    if (buttonsListener == null || !buttonsListener.onPlayPauseClicked()) {
      internalListener.onPlayPauseClicked();
    }
  }

  public void setVideoView(@Nullable VideoView videoView) {
    this.videoView = videoView;
  }

  public void setButtonListener(@Nullable VideoControlsButtonListener listener) {
    buttonsListener = listener;
  }

  public void setSeekListener(@Nullable VideoControlsSeekListener listener) {
    seekListener = listener;
  }

  public void setVisibilityListener(@Nullable VideoControlsVisibilityListener listener) {
    visibilityListener = listener;
  }

  public void setTitle(@Nullable CharSequence title) {
    if (titleTextView != null) titleTextView.setText(title);
  }

  public void setSubTitle(@Nullable CharSequence subTitle) {
    if (subTitleTextView != null) subTitleTextView.setText(subTitle);
  }

  /** Kept as the controls' content description (the default layout has no description text). */
  public void setDescription(@Nullable CharSequence description) {
    // This stub only keeps the text and sets it as the view's content description, while
    // ExoMedia's VideoControls shows it in a description text view of its layout.
    this.description = description;
    setContentDescription(description);
  }

  /**
   * This and the next five setters are empty in this stub, which has no rewind or fast-forward
   * buttons, while ExoMedia's VideoControls applies the drawables, enabled states and removals to
   * those buttons.
   */
  public void setRewindDrawable(@Nullable Drawable drawable) {}

  public void setFastForwardDrawable(@Nullable Drawable drawable) {}

  public void setRewindButtonEnabled(boolean enabled) {}

  public void setFastForwardButtonEnabled(boolean enabled) {}

  public void setRewindButtonRemoved(boolean removed) {}

  public void setFastForwardButtonRemoved(boolean removed) {}

  public void setCanHide(boolean canHide) {
    this.canHide = canHide;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void show() {
    visibilityHandler.removeCallbacksAndMessages(null);
    if (!isVisible) {
      isVisible = true;
      setVisibility(View.VISIBLE);
      if (visibilityListener != null) visibilityListener.onControlsShown();
    }
    visibilityHandler.post(progressPoll);
  }

  public void hide() {
    if (!canHide || !isVisible) {
      return;
    }
    visibilityHandler.removeCallbacksAndMessages(null);
    isVisible = false;
    // This stub hides the controls at once by setting GONE, while ExoMedia's controls animate
    // their parts out of view.
    setVisibility(View.GONE);
    if (visibilityListener != null) visibilityListener.onControlsHidden();
  }

  public void hideDelayed() {
    hideDelayed(DEFAULT_CONTROL_HIDE_DELAY);
  }

  public void hideDelayed(long delay) {
    if (canHide) {
      visibilityHandler.postDelayed(this::hide, delay);
    }
  }

  public void showLoading(boolean initialLoad) {
    if (loadingProgressBar != null) loadingProgressBar.setVisibility(View.VISIBLE);
    if (playPauseButton != null && initialLoad) playPauseButton.setVisibility(View.INVISIBLE);
  }

  public void finishLoading() {
    if (loadingProgressBar != null) loadingProgressBar.setVisibility(View.GONE);
    if (playPauseButton != null) playPauseButton.setVisibility(View.VISIBLE);
  }

  public void updatePlaybackState(boolean isPlaying) {
    if (playPauseButton != null) {
      playPauseButton.setImageResource(isPlaying ? R.drawable.exomedia_ic_pause_white : R.drawable.exomedia_ic_play_arrow_white);
    }
    visibilityHandler.removeCallbacks(progressPoll);
    visibilityHandler.post(progressPoll);
    if (isPlaying) {
      hideDelayed();
    } else {
      show();
    }
  }

  public void setDuration(long duration) {
    if (endTimeTextView != null) endTimeTextView.setText(TimeFormatUtil.formatMs(duration));
  }

  public void setPosition(long position) {
    if (currentTimeTextView != null) currentTimeTextView.setText(TimeFormatUtil.formatMs(position));
  }

  /** Drives the VideoView when the app's listeners leave a click or seek to the controls. */
  protected class InternalListener implements VideoControlsSeekListener, VideoControlsButtonListener {
    private boolean pausedForSeek;

    public InternalListener() {}

    @Override
    public boolean onPlayPauseClicked() {
      if (videoView == null) return false;
      if (videoView.isPlaying()) {
        videoView.pause();
      } else {
        videoView.start();
      }
      return true;
    }

    @Override
    public boolean onPreviousClicked() {
      return false;
    }

    @Override
    public boolean onNextClicked() {
      return false;
    }

    @Override
    public boolean onRewindClicked() {
      return false;
    }

    @Override
    public boolean onFastForwardClicked() {
      return false;
    }

    @Override
    public boolean onSeekStarted() {
      if (videoView == null) return false;
      pausedForSeek = videoView.isPlaying();
      if (pausedForSeek) videoView.pause();
      show();
      return true;
    }

    @Override
    public boolean onSeekEnded(long seekTime) {
      if (videoView == null) return false;
      videoView.seekTo(seekTime);
      if (pausedForSeek) {
        pausedForSeek = false;
        videoView.start();
      }
      return true;
    }
  }
}
