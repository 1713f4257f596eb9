/*
 * Binds a members-adding layout rooted in a ConstraintLayout: a MembersAddedView, a
 * CommunityRecyclerView, a loading container, a search text and icon, and a ConstraintLayout
 * Group. The one-argument inflate forwards to the three-argument form with a null parent and no
 * attaching. Both paths end in bind, which resolves the six children in a fixed order and throws
 * naming the first one missing.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.common.recyclerview.CommunityRecyclerView;
import com.belvarex.community.groups.addmembers.common.ui.MembersAddedView;

public final class GroupsAddMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility changes to the views it
   * references, so toggling this field affects those views together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final MembersAddedView mavMembersAddedView;

  @NonNull
  public final CommunityRecyclerView recyclerView;

  @NonNull
  public final TextView tvSearch;

  private GroupsAddMembersBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyGroup,
      @NonNull ImageView ivSearch, @NonNull LinearLayout lyLoading,
      @NonNull MembersAddedView mavMembersAddedView, @NonNull CommunityRecyclerView recyclerView,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.ivSearch = ivSearch;
    this.lyLoading = lyLoading;
    this.mavMembersAddedView = mavMembersAddedView;
    this.recyclerView = recyclerView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so the root's
   * layout_ attributes are ignored and the root is left unattached.
   */
  @NonNull
  public static GroupsAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching, when requested, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.groups_add_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddMembersBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves the failing view's id for the
    // message below.
    missingId: {
      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lyLoading;
      LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.mavMembersAddedView;
      MembersAddedView mavMembersAddedView = ViewBindings.findChildViewById(rootView, id);
      if (mavMembersAddedView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CommunityRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Only reached once all six views exist; a root of a type other than ConstraintLayout throws
      // ClassCastException at this cast.
      return new GroupsAddMembersBinding((ConstraintLayout) rootView, emptyGroup, ivSearch,
          lyLoading, mavMembersAddedView, recyclerView, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
