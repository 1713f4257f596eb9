/*
 * Holds the views of one member row rooted in a ConstraintLayout: an avatar, an action image, a
 * data container, and three texts for name, username and follower counts. inflate creates the row
 * layout and hands it to bind. bind resolves the six children by id in order, constructing the
 * wrapper only when all are present and otherwise throwing for the first absent id. The fields are
 * final, so a wrapper keeps the same views for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class GroupsAddMembersRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as UserAvatarImageView, so the view found under civMembersImage must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserAvatarImageView civMembersImage;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout lyMemberData;

  @NonNull
  public final TextView tvFollowersFollowing;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberUsername;

  private GroupsAddMembersRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarImageView civMembersImage, @NonNull ImageView ivAction,
      @NonNull LinearLayout lyMemberData, @NonNull TextView tvFollowersFollowing,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberUsername) {
    this.rootView = rootView;
    this.civMembersImage = civMembersImage;
    this.ivAction = ivAction;
    this.lyMemberData = lyMemberData;
    this.tvFollowersFollowing = tvFollowersFollowing;
    this.tvMemberName = tvMemberName;
    this.tvMemberUsername = tvMemberUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached, so parent only contributes layout params; addView attaches it
   * afterwards when attachToParent is true.
   */
  @NonNull
  public static GroupsAddMembersRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groups_add_members_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddMembersRowBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; for a row missing both ivAction and tvMemberName, the break
    // occurs at ivAction and only that id is reported.
    missingId: {
      id = R.id.civMembersImage;
      UserAvatarImageView civMembersImage = ViewBindings.findChildViewById(rootView, id);
      if (civMembersImage == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.lyMemberData;
      LinearLayout lyMemberData = ViewBindings.findChildViewById(rootView, id);
      if (lyMemberData == null) {
        break missingId;
      }

      id = R.id.tvFollowersFollowing;
      TextView tvFollowersFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersFollowing == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMemberUsername;
      TextView tvMemberUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberUsername == null) {
        break missingId;
      }

      // All six children were found; this cast still requires the row's root to be a
      // ConstraintLayout.
      return new GroupsAddMembersRowBinding((ConstraintLayout) rootView, civMembersImage, ivAction,
          lyMemberData, tvFollowersFollowing, tvMemberName, tvMemberUsername);
    }
    // Reached only by a break; getResourceName expands the stored id into a package:id/entry
    // string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
