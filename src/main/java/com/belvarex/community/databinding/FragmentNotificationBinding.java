/*
 * Binds the notification list layout, whose root is a SwipeRefreshLayout containing an included
 * empty-state layout, a progress bar and a CommunityRecyclerView. inflate builds the tree and
 * passes it to bind, which looks up the children in order and nests an EmptyStateBinding for the
 * included part. The swipeRefreshLayout field and getRoot return the same root object.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.common.recyclerview.CommunityRecyclerView;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyViewNotifications;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CommunityRecyclerView recyclerViewNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNotificationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyStateBinding emptyViewNotifications, @NonNull ProgressBar progressBar,
      @NonNull CommunityRecyclerView recyclerViewNotifications,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyViewNotifications = emptyViewNotifications;
    this.progressBar = progressBar;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It is attached separately below and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_view_notifications;
      View emptyViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewNotifications == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and wrapped by EmptyStateBinding.bind.
      // Anything that call throws leaves this method unhandled, before the progressBar and
      // recycler lookups run.
      EmptyStateBinding binding_emptyViewNotifications = EmptyStateBinding.bind(emptyViewNotifications);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotifications;
      CommunityRecyclerView recyclerViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      // This view is not looked up because the refresh layout is the root itself. Both this cast
      // and the one below fail with ClassCastException for any other root type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentNotificationBinding((SwipeRefreshLayout) rootView,
          binding_emptyViewNotifications, progressBar, recyclerViewNotifications,
          swipeRefreshLayout);
    }
    // Only reached through a break, with id naming the first of the three looked-up children that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
