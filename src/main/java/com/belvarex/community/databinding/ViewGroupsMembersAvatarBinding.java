/*
 * Binds the view_groups_members_avatar layout, which is inflated directly into a parent the caller
 * supplies, and exposes an avatar view and a member-count label. Both inflate and bind end in the
 * private constructor, so every binding holds both views.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class ViewGroupsMembersAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserAvatarImageView avatarImageView1;

  @NonNull
  public final TextView memberCountTextView;

  private ViewGroupsMembersAvatarBinding(@NonNull View rootView,
      @NonNull UserAvatarImageView avatarImageView1, @NonNull TextView memberCountTextView) {
    this.rootView = rootView;
    this.avatarImageView1 = avatarImageView1;
    this.memberCountTextView = memberCountTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupsMembersAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_groups_members_avatar, parent);
    // Binding the parent means the lookups search the parent's whole subtree, and getRoot returns
    // the parent.
    return bind(parent);
  }

  @NonNull
  public static ViewGroupsMembersAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarImageView1;
      UserAvatarImageView avatarImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView1 == null) {
        break missingId;
      }

      id = R.id.memberCountTextView;
      TextView memberCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTextView == null) {
        break missingId;
      }

      return new ViewGroupsMembersAvatarBinding(rootView, avatarImageView1, memberCountTextView);
    }
    // Reached only through a break; id names the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
