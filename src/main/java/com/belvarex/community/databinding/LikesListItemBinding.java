/*
 * Binds one likes list row: a LinearLayout holding a username, an about text, a time and a
 * UserAvatarImageView, each kept as a public field. Only the three-argument inflate exists, so
 * callers always supply the parent and the attach flag. Both inflate and bind end in the same
 * ordered lookup, which throws with the name of the first view it cannot find.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class LikesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView likesAboutMe;

  @NonNull
  public final TextView likesTime;

  @NonNull
  public final UserAvatarImageView likesUserImage;

  @NonNull
  public final TextView likesUsername;

  private LikesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView likesAboutMe,
      @NonNull TextView likesTime, @NonNull UserAvatarImageView likesUserImage,
      @NonNull TextView likesUsername) {
    this.rootView = rootView;
    this.likesAboutMe = likesAboutMe;
    this.likesTime = likesTime;
    this.likesUserImage = likesUserImage;
    this.likesUsername = likesUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the row joins parent only when attachToParent is true, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.likes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several IDs are absent the error reports
      // likes_about_me first and the rest are never checked.
      id = R.id.likes_about_me;
      TextView likesAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (likesAboutMe == null) {
        break missingId;
      }

      id = R.id.likes_time;
      TextView likesTime = ViewBindings.findChildViewById(rootView, id);
      if (likesTime == null) {
        break missingId;
      }

      id = R.id.likes_user_image;
      UserAvatarImageView likesUserImage = ViewBindings.findChildViewById(rootView, id);
      if (likesUserImage == null) {
        break missingId;
      }

      id = R.id.likes_username;
      TextView likesUsername = ViewBindings.findChildViewById(rootView, id);
      if (likesUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new LikesListItemBinding((LinearLayout) rootView, likesAboutMe, likesTime,
          likesUserImage, likesUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
