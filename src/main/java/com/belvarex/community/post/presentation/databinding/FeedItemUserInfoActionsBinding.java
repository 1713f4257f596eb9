/*
 * Binds the views of a user-info row to typed fields. bind looks up eight child views by resource
 * ID under a ConstraintLayout root, and builds the holder only when all of them are found. Callers
 * then read the public fields directly. The first absent ID stops the lookups and is named in a
 * NullPointerException, so a layout that drops or renames one of these IDs fails at bind time
 * instead of at first use. getRoot returns the root that bind was given.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.post.presentation.R;
import com.belvarex.community.post.presentation.views.custom.UsernameView;

public final class FeedItemUserInfoActionsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, reachable only through getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followTextButton;

  @NonNull
  public final LinearLayout followTouchView;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final ImageView postOptions;

  @NonNull
  public final LinearLayout secondLineContainer;

  @NonNull
  public final TextView userBio;

  @NonNull
  public final UserAvatarImageView userImage;

  @NonNull
  public final UsernameView username;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FeedItemUserInfoActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followTextButton, @NonNull LinearLayout followTouchView,
      @NonNull TextView postDate, @NonNull ImageView postOptions,
      @NonNull LinearLayout secondLineContainer, @NonNull TextView userBio,
      @NonNull UserAvatarImageView userImage, @NonNull UsernameView username) {
    this.rootView = rootView;
    this.followTextButton = followTextButton;
    this.followTouchView = followTouchView;
    this.postDate = postDate;
    this.postOptions = postOptions;
    this.secondLineContainer = secondLineContainer;
    this.userBio = userBio;
    this.userImage = userImage;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemUserInfoActionsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read which ID was
    // being looked up when a lookup failed.
    int id;
    // Each failed lookup breaks out of this block, and a normal pass through it always returns, so
    // reaching the code after the block means some view was missing.
    missingId: {
      id = R.id.followTextButton;
      TextView followTextButton = ViewBindings.findChildViewById(rootView, id);
      if (followTextButton == null) {
        break missingId;
      }

      id = R.id.followTouchView;
      LinearLayout followTouchView = ViewBindings.findChildViewById(rootView, id);
      if (followTouchView == null) {
        break missingId;
      }

      id = R.id.postDate;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.postOptions;
      ImageView postOptions = ViewBindings.findChildViewById(rootView, id);
      if (postOptions == null) {
        break missingId;
      }

      // The snake_case layout ID second_line_container maps to the camelCase field
      // secondLineContainer.
      id = R.id.second_line_container;
      LinearLayout secondLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondLineContainer == null) {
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

      id = R.id.username;
      UsernameView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups have succeeded, so a missing child is
      // reported before a wrong root type.
      return new FeedItemUserInfoActionsBinding((ConstraintLayout) rootView, followTextButton,
          followTouchView, postDate, postOptions, secondLineContainer, userBio, userImage,
          username);
    }
    // getResourceName turns the int ID into its full resource name for the message; for example,
    // if postDate is absent, id still holds R.id.postDate and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
