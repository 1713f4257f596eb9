/*
 * Binds the activity_wwexo_video_landing layout to typed fields. inflate() builds the view tree,
 * and bind() finds the error view, fragment container, toolbar and player view by ID, stopping at
 * the first one that is absent. The ConstraintLayout root also fills videoLandingRootContainer, so
 * getRoot() and that field return the same object.
 */
package com.belvarex.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.exoplayer.R;
import com.belvarex.exoplayer.player.presentation.WWExoPlayerView;

public final class ActivityWwexoVideoLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout videoLandingRootContainer;

  @NonNull
  public final WWExoPlayerView videoView;

  private ActivityWwexoVideoLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorView, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout videoLandingRootContainer,
      @NonNull WWExoPlayerView videoView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fragmentContainerView = fragmentContainerView;
    this.toolbar = toolbar;
    this.videoLandingRootContainer = videoLandingRootContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWwexoVideoLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and no parent layout params
    // are used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWwexoVideoLandingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. With true the parent would
    // come back, and bind() would search and cast it instead.
    View root = inflater.inflate(R.layout.activity_wwexo_video_landing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWwexoVideoLandingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so breaking out of this block leaves id naming the
    // missing view for the error message.
    missingId: {
      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself fills this field, so no search runs and it cannot be reported missing. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout videoLandingRootContainer = (ConstraintLayout) rootView;

      id = R.id.video_view;
      WWExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityWwexoVideoLandingBinding((ConstraintLayout) rootView, errorView,
          fragmentContainerView, toolbar, videoLandingRootContainer, videoView);
    }
    // getResourceName turns the numeric ID into its resource name for a readable message. The
    // thrown type is NullPointerException even though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
