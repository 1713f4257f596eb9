/*
 * Holds typed references to a user-info row: a UserAvatarImageView and a text view under a
 * ConstraintLayout root. bind looks up both by id, userImage first, and throws naming the first
 * one absent. Otherwise it builds the binding through the private constructor; getRoot returns the
 * root given to bind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.food.R;

public final class ItemUserInfoPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarImageView userImage;

  @NonNull
  public final TextView userName;

  private ItemUserInfoPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoPostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With both children absent, userImage is checked first and is the id reported.
    missingId: {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemUserInfoPostBinding((ConstraintLayout) rootView, userImage, userName);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
