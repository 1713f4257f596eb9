/*
 * Inflates or binds the join-requests layout, whose root is a SwipeRefreshLayout, and exposes its
 * empty, error and list views as fields. Both inflate overloads end in bind. bind looks up the
 * three children in order and throws with the name of the first ID it cannot find.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.common.recyclerview.CommunityRecyclerView;

public final class GroupsJoinRequestsActivityBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final LinearLayout lyError;

  @NonNull
  public final CommunityRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private GroupsJoinRequestsActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout lyEmpty, @NonNull LinearLayout lyError,
      @NonNull CommunityRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.lyEmpty = lyEmpty;
    this.lyError = lyError;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsJoinRequestsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsJoinRequestsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params, and attaching happens below.
    // When attachToParent is true, parent must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.groups_join_requests_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsJoinRequestsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lyEmpty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.lyError;
      LinearLayout lyError = ViewBindings.findChildViewById(rootView, id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CommunityRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup for this field. The root is itself the SwipeRefreshLayout, and
      // findChildViewById only searches children, so rootView and swipeRefreshLayout refer to the
      // same object.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new GroupsJoinRequestsActivityBinding((SwipeRefreshLayout) rootView, lyEmpty, lyError,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
