/*
 * Defines the abstract data-binding type for the video controls layout. It holds the loading
 * ProgressBar and the view-model slot, and leaves setViewModel and the binding logic to a
 * subclass. Both inflate methods go through ViewDataBinding.inflateInternal with this layout's
 * resource ID, which produces the concrete binding.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.community.post.presentation.R;
import com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel;

public abstract class FeedVideoControlsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar videoControlsLoading;

  /**
   * Set through setViewModel and read by the subclass each time it recomputes the bindings.
   */
  protected VideoControlsViewModel mViewModel;

  protected FeedVideoControlsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar videoControlsLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoControlsLoading = videoControlsLoading;
  }

  public abstract void setViewModel(VideoControlsViewModel viewModel);

  @NonNull
  public static FeedVideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's process-wide default component, so callers without their own
    // component share a single entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedVideoControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal returning a binding for
    // R.layout.feed_video_controls_layout.
    return (FeedVideoControlsLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.feed_video_controls_layout, root, attachToRoot, component);
  }
}
