/*
 * Holds the name and username text views and the UserAvatarImageView of one suggestion list row,
 * under a ConstraintLayout root. inflate builds the row from R.layout.suggestion_list_item, and
 * bind collects the three children. Code filling the row can then use the fields again instead of
 * searching the tree each time.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class SuggestionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView suggestionName;

  @NonNull
  public final TextView suggestionUsername;

  /**
   * UserAvatarImageView is a custom view from a separate avatar package. bind returns it with its
   * declared type, so callers can use its own methods without a cast.
   */
  @NonNull
  public final UserAvatarImageView userImage;

  private SuggestionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView suggestionName, @NonNull TextView suggestionUsername,
      @NonNull UserAvatarImageView userImage) {
    this.rootView = rootView;
    this.suggestionName = suggestionName;
    this.suggestionUsername = suggestionUsername;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent but not attached, so the root gets that parent's layout
    // params. addView runs only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.suggestion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. For a row that lacks only userImage, both text views are
    // found, id ends as R.id.userImage, and that name goes into the message.
    missingId: {
      id = R.id.suggestionName;
      TextView suggestionName = ViewBindings.findChildViewById(rootView, id);
      if (suggestionName == null) {
        break missingId;
      }

      id = R.id.suggestionUsername;
      TextView suggestionUsername = ViewBindings.findChildViewById(rootView, id);
      if (suggestionUsername == null) {
        break missingId;
      }

      id = R.id.userImage;
      UserAvatarImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new SuggestionListItemBinding((ConstraintLayout) rootView, suggestionName,
          suggestionUsername, userImage);
    }
    // Reached only through a break. The message carries the readable resource name rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
