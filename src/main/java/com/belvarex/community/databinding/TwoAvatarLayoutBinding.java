/*
 * Gives typed access to the views of the two_avatar_layout layout: a FrameLayout root that holds a
 * grouped-reaction image and two user avatar views. Callers either inflate the layout, which then
 * binds the new root, or pass an existing root to bind. Both paths end in the private constructor,
 * so every instance holds all three child views.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class TwoAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView groupedReaction;

  @NonNull
  public final UserAvatarImageView userAvatarOne;

  @NonNull
  public final UserAvatarImageView userAvatarTwo;

  private TwoAvatarLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView groupedReaction,
      @NonNull UserAvatarImageView userAvatarOne, @NonNull UserAvatarImageView userAvatarTwo) {
    this.rootView = rootView;
    this.groupedReaction = groupedReaction;
    this.userAvatarOne = userAvatarOne;
    this.userAvatarTwo = userAvatarTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve layout params, and attaching is left
    // to the addView call below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.two_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoAvatarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID being searched. For example, if user_avatar_one is absent, id is
    // R.id.user_avatar_one and the exception names that view.
    missingId: {
      id = R.id.grouped_reaction;
      ImageView groupedReaction = ViewBindings.findChildViewById(rootView, id);
      if (groupedReaction == null) {
        break missingId;
      }

      id = R.id.user_avatar_one;
      UserAvatarImageView userAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarOne == null) {
        break missingId;
      }

      id = R.id.user_avatar_two;
      UserAvatarImageView userAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarTwo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type fails here with a
      // ClassCastException instead of the missing-view error.
      return new TwoAvatarLayoutBinding((FrameLayout) rootView, groupedReaction, userAvatarOne,
          userAvatarTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
