/*
 * Holds the placeholder shown for the follower tabs: two tab labels and a divider under a
 * ConstraintLayout root. It has no inflate method; FollowingFollowersViewBinding.bind finds this
 * layout's root and calls bind here, so a failure in this class surfaces as an exception thrown
 * through that outer bind.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class FollowingFollowersViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so nothing beyond View methods is available on the divider without a cast.
   */
  @NonNull
  public final View followingFollowersEmptyDivider;

  @NonNull
  public final TextView followingFollowersEmptyFollowersTab;

  @NonNull
  public final TextView followingFollowersEmptyFollowingTab;

  private FollowingFollowersViewEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View followingFollowersEmptyDivider,
      @NonNull TextView followingFollowersEmptyFollowersTab,
      @NonNull TextView followingFollowersEmptyFollowingTab) {
    this.rootView = rootView;
    this.followingFollowersEmptyDivider = followingFollowersEmptyDivider;
    this.followingFollowersEmptyFollowersTab = followingFollowersEmptyFollowersTab;
    this.followingFollowersEmptyFollowingTab = followingFollowersEmptyFollowingTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFollowersViewEmptyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; lookup order is divider, followers tab, following tab, and the
    // first null stops the search.
    int id;
    missingId: {
      id = R.id.followingFollowersEmptyDivider;
      View followingFollowersEmptyDivider = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersEmptyDivider == null) {
        break missingId;
      }

      id = R.id.followingFollowersEmptyFollowersTab;
      TextView followingFollowersEmptyFollowersTab = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersEmptyFollowersTab == null) {
        break missingId;
      }

      id = R.id.followingFollowersEmptyFollowingTab;
      TextView followingFollowersEmptyFollowingTab = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersEmptyFollowingTab == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FollowingFollowersViewEmptyBinding((ConstraintLayout) rootView,
          followingFollowersEmptyDivider, followingFollowersEmptyFollowersTab,
          followingFollowersEmptyFollowingTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
