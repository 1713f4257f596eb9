/*
 * Holds one pager page of a follower list: a RecyclerView for entries and a TextView for errors,
 * both inside a ConstraintLayout root. inflate creates the page and passes its root to bind, which
 * requires both children and fails with a message naming the first one missing, so a returned
 * holder always has both fields set.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class FollowingFollowersPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followingFollowersPagerErrorText;

  @NonNull
  public final RecyclerView followingFollowersPagerRecyclerView;

  private FollowingFollowersPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followingFollowersPagerErrorText,
      @NonNull RecyclerView followingFollowersPagerRecyclerView) {
    this.rootView = rootView;
    this.followingFollowersPagerErrorText = followingFollowersPagerErrorText;
    this.followingFollowersPagerRecyclerView = followingFollowersPagerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFollowersPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.following_followers_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingFollowersPagerItemBinding bind(@NonNull View rootView) {
    // The error text is checked before the list, so a layout lacking both reports
    // followingFollowersPagerErrorText and the list lookup never runs.
    int id;
    missingId: {
      id = R.id.followingFollowersPagerErrorText;
      TextView followingFollowersPagerErrorText = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersPagerErrorText == null) {
        break missingId;
      }

      id = R.id.followingFollowersPagerRecyclerView;
      RecyclerView followingFollowersPagerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersPagerRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new FollowingFollowersPagerItemBinding((ConstraintLayout) rootView,
          followingFollowersPagerErrorText, followingFollowersPagerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
