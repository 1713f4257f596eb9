/*
 * Binds a row whose ConstraintLayout root holds two text views, exposed as followRequests and
 * requestCount. bind looks these up by id in that order and throws, naming the first one missing.
 * userView needs no lookup because it is the root itself, so userView and getRoot return the same
 * object.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class NotificationPendingCountListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followRequests;

  @NonNull
  public final TextView requestCount;

  @NonNull
  public final ConstraintLayout userView;

  private NotificationPendingCountListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followRequests, @NonNull TextView requestCount,
      @NonNull ConstraintLayout userView) {
    this.rootView = rootView;
    this.followRequests = followRequests;
    this.requestCount = requestCount;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPendingCountListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.follow_requests;
      TextView followRequests = ViewBindings.findChildViewById(rootView, id);
      if (followRequests == null) {
        break missingId;
      }

      id = R.id.request_count;
      TextView requestCount = ViewBindings.findChildViewById(rootView, id);
      if (requestCount == null) {
        break missingId;
      }

      // userView is the root cast again, not a child. A root of another type throws
      // ClassCastException here, after both lookups have passed.
      ConstraintLayout userView = (ConstraintLayout) rootView;

      return new NotificationPendingCountListItemBinding((ConstraintLayout) rootView, followRequests,
          requestCount, userView);
    }
    // For example, a root that holds follow_requests but lacks request_count passes the first
    // check, and request_count is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
