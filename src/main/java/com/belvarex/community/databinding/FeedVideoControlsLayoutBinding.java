/*
 * Declares the binding for the feed video controls layout. It exposes the loading ProgressBar,
 * holds the VideoControlsViewModel slot and offers inflate helpers that build the binding through
 * DataBindingUtil. Subclasses must supply setViewModel and the binding logic itself.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.community.R;
import com.belvarex.community.studio.videoplayer.controls.VideoControlsViewModel;

public abstract class FeedVideoControlsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar videoControlsLoading;

  @Bindable
  protected VideoControlsViewModel mViewModel;

  protected FeedVideoControlsLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar videoControlsLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoControlsLoading = videoControlsLoading;
  }

  public abstract void setViewModel(@Nullable VideoControlsViewModel viewModel);

  @NonNull
  public static FeedVideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedVideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated tree is added to
    // root.
    return DataBindingUtil.<FeedVideoControlsLayoutBinding>inflate(inflater, R.layout.feed_video_controls_layout, root, attachToRoot, bindingComponent);
  }
}
