/*
 * Wraps the activity_exo_player layout in typed fields. inflate() creates the view tree and hands
 * it to bind(), which finds the error view and the player view by ID and casts the root to
 * AspectRatioFrameLayout. Callers then reach the children through the public fields and the root
 * through getRoot().
 */
package com.belvarex.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.belvarex.exoplayer.R;
import com.belvarex.exoplayer.player.presentation.WWExoPlayerView;

public final class ActivityExoPlayerBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final WWExoPlayerView videoView;

  private ActivityExoPlayerBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull LinearLayout errorView, @NonNull WWExoPlayerView videoView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so a container's layout params are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root. Passing true would
    // return the parent, and bind() would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_exo_player, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. On the first miss the code breaks out of
    // this labeled block, leaving id naming the view that was not found.
    missingId: {
      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.video_view;
      WWExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not an AspectRatioFrameLayout.
      return new ActivityExoPlayerBinding((AspectRatioFrameLayout) rootView, errorView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
