/*
 * Looks up six child views of an already inflated feed header and keeps them in public final
 * fields, so callers can reach each widget without searching by ID again. There is only bind here,
 * so the caller must already have the header view and pass in its root. bind checks the IDs one at
 * a time and stops at the first one it cannot find.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.groups.common.views.GroupsMembersAvatarView;

public final class GroupsFeedHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddMember;

  @NonNull
  public final GroupsMembersAvatarView membersView;

  @NonNull
  public final RelativeLayout rlMembersAvatars;

  @NonNull
  public final RelativeLayout rlPendingRequests;

  @NonNull
  public final TextView tvPendingRequestCount;

  @NonNull
  public final TextView tvPendingRequests;

  private GroupsFeedHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddMember, @NonNull GroupsMembersAvatarView membersView,
      @NonNull RelativeLayout rlMembersAvatars, @NonNull RelativeLayout rlPendingRequests,
      @NonNull TextView tvPendingRequestCount, @NonNull TextView tvPendingRequests) {
    this.rootView = rootView;
    this.btnAddMember = btnAddMember;
    this.membersView = membersView;
    this.rlMembersAvatars = rlMembersAvatars;
    this.rlPendingRequests = rlPendingRequests;
    this.tvPendingRequestCount = tvPendingRequestCount;
    this.tvPendingRequests = tvPendingRequests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsFeedHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for. It is set before each lookup, so after a break it still
    // names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The return
    // inside runs only when all six views are found.
    missingId: {
      id = R.id.btnAddMember;
      // findChildViewById searches the children of rootView but not rootView itself, so a root
      // that carries this ID does not count as a match.
      Button btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.membersView;
      GroupsMembersAvatarView membersView = ViewBindings.findChildViewById(rootView, id);
      if (membersView == null) {
        break missingId;
      }

      id = R.id.rlMembersAvatars;
      RelativeLayout rlMembersAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rlMembersAvatars == null) {
        break missingId;
      }

      id = R.id.rlPendingRequests;
      RelativeLayout rlPendingRequests = ViewBindings.findChildViewById(rootView, id);
      if (rlPendingRequests == null) {
        break missingId;
      }

      id = R.id.tvPendingRequestCount;
      TextView tvPendingRequestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingRequestCount == null) {
        break missingId;
      }

      id = R.id.tvPendingRequests;
      TextView tvPendingRequests = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingRequests == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here, even
      // after every child was found.
      return new GroupsFeedHeaderViewBinding((ConstraintLayout) rootView, btnAddMember,
          membersView, rlMembersAvatars, rlPendingRequests, tvPendingRequestCount,
          tvPendingRequests);
    }
    // For example, if btnAddMember is found but membersView is not, id is still R.id.membersView.
    // getResourceName then gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
