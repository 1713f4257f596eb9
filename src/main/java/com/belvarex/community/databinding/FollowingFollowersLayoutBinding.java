/*
 * Exposes a profile's follower section: a follow button, a wrapper, a FollowingFollowersView, and
 * label and number text views for followers and following, under a ConstraintLayout root. Both
 * inflate overloads funnel into bind, which looks up all seven children in order and either
 * returns the filled holder or throws on the first missing one. Callers can then set counts and
 * click handlers through the public fields without further lookups.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.common.globalprofile.followers.FollowingFollowersView;

public final class FollowingFollowersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final ConstraintLayout followersWrapper;

  @NonNull
  public final FollowingFollowersView followingFollowersView;

  @NonNull
  public final TextView userFollowers;

  @NonNull
  public final TextView userFollowersNumber;

  @NonNull
  public final TextView userFollowing;

  @NonNull
  public final TextView userFollowingNumber;

  private FollowingFollowersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button followButton, @NonNull ConstraintLayout followersWrapper,
      @NonNull FollowingFollowersView followingFollowersView, @NonNull TextView userFollowers,
      @NonNull TextView userFollowersNumber, @NonNull TextView userFollowing,
      @NonNull TextView userFollowingNumber) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.followersWrapper = followersWrapper;
    this.followingFollowersView = followingFollowersView;
    this.userFollowers = userFollowers;
    this.userFollowersNumber = userFollowersNumber;
    this.userFollowing = userFollowing;
    this.userFollowingNumber = userFollowingNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no layout params from a
   * container; the three-argument form is needed to take them from one.
   */
  @NonNull
  public static FollowingFollowersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingFollowersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done by hand below only when asked, and then
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.following_followers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingFollowersLayoutBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup; if, say, followButton and followersWrapper are found
    // but followingFollowersView is not, the message names followingFollowersView and the four
    // later ids are never tried.
    int id;
    missingId: {
      id = R.id.followButton;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followersWrapper;
      ConstraintLayout followersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (followersWrapper == null) {
        break missingId;
      }

      id = R.id.followingFollowersView;
      FollowingFollowersView followingFollowersView = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersView == null) {
        break missingId;
      }

      id = R.id.userFollowers;
      TextView userFollowers = ViewBindings.findChildViewById(rootView, id);
      if (userFollowers == null) {
        break missingId;
      }

      id = R.id.userFollowersNumber;
      TextView userFollowersNumber = ViewBindings.findChildViewById(rootView, id);
      if (userFollowersNumber == null) {
        break missingId;
      }

      id = R.id.userFollowing;
      TextView userFollowing = ViewBindings.findChildViewById(rootView, id);
      if (userFollowing == null) {
        break missingId;
      }

      id = R.id.userFollowingNumber;
      TextView userFollowingNumber = ViewBindings.findChildViewById(rootView, id);
      if (userFollowingNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast requires a ConstraintLayout
      // root.
      return new FollowingFollowersLayoutBinding((ConstraintLayout) rootView, followButton,
          followersWrapper, followingFollowersView, userFollowers, userFollowersNumber,
          userFollowing, userFollowingNumber);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
