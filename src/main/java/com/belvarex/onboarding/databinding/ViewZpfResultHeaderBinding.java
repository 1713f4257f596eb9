/*
 * Binds a results header rooted in a ConstraintLayout that holds a back button, a
 * UserAvatarImageView, a background image, an emoji text and a title. bind resolves the children
 * by id in order and constructs the binding only when all five are present. Otherwise it throws a
 * NullPointerException that names the first missing id. The root is stored both as rootView and as
 * zpfResultHeaderContainer, so the two fields are one object.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.onboarding.R;

public final class ViewZpfResultHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final UserAvatarImageView zpfResultHeaderAvatar;

  @NonNull
  public final ImageView zpfResultHeaderBackground;

  /**
   * Not a child: bind assigns it from the root itself, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout zpfResultHeaderContainer;

  @NonNull
  public final TextView zpfResultHeaderEmoji;

  @NonNull
  public final TextView zpfResultHeaderTitle;

  private ViewZpfResultHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton headerBackButton, @NonNull UserAvatarImageView zpfResultHeaderAvatar,
      @NonNull ImageView zpfResultHeaderBackground,
      @NonNull ConstraintLayout zpfResultHeaderContainer, @NonNull TextView zpfResultHeaderEmoji,
      @NonNull TextView zpfResultHeaderTitle) {
    this.rootView = rootView;
    this.headerBackButton = headerBackButton;
    this.zpfResultHeaderAvatar = zpfResultHeaderAvatar;
    this.zpfResultHeaderBackground = zpfResultHeaderBackground;
    this.zpfResultHeaderContainer = zpfResultHeaderContainer;
    this.zpfResultHeaderEmoji = zpfResultHeaderEmoji;
    this.zpfResultHeaderTitle = zpfResultHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZpfResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Check order decides the error: with header_back_button and zpf_result_header_title both
      // absent, id stays at R.id.header_back_button when the break fires.
      id = R.id.header_back_button;
      ImageButton headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.zpf_result_header_avatar;
      UserAvatarImageView zpfResultHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (zpfResultHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.zpf_result_header_background;
      ImageView zpfResultHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (zpfResultHeaderBackground == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a ConstraintLayout but has the
      // first three children throws ClassCastException before the emoji and title are checked. A
      // missing avatar is still reported before any cast.
      ConstraintLayout zpfResultHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.zpf_result_header_emoji;
      TextView zpfResultHeaderEmoji = ViewBindings.findChildViewById(rootView, id);
      if (zpfResultHeaderEmoji == null) {
        break missingId;
      }

      id = R.id.zpf_result_header_title;
      TextView zpfResultHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (zpfResultHeaderTitle == null) {
        break missingId;
      }

      return new ViewZpfResultHeaderBinding((ConstraintLayout) rootView, headerBackButton,
          zpfResultHeaderAvatar, zpfResultHeaderBackground, zpfResultHeaderContainer,
          zpfResultHeaderEmoji, zpfResultHeaderTitle);
    }
    // Reached only via break, with id naming the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
