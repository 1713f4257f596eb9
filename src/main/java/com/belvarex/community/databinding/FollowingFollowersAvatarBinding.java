/*
 * Wraps a follower avatar layout whose root is a shimmer container holding a ConstraintLayout and
 * the avatar view. inflate builds the layout and hands its root to bind, which checks the two
 * required children and returns one object with final references to them. The shimmer field and
 * getRoot return the same root object, so there are three distinct views behind four references.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class FollowingFollowersAvatarBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final UserAvatarImageView followingFollowersAvatar;

  @NonNull
  public final ConstraintLayout followingFollowersAvatarLayout;

  /**
   * Same object as rootView, cast in bind; no separate lookup finds it.
   */
  @NonNull
  public final ShimmerFrameLayout followingFollowersAvatarShimmer;

  private FollowingFollowersAvatarBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull UserAvatarImageView followingFollowersAvatar,
      @NonNull ConstraintLayout followingFollowersAvatarLayout,
      @NonNull ShimmerFrameLayout followingFollowersAvatarShimmer) {
    this.rootView = rootView;
    this.followingFollowersAvatar = followingFollowersAvatar;
    this.followingFollowersAvatarLayout = followingFollowersAvatarLayout;
    this.followingFollowersAvatarShimmer = followingFollowersAvatarShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFollowersAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build layout params for the root
    // from the parent without adding it yet; the returned view is then the inflated root, not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.following_followers_avatar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingFollowersAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.followingFollowersAvatar;
      UserAvatarImageView followingFollowersAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersAvatar == null) {
        break missingId;
      }

      id = R.id.followingFollowersAvatarLayout;
      ConstraintLayout followingFollowersAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersAvatarLayout == null) {
        break missingId;
      }

      // The root is reused here instead of looked up, so a root that is not a ShimmerFrameLayout
      // fails with ClassCastException.
      ShimmerFrameLayout followingFollowersAvatarShimmer = (ShimmerFrameLayout) rootView;

      return new FollowingFollowersAvatarBinding((ShimmerFrameLayout) rootView,
          followingFollowersAvatar, followingFollowersAvatarLayout, followingFollowersAvatarShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
