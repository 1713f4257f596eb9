/*
 * Binds the activity_member_list layout, whose root is a SwipeRefreshLayout holding an error view
 * and a member RecyclerView. inflate builds and optionally attaches the layout. bind finds the two
 * children by ID and throws on the first one missing. The swipeRefreshLayout field is not looked
 * up, so it and getRoot return the same object.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class ActivityMemberListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final RecyclerView memberListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityMemberListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout errorView, @NonNull RecyclerView memberListRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.memberListRecyclerView = memberListRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the layout root, which bind casts to
    // SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.activity_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // errorView is checked first, so if both children are missing the exception names errorView.
      id = R.id.errorView;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.memberListRecyclerView;
      RecyclerView memberListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberListRecyclerView == null) {
        break missingId;
      }

      // The root view is itself the swipe-refresh layout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The root cast has already happened above, so a root that is not a SwipeRefreshLayout fails
      // there with ClassCastException before this constructor runs.
      return new ActivityMemberListBinding((SwipeRefreshLayout) rootView, errorView,
          memberListRecyclerView, swipeRefreshLayout);
    }
    // Reached only by a break out of the block; id then holds whichever of the two IDs was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
