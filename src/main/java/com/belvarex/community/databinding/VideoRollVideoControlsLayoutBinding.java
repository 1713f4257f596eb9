/*
 * Declares the data-binding contract for the video controls layout. It exposes typed references to
 * the current, end and remaining time labels, the loading spinner, the play/pause button, the seek
 * bar and the timeline, plus a VideoControlsViewModel variable. inflate hands the layout to
 * ViewDataBinding.inflateInternal. The concrete subclass in this package implements setViewModel
 * and drives the views from the model.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.community.feed.videoroll.view.VideoControlsTimeline;
import com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel;
import com.belvarex.community.R;

public abstract class VideoRollVideoControlsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView videoControlsCurrentTime;

  @NonNull
  public final TextView videoControlsEndTime;

  @NonNull
  public final ProgressBar videoControlsLoading;

  @NonNull
  public final ImageButton videoControlsPlayPauseBtn;

  @NonNull
  public final SeekBar videoControlsSeek;

  @NonNull
  public final TextView videoControlsTimeLeft;

  @NonNull
  public final VideoControlsTimeline videoControlsTimeline;

  /**
   * Holds the model most recently passed to setViewModel, which may be null. The subclass reads it
   * each time it rebinds.
   */
  protected VideoControlsViewModel mViewModel;

  protected VideoRollVideoControlsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView videoControlsCurrentTime, TextView videoControlsEndTime,
      ProgressBar videoControlsLoading, ImageButton videoControlsPlayPauseBtn,
      SeekBar videoControlsSeek, TextView videoControlsTimeLeft,
      VideoControlsTimeline videoControlsTimeline) {
    // _localFieldCount is the number of observable fields the binding tracks. The base class sizes
    // its listener slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoControlsCurrentTime = videoControlsCurrentTime;
    this.videoControlsEndTime = videoControlsEndTime;
    this.videoControlsLoading = videoControlsLoading;
    this.videoControlsPlayPauseBtn = videoControlsPlayPauseBtn;
    this.videoControlsSeek = videoControlsSeek;
    this.videoControlsTimeLeft = videoControlsTimeLeft;
    this.videoControlsTimeline = videoControlsTimeline;
  }

  public abstract void setViewModel(@Nullable VideoControlsViewModel viewModel);

  @NonNull
  public static VideoRollVideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which is null when none was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRollVideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoRollVideoControlsLayoutBinding>inflateInternal(inflater, R.layout.video_roll_video_controls_layout, root, attachToRoot, component);
  }
}
