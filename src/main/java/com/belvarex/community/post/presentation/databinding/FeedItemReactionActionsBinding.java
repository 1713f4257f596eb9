/*
 * Binds the reaction action bar of a feed item inside a ConstraintLayout root: two divider views,
 * bookmark, like and reply images, a comment count text, a spacer and a tap selection text. bind
 * resolves eight children by id in declaration order and stops at the first missing one with a
 * NullPointerException that names it. The root is exposed twice, through getRoot and as
 * feedItemReactionActionsContainer, so both refer to one view.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.community.post.presentation.R;


public final class FeedItemReactionActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both divider lines are typed as plain View, so callers get no widget-specific methods on
   * either of them.
   */
  @NonNull
  public final View actionBottomLine;

  @NonNull
  public final View actionTopLine;

  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final TextView commentCount;

  /**
   * This is the same object as rootView; bind assigns it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout feedItemReactionActionsContainer;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView replyImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView tapSelectionText;

  private FeedItemReactionActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBottomLine, @NonNull View actionTopLine,
      @NonNull ImageView bookmarkImage, @NonNull TextView commentCount,
      @NonNull ConstraintLayout feedItemReactionActionsContainer, @NonNull ImageView likeImage,
      @NonNull ImageView replyImage, @NonNull Space spacer, @NonNull TextView tapSelectionText) {
    this.rootView = rootView;
    this.actionBottomLine = actionBottomLine;
    this.actionTopLine = actionTopLine;
    this.bookmarkImage = bookmarkImage;
    this.commentCount = commentCount;
    this.feedItemReactionActionsContainer = feedItemReactionActionsContainer;
    this.likeImage = likeImage;
    this.replyImage = replyImage;
    this.spacer = spacer;
    this.tapSelectionText = tapSelectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemReactionActionsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // The lookups run in this order, so with several children absent the message names the
    // earliest; for example, a missing bookmarkImage and spacer reports bookmarkImage.
    missingId: {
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

      id = R.id.bookmarkImage;
      ImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup or null check here and id keeps
      // its previous value.
      ConstraintLayout feedItemReactionActionsContainer = (ConstraintLayout) rootView;

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.replyImage;
      ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
      if (replyImage == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tapSelectionText;
      TextView tapSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (tapSelectionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and at the container step above, so a root of
      // another type throws ClassCastException at that earlier cast.
      return new FeedItemReactionActionsBinding((ConstraintLayout) rootView, actionBottomLine,
          actionTopLine, bookmarkImage, commentCount, feedItemReactionActionsContainer, likeImage,
          replyImage, spacer, tapSelectionText);
    }
    // id still holds the last lookup id that was assigned, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
