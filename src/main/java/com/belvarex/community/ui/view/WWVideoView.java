/*
 * A video view built on ExoMedia's EMVideoView that pauses at the end of playback instead of
 * running the base handling, and that changes how a tap on the video behaves. setControls installs
 * a TouchListener only when controls exist. That listener hides visible controls at once during
 * playback and otherwise defers to the base tap handling.
 */
package com.belvarex.community.ui.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.devbrackets.android.exomedia.listener.VideoControlsButtonListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.belvarex.community.R;

public class WWVideoView extends EMVideoView {

  public WWVideoView(Context context) {
    super(context);
  }

  public WWVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WWVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public WWVideoView(Context context, AttributeSet attrs, int defStyleAttr, int
      defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public boolean isCompleted() {
    // Any position at or past the duration counts as complete, so a position of 5000 with a
    // duration of 5000 returns true.
    return getCurrentPosition() >= getDuration();
  }


  @Override public void setControls(@Nullable VideoControls controls) {
    super.setControls(controls);
    // videoControls is the field that super.setControls has just set, so passing null also removes
    // the touch listener.
    setOnTouchListener(videoControls != null ? new TouchListener(getContext()) : null);
  }


  @Override
  protected void onPlaybackEnded() {
    pause();
  }


  /**
   * All five callbacks return false, so a subclass overrides only the buttons it handles.
   */
  public static abstract class SimpleVideoControlsButtonListener implements VideoControlsButtonListener {

    @Override public boolean onPlayPauseClicked() {
      return false;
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
  }

  public class TouchListener extends EMVideoView.TouchListener {

    public TouchListener(Context context) {
      super(context);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      // The check expects the controls layout to contain the interactive container, and
      // hideDelayed(0) hides it immediately.
      if (videoControls != null && videoControls.findViewById(R.id.exomedia_controls_interactive_container).getVisibility() == VISIBLE
          && isPlaying()) {
        videoControls.hideDelayed(0);
      } else {
        super.onSingleTapConfirmed(e);
      }
      // Every single tap is reported as consumed, whichever branch ran.
      return true;
    }

  }
}
