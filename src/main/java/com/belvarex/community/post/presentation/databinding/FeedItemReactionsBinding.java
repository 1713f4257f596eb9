/*
 * Binds a feed item's reaction summary inside a FrameLayout root: comment and like counts, three
 * reaction images, comment and reaction row layouts, and a ConstraintLayout with id
 * feed_reactions. bind fetches eight children by id, treats the root itself as
 * feedItemReactionsContainer, and returns the binding only if every lookup succeeds. A missing
 * child ends in a NullPointerException that names its resource entry.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.community.post.presentation.R;


public final class FeedItemReactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commentCount;

  /**
   * This refers to the same view as rootView; it is set from the root cast, not found by id.
   */
  @NonNull
  public final FrameLayout feedItemReactionsContainer;

  /**
   * The field name is camel case, while bind finds this view under the resource id feed_reactions.
   */
  @NonNull
  public final ConstraintLayout feedReactions;

  @NonNull
  public final ImageView imgReactionFirst;

  @NonNull
  public final ImageView imgReactionSecond;

  @NonNull
  public final ImageView imgReactionThird;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutReactions;

  @NonNull
  public final TextView likeCount;

  private FeedItemReactionsBinding(@NonNull FrameLayout rootView, @NonNull TextView commentCount,
      @NonNull FrameLayout feedItemReactionsContainer, @NonNull ConstraintLayout feedReactions,
      @NonNull ImageView imgReactionFirst, @NonNull ImageView imgReactionSecond,
      @NonNull ImageView imgReactionThird, @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutReactions, @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.feedItemReactionsContainer = feedItemReactionsContainer;
    this.feedReactions = feedReactions;
    this.imgReactionFirst = imgReactionFirst;
    this.imgReactionSecond = imgReactionSecond;
    this.imgReactionThird = imgReactionThird;
    this.layoutComment = layoutComment;
    this.layoutReactions = layoutReactions;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemReactionsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Lookup order decides the error: with imgReactionSecond and likeCount both absent, the block
    // breaks at imgReactionSecond and reports that one.
    missingId: {
      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      // The root doubles as the container, so this step neither updates id nor breaks out. A root
      // that is not a FrameLayout fails here with ClassCastException, before the remaining lookups
      // run.
      FrameLayout feedItemReactionsContainer = (FrameLayout) rootView;

      id = R.id.feed_reactions;
      ConstraintLayout feedReactions = ViewBindings.findChildViewById(rootView, id);
      if (feedReactions == null) {
        break missingId;
      }

      id = R.id.imgReactionFirst;
      ImageView imgReactionFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionFirst == null) {
        break missingId;
      }

      id = R.id.imgReactionSecond;
      ImageView imgReactionSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionSecond == null) {
        break missingId;
      }

      id = R.id.imgReactionThird;
      ImageView imgReactionThird = ViewBindings.findChildViewById(rootView, id);
      if (imgReactionThird == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutReactions;
      LinearLayout layoutReactions = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactions == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // The same root is passed as both rootView and feedItemReactionsContainer.
      return new FeedItemReactionsBinding((FrameLayout) rootView, commentCount,
          feedItemReactionsContainer, feedReactions, imgReactionFirst, imgReactionSecond,
          imgReactionThird, layoutComment, layoutReactions, likeCount);
    }
    // Converts the stored id to its resource name, so the message shows an entry such as
    // id/likeCount instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
