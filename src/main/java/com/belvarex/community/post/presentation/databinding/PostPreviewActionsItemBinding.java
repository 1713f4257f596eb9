/*
 * Binds the action bar of a post preview: two separator lines, a center guideline, the comment and
 * like counters, the like image, and a reply container with its image. bind resolves these eight
 * children under a ConstraintLayout root in field order. It stops at the first absent ID and
 * throws a NullPointerException naming it; otherwise it returns a holder whose public fields
 * callers use directly. getRoot returns the root that bind was given.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.post.presentation.R;

public final class PostPreviewActionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the line can be any view class.
   */
  @NonNull
  public final View actionBottomLine;

  @NonNull
  public final View actionTopLine;

  /**
   * A ConstraintLayout Guideline is bound like the other views, so the layout must keep this ID or
   * bind fails.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeImage;

  /**
   * A ConstraintLayout nested in the root; replyImage is looked up from the root, not from this
   * container.
   */
  @NonNull
  public final ConstraintLayout replyContainer;

  @NonNull
  public final ImageView replyImage;

  private PostPreviewActionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBottomLine, @NonNull View actionTopLine,
      @NonNull Guideline centerGuideline, @NonNull TextView commentCount,
      @NonNull TextView likeCount, @NonNull ImageView likeImage,
      @NonNull ConstraintLayout replyContainer, @NonNull ImageView replyImage) {
    this.rootView = rootView;
    this.actionBottomLine = actionBottomLine;
    this.actionTopLine = actionTopLine;
    this.centerGuideline = centerGuideline;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.likeImage = likeImage;
    this.replyContainer = replyContainer;
    this.replyImage = replyImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPreviewActionsItemBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failure path below still knows which lookup failed.
    int id;
    missingId: {
      // Snake_case layout IDs map to camelCase field names, as action_bottom_line maps to
      // actionBottomLine.
      id = R.id.action_bottom_line;
      View actionBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (actionBottomLine == null) {
        break missingId;
      }

      id = R.id.action_top_line;
      View actionTopLine = ViewBindings.findChildViewById(rootView, id);
      if (actionTopLine == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.replyContainer;
      ConstraintLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.replyImage;
      ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
      if (replyImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast only at this
      // point.
      return new PostPreviewActionsItemBinding((ConstraintLayout) rootView, actionBottomLine,
          actionTopLine, centerGuideline, commentCount, likeCount, likeImage, replyContainer,
          replyImage);
    }
    // For example, if likeImage is absent, id still equals R.id.likeImage, and its full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
