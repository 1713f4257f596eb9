/*
 * Wraps one row of the member search list: an avatar view and three text views under a
 * ConstraintLayout root. inflate always hands the result to bind, which resolves the four children
 * in field order and returns a complete instance or throws naming the first missing id. Only the
 * three-argument inflate is offered, so the caller always states the parent and whether to attach.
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

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class GroupsAddMembersSearchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarImageView memberImage;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberUsername;

  @NonNull
  public final TextView tvFollowersFollowing;

  private GroupsAddMembersSearchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarImageView memberImage, @NonNull TextView memberName,
      @NonNull TextView memberUsername, @NonNull TextView tvFollowersFollowing) {
    this.rootView = rootView;
    this.memberImage = memberImage;
    this.memberName = memberName;
    this.memberUsername = memberUsername;
    this.tvFollowersFollowing = tvFollowersFollowing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsAddMembersSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row root is returned, not parent. With attachToParent false it stays detached, which a
    // RecyclerView row needs because RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.groups_add_members_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddMembersSearchRowBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the exception below names the first absent view, not every
    // absent one.
    int id;
    missingId: {
      id = R.id.memberImage;
      UserAvatarImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.memberUsername;
      TextView memberUsername = ViewBindings.findChildViewById(rootView, id);
      if (memberUsername == null) {
        break missingId;
      }

      id = R.id.tvFollowersFollowing;
      TextView tvFollowersFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersFollowing == null) {
        break missingId;
      }

      // The root type is not checked until here; a layout whose root is not a ConstraintLayout
      // fails with ClassCastException only after all four lookups succeed.
      return new GroupsAddMembersSearchRowBinding((ConstraintLayout) rootView, memberImage,
          memberName, memberUsername, tvFollowersFollowing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
