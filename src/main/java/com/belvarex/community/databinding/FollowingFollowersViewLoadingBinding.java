/*
 * Holds the shimmer placeholders shown while the follower tabs load: left and right tab shapes and
 * a divider, each a ShimmerFrameLayout under a ConstraintLayout root. bind receives the included
 * root from FollowingFollowersViewBinding and returns this holder, or throws naming the first
 * missing placeholder.
 */
package com.belvarex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.community.R;

public final class FollowingFollowersViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three separate shimmer containers; the root is a plain ConstraintLayout, so each field has to
   * be driven on its own.
   */
  @NonNull
  public final ShimmerFrameLayout followingFollowerLoadingTabDivider;

  @NonNull
  public final ShimmerFrameLayout followingFollowerLoadingTabLeft;

  @NonNull
  public final ShimmerFrameLayout followingFollowerLoadingTabRight;

  private FollowingFollowersViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout followingFollowerLoadingTabDivider,
      @NonNull ShimmerFrameLayout followingFollowerLoadingTabLeft,
      @NonNull ShimmerFrameLayout followingFollowerLoadingTabRight) {
    this.rootView = rootView;
    this.followingFollowerLoadingTabDivider = followingFollowerLoadingTabDivider;
    this.followingFollowerLoadingTabLeft = followingFollowerLoadingTabLeft;
    this.followingFollowerLoadingTabRight = followingFollowerLoadingTabRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFollowersViewLoadingBinding bind(@NonNull View rootView) {
    // Lookups run divider, left, right; with the divider present but the left tab absent, the
    // message names followingFollowerLoadingTabLeft and the right tab is never searched.
    int id;
    missingId: {
      id = R.id.followingFollowerLoadingTabDivider;
      ShimmerFrameLayout followingFollowerLoadingTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowerLoadingTabDivider == null) {
        break missingId;
      }

      id = R.id.followingFollowerLoadingTabLeft;
      ShimmerFrameLayout followingFollowerLoadingTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowerLoadingTabLeft == null) {
        break missingId;
      }

      id = R.id.followingFollowerLoadingTabRight;
      ShimmerFrameLayout followingFollowerLoadingTabRight = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowerLoadingTabRight == null) {
        break missingId;
      }

      return new FollowingFollowersViewLoadingBinding((ConstraintLayout) rootView,
          followingFollowerLoadingTabDivider, followingFollowerLoadingTabLeft,
          followingFollowerLoadingTabRight);
    }
    // Reached only through a break, when the id variable still holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
