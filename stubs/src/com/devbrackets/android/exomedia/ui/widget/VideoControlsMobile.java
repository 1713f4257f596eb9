/*
 * Stand-in for ExoMedia 3's VideoControlsMobile (com.devbrackets.android:exomedia 3.x is not
 * served; 5.x has another API), written from its callers: the touch controls, on the served
 * ExoMedia layout exomedia_controls_mobile, with the seek bar handing seeks to the app's seek
 * listener first.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.devbrackets.android.exomedia.R;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;

public class VideoControlsMobile extends VideoControls {
  protected SeekBar seekBar;
  protected boolean userInteracting;

  public VideoControlsMobile(Context context) {
    super(context);
  }

  public VideoControlsMobile(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoControlsMobile(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public VideoControlsMobile(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.exomedia_controls_mobile;
  }

  @Override
  protected void retrieveViews() {
    super.retrieveViews();
    seekBar = findViewById(R.id.exomedia_controls_video_seek);
  }

  @Override
  protected void registerListeners() {
    super.registerListeners();
    if (seekBar == null) return;
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser && currentTimeTextView != null) {
          currentTimeTextView.setText(TimeFormatUtil.formatMs(progress));
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar bar) {
        userInteracting = true;
        if (seekListener == null || !seekListener.onSeekStarted()) {
          internalListener.onSeekStarted();
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar bar) {
        userInteracting = false;
        long seekTo = bar.getProgress();
        if (seekListener == null || !seekListener.onSeekEnded(seekTo)) {
          internalListener.onSeekEnded(seekTo);
        }
      }
    });
  }

  @Override
  public void setDuration(long duration) {
    super.setDuration(duration);
    if (seekBar != null && duration != seekBar.getMax()) {
      seekBar.setMax((int) Math.min(duration, Integer.MAX_VALUE));
    }
  }

  @Override
  public void setPosition(long position) {
    if (userInteracting) return;
    super.setPosition(position);
    if (seekBar != null) seekBar.setProgress((int) Math.min(position, Integer.MAX_VALUE));
  }
}
