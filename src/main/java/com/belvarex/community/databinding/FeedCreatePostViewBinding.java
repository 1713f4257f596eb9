/*
 * Gives typed access to a post-creation prompt's avatar view and share text inside a FrameLayout
 * root. The caller supplies an already inflated root to bind, which either returns the holder or
 * throws naming the missing child.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class FeedCreatePostViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserAvatarImageView avatar;

  @NonNull
  public final TextView sharePostText;

  private FeedCreatePostViewBinding(@NonNull FrameLayout rootView,
      @NonNull UserAvatarImageView avatar, @NonNull TextView sharePostText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.sharePostText = sharePostText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCreatePostViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below reports the id whose lookup came back null;
    // avatar is checked first, so when both are absent only avatar is named.
    int id;
    missingId: {
      id = R.id.avatar;
      UserAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.sharePostText;
      TextView sharePostText = ViewBindings.findChildViewById(rootView, id);
      if (sharePostText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new FeedCreatePostViewBinding((FrameLayout) rootView, avatar, sharePostText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
