/*
 * Wraps a LinearLayout holding a member count view and six member avatar slots. bind resolves all
 * seven children by id in a fixed order and either returns a binding with every field set or
 * throws naming the first id not found. The six slots are separate fields rather than an array, so
 * code filling them by position has to map each index to a field itself, e.g. index 0 to
 * memberAvatar1.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.groups.addmembers.common.ui.GroupsAddedMemberAvatarView;
import com.belvarex.community.groups.addmembers.common.ui.MemberCountView;

public final class GroupsAddedMembersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MemberCountView mcvMembersCount;

  /**
   * Slots are numbered 1 to 6; a layout that lacks any of these six ids fails in bind instead of
   * yielding fewer slots.
   */
  @NonNull
  public final GroupsAddedMemberAvatarView memberAvatar1;

  @NonNull
  public final GroupsAddedMemberAvatarView memberAvatar2;

  @NonNull
  public final GroupsAddedMemberAvatarView memberAvatar3;

  @NonNull
  public final GroupsAddedMemberAvatarView memberAvatar4;

  @NonNull
  public final GroupsAddedMemberAvatarView memberAvatar5;

  @NonNull
  public final GroupsAddedMemberAvatarView memberAvatar6;

  private GroupsAddedMembersViewBinding(@NonNull LinearLayout rootView,
      @NonNull MemberCountView mcvMembersCount, @NonNull GroupsAddedMemberAvatarView memberAvatar1,
      @NonNull GroupsAddedMemberAvatarView memberAvatar2,
      @NonNull GroupsAddedMemberAvatarView memberAvatar3,
      @NonNull GroupsAddedMemberAvatarView memberAvatar4,
      @NonNull GroupsAddedMemberAvatarView memberAvatar5,
      @NonNull GroupsAddedMemberAvatarView memberAvatar6) {
    this.rootView = rootView;
    this.mcvMembersCount = mcvMembersCount;
    this.memberAvatar1 = memberAvatar1;
    this.memberAvatar2 = memberAvatar2;
    this.memberAvatar3 = memberAvatar3;
    this.memberAvatar4 = memberAvatar4;
    this.memberAvatar5 = memberAvatar5;
    this.memberAvatar6 = memberAvatar6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsAddedMembersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not parent, is returned; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.groups_added_members_view, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddedMembersViewBinding bind(@NonNull View rootView) {
    int id;
    // The count view is checked first, then avatars 1 to 6 in order; e.g. a layout defining only
    // memberAvatar1 to memberAvatar4 passes five checks, fails on memberAvatar5, and the message
    // names memberAvatar5, not memberAvatar6.
    missingId: {
      id = R.id.mcvMembersCount;
      MemberCountView mcvMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (mcvMembersCount == null) {
        break missingId;
      }

      id = R.id.memberAvatar1;
      GroupsAddedMemberAvatarView memberAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar1 == null) {
        break missingId;
      }

      id = R.id.memberAvatar2;
      GroupsAddedMemberAvatarView memberAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar2 == null) {
        break missingId;
      }

      id = R.id.memberAvatar3;
      GroupsAddedMemberAvatarView memberAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar3 == null) {
        break missingId;
      }

      id = R.id.memberAvatar4;
      GroupsAddedMemberAvatarView memberAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar4 == null) {
        break missingId;
      }

      id = R.id.memberAvatar5;
      GroupsAddedMemberAvatarView memberAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar5 == null) {
        break missingId;
      }

      id = R.id.memberAvatar6;
      GroupsAddedMemberAvatarView memberAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar6 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all seven lookups; a root of another type throws
      // ClassCastException here.
      return new GroupsAddedMembersViewBinding((LinearLayout) rootView, mcvMembersCount,
          memberAvatar1, memberAvatar2, memberAvatar3, memberAvatar4, memberAvatar5, memberAvatar6);
    }
    // Reached only through a break, while id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
