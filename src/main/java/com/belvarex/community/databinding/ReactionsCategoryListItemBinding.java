/*
 * Binds one row of a reaction category list: a user's avatar, name and bio, the icon of the user's
 * reaction, and a divider line. bind takes the row's inflated ConstraintLayout root and looks up
 * each required child id in order. It returns a binding only if all five exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class ReactionsCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View listDivider;

  @NonNull
  public final TextView userBio;

  /**
   * A custom avatar view type; the layout must declare this id on that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final UserAvatarImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userReaction;

  private ReactionsCategoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View listDivider, @NonNull TextView userBio, @NonNull UserAvatarImageView userImage,
      @NonNull TextView userName, @NonNull ImageView userReaction) {
    this.rootView = rootView;
    this.listDivider = listDivider;
    this.userBio = userBio;
    this.userImage = userImage;
    this.userName = userName;
    this.userReaction = userReaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Instances come only from here, so the caller inflates the row layout and hands its root in.
   */
  @NonNull
  public static ReactionsCategoryListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run list_divider, userBio, userImage, userName, userReaction. If both userBio and
    // userName are absent, the message names userBio, since it is checked first.
    missingId: {
      id = R.id.list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.userBio;
      TextView userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      id = R.id.userImage;
      UserAvatarImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userReaction;
      ImageView userReaction = ViewBindings.findChildViewById(rootView, id);
      if (userReaction == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a wrong
      // root type.
      return new ReactionsCategoryListItemBinding((ConstraintLayout) rootView, listDivider, userBio,
          userImage, userName, userReaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
