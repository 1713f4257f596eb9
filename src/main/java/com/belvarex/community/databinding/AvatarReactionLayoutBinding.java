/*
 * Wraps the avatar reaction layout, a FrameLayout root holding a UserAvatarImageView and an
 * ImageView as final fields. Only the parent-taking inflate is offered. It hands the inflated root
 * to bind, which looks up both ids in order. bind throws a NullPointerException naming the first
 * missing id; otherwise it builds the instance.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class AvatarReactionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserAvatarImageView userAvatarReaction;

  @NonNull
  public final ImageView userReaction;

  private AvatarReactionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull UserAvatarImageView userAvatarReaction, @NonNull ImageView userReaction) {
    this.rootView = rootView;
    this.userAvatarReaction = userAvatarReaction;
    this.userReaction = userReaction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarReactionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, then adds it to parent by hand;
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.avatar_reaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarReactionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A missing view breaks out with id still naming it. For example, if the avatar is found but
    // user_reaction is not, the message names user_reaction.
    missingId: {
      id = R.id.user_avatar_reaction;
      UserAvatarImageView userAvatarReaction = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarReaction == null) {
        break missingId;
      }

      id = R.id.user_reaction;
      ImageView userReaction = ViewBindings.findChildViewById(rootView, id);
      if (userReaction == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AvatarReactionLayoutBinding((FrameLayout) rootView, userAvatarReaction,
          userReaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
