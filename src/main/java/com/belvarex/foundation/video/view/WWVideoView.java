/*
 * Extends the ExoMedia video view with seek-aware start and restart, a fading preview image, frame
 * capture and screen-reader descriptions for its controls. seekTo sets isSeeking; onSeekComplete
 * clears it and either hands off to the caller's listener or resumes playback. start restarts a
 * finished video unless a seek is pending, and restart reloads only after stopPlayback, otherwise
 * seeking to zero. Control views get global-layout listeners that rewrite their content
 * descriptions on each layout pass, throttled by whole-second changes. Every pause, including the
 * one at playback end, notifies the optional VideoPlaybackListener.
 */
package com.belvarex.foundation.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.devbrackets.android.exomedia.core.ListenerMux;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.ui.widget.VideoControlsMobile;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.belvarex.foundation.MediaHelper;
import com.belvarex.foundation.R;
import com.belvarex.foundation_util.ContextExtensionsKt;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.IOUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.video.analytics.BrightcoveTrackedVideo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.danlew.android.joda.DateUtils;

import org.joda.time.Duration;
import org.joda.time.Period;

import timber.log.Timber;

public class WWVideoView extends VideoView implements OnSeekCompletionListener, BrightcoveTrackedVideo {

  /**
   * True from seekTo until onSeekComplete; start also reads and clears it, so reaching the end
   * during a seek does not trigger a restart.
   */
  private final AtomicBoolean isSeeking = new AtomicBoolean(false);
  /**
   * Set when playback was stopped, so a restart reloads the video instead of seeking back to zero.
   */
  private final AtomicBoolean isStopped = new AtomicBoolean(false);

  /**
   * Caller's seek listener; when null, onSeekComplete resumes playback itself.
   */
  private OnSeekCompletionListener onSeekCompletionListener;

  @Nullable private VideoPlaybackListener videoPlaybackListener;

  public WWVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void setup(Context context, AttributeSet attrs) {
    super.setup(context, attrs);

    previewImageView.setAdjustViewBounds(true);
    previewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

    RelativeLayout.LayoutParams previewImageLayoutParams =
        (RelativeLayout.LayoutParams) previewImageView.getLayoutParams();
    previewImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    previewImageLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    previewImageView.requestLayout();

    // Hiding the preview fades it out instead of hiding it at once; the mux is rebuilt and given
    // to the view implementation so this notifier is the one used.
    muxNotifier = new MuxNotifier() {
      @Override
      public void onPreviewImageStateChanged(boolean visible) {
        if (previewImageView != null) {
          if (visible) {
            previewImageView.setVisibility(View.VISIBLE);
          } else {
            fadeOutPreviewImage();
          }
        }
      }
    };

    listenerMux = new ListenerMux(muxNotifier);
    videoViewImpl.setListenerMux(listenerMux);

    // Only the stock mobile controls are replaced with WWVideoControls; other controls are kept as
    // set.
    if (videoControls instanceof VideoControlsMobile) {
      setControls(new WWVideoControls(context));
    }

    // Registers through super because this class's override only stores the caller's listener.
    super.setOnSeekCompletionListener(this);
  }

  private void fadeOutPreviewImage() {
    // Returns early when already hidden, off screen or fully transparent, so repeated calls do not
    // restart the fade.
    if (previewImageView == null || !previewImageView.isShown() || previewImageView.getAlpha() == 0) {
      return;
    }

    previewImageView.animate()
        .alpha(0f)
        .setDuration(700)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationCancel(Animator animation) {
            hidePreviewView();
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            hidePreviewView();
          }

          // Runs on both end and cancel, restoring full alpha so the next time the preview is
          // shown it is opaque.
          private void hidePreviewView() {
            previewImageView.setVisibility(View.GONE);
            previewImageView.setAlpha(1f);
          }
        });
  }

  public Bitmap getCurrentFrame() {
    // Only a TextureView backing can hand back a frame; any other backing yields null.
    if (videoViewImpl instanceof TextureView) {
      return ((TextureView) videoViewImpl).getBitmap();
    }

    return null;
  }

  public Uri getCurrentFrameUri() {
    final Bitmap currentFrame = getCurrentFrame();
    if (currentFrame != null) {
      Uri fileUri = null;
      // Names the file after the hash code of the media id, so captures of the same video
      // overwrite one file in the cache directory.
      final String fileName = String.valueOf(MediaHelper.INSTANCE.getMediaIdFromUri(getVideoUri()).hashCode());
      final File file = new File(getContext().getCacheDir(), fileName);

      try {
        // Full-quality JPEG; on IOException the error is logged and null is returned.
        IOUtil.write(file, currentFrame, Bitmap.CompressFormat.JPEG, 100);
        fileUri = Uri.fromFile(file);
      } catch (IOException e) {
        Timber.e(e);
      }

      return fileUri;
    }

    return null;
  }

  public boolean isCompleted() {
    // Flooring the duration at 1 keeps an unknown duration from counting as done: duration 0 and
    // position 0 give 0 >= 1, false.
    return getCurrentPosition() >= Math.max(getDuration(), 1);
  }

  public boolean isPreviewShowing() {
    return previewImageView.getVisibility() == View.VISIBLE;
  }

  @Override
  public final void onSeekComplete() {
    isSeeking.set(false);
    // Nothing is forwarded or resumed once the context is no longer valid.
    if (ContextUtil.isContextValid(getContext())) {
      if (onSeekCompletionListener != null) {
        onSeekCompletionListener.onSeekComplete();
      } else if (!isCompleted()) {
        start();
      }
    }
  }

  @Override
  public boolean restart() {
    // getAndSet clears the flag, so only the first restart after stopPlayback reloads; later calls
    // seek to zero and playback resumes through onSeekComplete.
    if (isStopped.getAndSet(false)) {
      return super.restart();
    } else {
      seekTo(0);
    }

    return true;
  }

  @Override
  public final void seekTo(long milliSeconds) {
    isSeeking.set(true);
    // Seeking to the current position skips the player and reports completion straight through the
    // mux, so isSeeking is still cleared and playback still resumes.
    if (milliSeconds != getCurrentPosition()) {
      super.seekTo(milliSeconds);
    } else {
      listenerMux.onSeekComplete();
    }
  }

  @Override
  public void setControls(VideoControls controls) {
    super.setControls(controls);

    if (controls != null) {
      // Controls stay on screen while accessibility is enabled.
      controls.setCanHide(!ContextExtensionsKt.isAccessibilityEnabled(getContext()));

      // Adds padding to the seekbar to increase the touch area
      SeekBar seek = (SeekBar) findViewById(R.id.exomedia_controls_video_seek);
      if (seek != null) {
        // The time views are used without null checks, so any layout with this seek bar must also
        // contain both time views.
        TextView currentTime = (TextView) findViewById(R.id.exomedia_controls_current_time);
        TextView endTime = (TextView) findViewById(R.id.exomedia_controls_end_time);

        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.seek_bar_vertical_padding);
        seek.setPadding(seek.getPaddingLeft(), verticalPadding, seek.getPaddingRight(), verticalPadding);

        // These listeners rewrite the views' content descriptions on each layout pass, giving
        // screen readers current times.
        currentTime.getViewTreeObserver()
            .addOnGlobalLayoutListener(new CurrentTimeLayoutListener(currentTime));
        endTime.getViewTreeObserver()
            .addOnGlobalLayoutListener(new EndTimeLayoutListener(endTime));
        seek.getViewTreeObserver()
            .addOnGlobalLayoutListener(new SeekLayoutListener(seek));
      }

      ImageButton playPauseButton = (ImageButton) findViewById(R.id.exomedia_controls_play_pause_btn);
      if (playPauseButton != null) {
        playPauseButton.getViewTreeObserver()
            .addOnGlobalLayoutListener(new PlayPauseLayoutListener(playPauseButton));
      }

      // The remaining buttons are optional; each found one gets a fixed spoken label.
      View previousButton = findViewById(R.id.exomedia_controls_previous_btn);
      if (previousButton != null) {
        previousButton.setContentDescription(getContext().getString(R.string.video_previous));
      }

      View nextButton = findViewById(R.id.exomedia_controls_next_btn);
      if (nextButton != null) {
        nextButton.setContentDescription(getContext().getString(R.string.video_next));
      }

      View rewindButton = findViewById(R.id.exomedia_controls_rewind_btn);
      if (rewindButton != null) {
        rewindButton.setContentDescription(getContext().getString(R.string.video_rewind));
      }

      View fastForwardButton = findViewById(R.id.exomedia_controls_fast_forward_btn);
      if (fastForwardButton != null) {
        fastForwardButton.setContentDescription(getContext().getString(R.string.video_fast_forward));
      }
    }
  }

  /**
   * Used to get notifications for when the seek operation is complete.
   *
   * @param onSeekCompletionListener Called when a seek operation completes
   */
  @Override
  public final void setOnSeekCompletionListener(OnSeekCompletionListener onSeekCompletionListener) {
    // Stored rather than passed to super, so onSeekComplete can choose between this listener and
    // resuming playback.
    this.onSeekCompletionListener = onSeekCompletionListener;
  }

  @Override
  public void setVideoURI(Uri videoUri) {
    super.setVideoURI(videoUri);
    // A new URI clears the stopped state, so a later restart seeks instead of reloading.
    isStopped.set(false);
  }

  @Override
  public void start() {
    // E.g. position 60000 of 60000 with no pending seek restarts; the same position right after a
    // seek clears the flag and plays on.
    if (isCompleted() && !isSeeking.getAndSet(false)) {
      restart();
    } else {
      super.start();
    }
  }

  @Override
  public void pause() {
    super.pause();

    if (videoPlaybackListener != null) {
      videoPlaybackListener.onPlaybackPaused();
    }
  }

  @Override
  public void stopPlayback() {
    // Set before stopping so the next restart reloads the video.
    isStopped.set(true);
    super.stopPlayback();
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    // Landscape always lets the controls hide and hides them now; portrait goes back to the
    // accessibility rule from setControls.
    VideoControls videoControls = getVideoControls();

    if (videoControls != null) {
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        videoControls.setCanHide(true);
        videoControls.hide();
      } else {
        videoControls.setCanHide(!ContextExtensionsKt.isAccessibilityEnabled(getContext()));
      }
    }

    super.onConfigurationChanged(newConfig);
  }

  /**
   * Does not call the library's version: it ends loading, pauses, which notifies the playback
   * listener, and shows the controls.
   */
  @Override protected void onPlaybackEnded() {
    if (videoControls != null) {
      videoControls.finishLoading();
    }

    pause();
    showControls();
  }

  public void setVideoTransitionName(final String transitionName) {
    // Assumes the view implementation is a View, as the cast requires.
    ViewCompat.setTransitionName((View)videoViewImpl, transitionName);
  }

  public void setVideoPlaybackListener(@Nullable final VideoPlaybackListener videoPlaybackListener) {
    this.videoPlaybackListener = videoPlaybackListener;
  }

  /**
   * Keeps the seek bar's description as position and total duration; while pressed the description
   * is removed.
   */
  protected class SeekLayoutListener extends TimeLayoutListener<SeekBar> {
    private String duration;
    /**
     * Duration last formatted, so the text is rebuilt only when it changes.
     */
    private long lastDurationMs;
    /**
     * This stores the seconds to limit the accessibility update frequency
     */
    private Period position;

    private SeekLayoutListener(SeekBar view) {
      super(view);
      duration = "";
      position = Period.ZERO;
    }

    @Override
    public void onGlobalLayout() {
      if (getView().getViewTreeObserver().isAlive()) {
        // The duration text is computed again while empty or when the video's duration changes; a
        // negative duration counts as zero.
        long durationMs = Math.max(getDuration(), 0);
        if (StringUtil.isEmpty(duration) || durationMs != lastDurationMs) {
          lastDurationMs = durationMs;
          duration = getDurationString(new Period(durationMs), false);
        }

        // Resetting to zero means the first position after release that differs from zero is
        // announced.
        if (getView().isPressed()) {
          getView().setContentDescription(null);
          position = Period.ZERO;
        } else {
          Period period = new Period(getCurrentPosition());

          if (isNewPeriod(position, period)) {
            position = period;
            getView().setContentDescription(getContext().getString(R.string.video_seek, getDurationString(position, true), duration));
          }
        }
      }
    }
  }

  /**
   * Sets the end-time view's description to the spoken duration, rebuilding it only when the
   * duration changes or is still empty.
   */
  protected class EndTimeLayoutListener extends TimeLayoutListener<TextView> {
    private String duration;
    private long lastDurationMs;

    private EndTimeLayoutListener(TextView view) {
      super(view);
      duration = "";
    }

    @Override
    public void onGlobalLayout() {
      if (getView().getViewTreeObserver().isAlive()) {
        long durationMs = Math.max(getDuration(), 0);
        if (StringUtil.isEmpty(duration) || durationMs != lastDurationMs) {
          lastDurationMs = durationMs;
          duration = getDurationString(new Period(durationMs), false);
          getView().setContentDescription(duration);
        }
      }
    }
  }

  /**
   * Describes the current-time view with the spoken position, updating only when isNewPeriod
   * allows.
   */
  private class CurrentTimeLayoutListener extends TimeLayoutListener<TextView> {
    /**
     * This stores the seconds to limit the accessibility update frequency
     */
    private Period position;

    private CurrentTimeLayoutListener(TextView view) {
      super(view);
      position = Period.ZERO;
    }

    @Override
    public void onGlobalLayout() {
      if (getView().getViewTreeObserver().isAlive()) {
        Period period = new Period(getCurrentPosition());

        if (isNewPeriod(position, period)) {
          position = period;
          getView().setContentDescription(getDurationString(position, true));
        }
      }
    }
  }

  /**
   * Base for listeners bound to one view, with helpers that format a period as spoken text and
   * decide when a position change is worth announcing.
   */
  private static abstract class TimeLayoutListener<V extends View> implements ViewTreeObserver.OnGlobalLayoutListener {
    private final V view;
    /**
     * Reused buffer for the spoken parts; getDurationString is synchronized because it clears and
     * refills it.
     */
    private final List<String> strings = new ArrayList<>(3);

    private TimeLayoutListener(V view) {
      this.view = view;
    }

    protected V getView() {
      return view;
    }

    /**
     * The first nonzero unit formats the whole duration and later units only their own amount;
     * milliseconds are ignored. E.g. 125000 ms is 2 min 5 s, giving parts for the full duration
     * and for 5 seconds, joined by a space. An all-zero period yields an empty string unless
     * addZero adds a zero duration, so the seek listener keeps rebuilding its empty duration.
     */
    protected synchronized String getDurationString(Period period, boolean addZero) {
      strings.clear();

      Duration duration = period.toStandardDuration();
      int minutes = period.getMinutes();
      int seconds = period.getSeconds();

      if (period.getHours() > 0) {
        addString(duration);
      }

      if (minutes > 0) {
        addString(strings.isEmpty() ? duration : Duration.standardMinutes(minutes));
      }

      if (seconds > 0) {
        addString(!strings.isEmpty() ? Duration.standardSeconds(seconds) : duration);
      }

      if (addZero && strings.isEmpty()) {
        addString(Duration.ZERO);
      }

      return StringUtil.join(strings, ' ');
    }

    protected boolean isNewPeriod(Period lastPeriod, Period newPeriod) {
      // With accessibility focus on API 21 and up, a change needs at least 7 whole seconds, e.g.
      // 10 s to 16 s is ignored and 10 s to 17 s is announced.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getView().isAccessibilityFocused()) {
        return Math.abs(lastPeriod.toStandardDuration().getStandardSeconds()
            - newPeriod.toStandardDuration().getStandardSeconds()) >= 7;
      }

      // Otherwise any change in hours, minutes or seconds counts, milliseconds aside.
      return lastPeriod.getHours() != newPeriod.getHours()
          || lastPeriod.getMinutes() != newPeriod.getMinutes()
          || lastPeriod.getSeconds() != newPeriod.getSeconds();
    }

    private void addString(Duration duration) {
      strings.add(DateUtils.formatDuration(getView().getContext(), duration).toString());
    }
  }

  /**
   * Sets the play/pause button's description from the current playing state; both labels are
   * loaded once.
   */
  private class PlayPauseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ImageButton playPauseButton;
    private final String play;
    private final String pause;

    private PlayPauseLayoutListener(ImageButton playPauseButton) {
      this.playPauseButton = playPauseButton;
      play = playPauseButton.getContext().getString(R.string.video_play);
      pause = playPauseButton.getContext().getString(R.string.video_pause);
    }

    @Override
    public void onGlobalLayout() {
      if (playPauseButton.getViewTreeObserver().isAlive()) {
        // Describes the action a tap would take: pause while playing, play otherwise.
        playPauseButton.setContentDescription(isPlaying() ? pause : play);
      }
    }
  }
}
