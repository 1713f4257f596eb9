/*
 * Wraps a single added-member avatar layout: a RelativeLayout root with a user avatar view and a
 * progress bar. inflate delegates to bind, which resolves both children by id and either returns a
 * full binding or throws NullPointerException with the resource name of the first one not found.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class GroupsAddedMemberAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserAvatarImageView memberAvatar;

  @NonNull
  public final ProgressBar pbStageProgress;

  private GroupsAddedMemberAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull UserAvatarImageView memberAvatar, @NonNull ProgressBar pbStageProgress) {
    this.rootView = rootView;
    this.memberAvatar = memberAvatar;
    this.pbStageProgress = pbStageProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsAddedMemberAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only sets layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.groups_added_member_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddedMemberAvatarBinding bind(@NonNull View rootView) {
    // Checked in the order memberAvatar, then pbStageProgress; if both are missing, the message
    // names memberAvatar because the first break exits before the second lookup.
    int id;
    missingId: {
      id = R.id.memberAvatar;
      UserAvatarImageView memberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.pbStageProgress;
      ProgressBar pbStageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbStageProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast must match getRoot's return type; a root of another type throws
      // ClassCastException here.
      return new GroupsAddedMemberAvatarBinding((RelativeLayout) rootView, memberAvatar,
          pbStageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
