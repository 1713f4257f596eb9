/*
 * Binds the video world loading skeleton: a ConstraintLayout of placeholder views for a post,
 * namely the user image and name, a message line, a media area, like and comment images and a
 * center guideline. Only bind is offered, so the layout must be inflated elsewhere and its root
 * passed in. The root is exposed twice, through getRoot and as postView.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.community.R;


public final class VideoWorldLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView likeImage;

  /**
   * Typed as plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View postMediaContainer;

  @NonNull
  public final View postMessageLine;

  @NonNull
  public final ConstraintLayout postView;

  @NonNull
  public final ImageView postedUserImage;

  @NonNull
  public final View postedUserName;

  private VideoWorldLoadingSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ImageView commentImage,
      @NonNull ImageView likeImage, @NonNull View postMediaContainer,
      @NonNull View postMessageLine, @NonNull ConstraintLayout postView,
      @NonNull ImageView postedUserImage, @NonNull View postedUserName) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.commentImage = commentImage;
    this.likeImage = likeImage;
    this.postMediaContainer = postMediaContainer;
    this.postMessageLine = postMessageLine;
    this.postView = postView;
    this.postedUserImage = postedUserImage;
    this.postedUserName = postedUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWorldLoadingSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still naming
    // that view, so the exception reports it and later views are not searched.
    missingId: {
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.post_media_container;
      View postMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (postMediaContainer == null) {
        break missingId;
      }

      id = R.id.post_message_line;
      View postMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (postMessageLine == null) {
        break missingId;
      }

      // The root view itself serves as the post view
      ConstraintLayout postView = (ConstraintLayout) rootView;

      // The cast above runs before these last two lookups. So a root that is not a
      // ConstraintLayout throws ClassCastException even when these views are also missing.
      id = R.id.posted_user_image;
      ImageView postedUserImage = ViewBindings.findChildViewById(rootView, id);
      if (postedUserImage == null) {
        break missingId;
      }

      id = R.id.posted_user_name;
      View postedUserName = ViewBindings.findChildViewById(rootView, id);
      if (postedUserName == null) {
        break missingId;
      }

      // The same cast root is passed as both rootView and postView, so getRoot() and postView
      // return one object.
      return new VideoWorldLoadingSkeletonBinding(postView, centerGuideline,
          commentImage, likeImage, postMediaContainer, postMessageLine, postView, postedUserImage,
          postedUserName);
    }
    // Resolves the failing ID to its resource name, so the error names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
