/*
 * Binds the video_world_fragment_layout layout: a ConstraintLayout root holding an empty-state
 * view, a WWExoRecyclerView list and a see-more-videos button. inflate creates the root and passes
 * it to bind. bind looks up all three children and builds the binding only if each one is found.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView;
import com.belvarex.community.R;

public final class VideoWorldFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final WWExoRecyclerView list;

  @NonNull
  public final Button seeMoreVideosFab;

  private VideoWorldFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull WWExoRecyclerView list,
      @NonNull Button seeMoreVideosFab) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.seeMoreVideosFab = seeMoreVideosFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWorldFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the addView call below does the attaching. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_world_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWorldFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out with id set to its own ID, so the exception names the first
    // absent view. For example, a missing list leaves id as R.id.list even if see_more_videos_fab
    // is also missing.
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      WWExoRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.see_more_videos_fab;
      Button seeMoreVideosFab = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreVideosFab == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new VideoWorldFragmentLayoutBinding((ConstraintLayout) rootView, emptyView, list,
          seeMoreVideosFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
