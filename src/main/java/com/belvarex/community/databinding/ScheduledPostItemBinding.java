/*
 * Binds one scheduled post row: the post's image, a play icon, the post's text and its date,
 * inside a ConstraintLayout root. bind looks up the four required children in order and returns a
 * binding only when every one is present. Otherwise it throws, naming the first missing id.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.RoundedImageView;
import com.belvarex.community.R;
import com.belvarex.foundation.ui.view.EllipsizeTextView;

public final class ScheduledPostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView postDate;

  /**
   * RoundedImageView and EllipsizeTextView are custom classes; the views with these ids must be of
   * those types, or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView postImage;

  @NonNull
  public final EllipsizeTextView postText;

  private ScheduledPostItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playIcon,
      @NonNull TextView postDate, @NonNull RoundedImageView postImage,
      @NonNull EllipsizeTextView postText) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.postDate = postDate;
    this.postImage = postImage;
    this.postText = postText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller passes the inflated row root, and the binding's fields refer to views in that tree.
   */
  @NonNull
  public static ScheduledPostItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // With playIcon found but postDate missing, id holds R.id.postDate when the block is left, and
    // that name goes into the message.
    missingId: {
      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.postDate;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.postImage;
      RoundedImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.postText;
      EllipsizeTextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new ScheduledPostItemBinding((ConstraintLayout) rootView, playIcon, postDate, postImage,
          postText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
