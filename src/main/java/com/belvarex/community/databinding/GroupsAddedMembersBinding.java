/*
 * Wraps the added-members list layout: a CommunityRecyclerView and a TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the two children and
 * either returns a complete binding or throws with the missing view's resource name.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.common.recyclerview.CommunityRecyclerView;

public final class GroupsAddedMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommunityRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private GroupsAddedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunityRecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsAddedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // null with false means the parent is never dereferenced; the root gets no parent layout
    // params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsAddedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned for bind; attaching to parent
    // is done explicitly afterwards.
    View root = inflater.inflate(R.layout.groups_added_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddedMembersBinding bind(@NonNull View rootView) {
    int id;
    // If recyclerView is missing, the tvEmpty lookup never runs, so the error names recyclerView
    // even when both are absent.
    missingId: {
      id = R.id.recyclerView;
      CommunityRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new GroupsAddedMembersBinding((ConstraintLayout) rootView, recyclerView, tvEmpty);
    }
    // Only reached through a break; the int id is converted to a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
