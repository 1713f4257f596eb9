/*
 * Binds a reply row layout whose root is a FrameLayout and exposes nine of its child views as
 * public final fields. The static bind method looks up each required child by ID in a fixed order.
 * Only when every lookup succeeds does it build the binding through the private constructor, and
 * getRoot later returns that same root. The first child that cannot be found stops the search, and
 * its resource name is reported in a NullPointerException.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.post.presentation.views.custom.ClickableLinkTextView;
import com.belvarex.community.post.presentation.views.custom.UsernameView;
import com.belvarex.community.post.presentation.R;

public final class ViewReplyItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns it typed as a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomOptionLine;

  @NonNull
  public final ImageView commentLikeImage;

  @NonNull
  public final FrameLayout commentLikeImageFrame;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final UserAvatarImageView commentedUserImage;

  @NonNull
  public final ClickableLinkTextView userComment;

  @NonNull
  public final TextView userCommentDuration;

  @NonNull
  public final TextView userCommentLikes;

  @NonNull
  public final UsernameView username;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists
   * before passing it here.
   */
  private ViewReplyItemBinding(@NonNull FrameLayout rootView, @NonNull View bottomOptionLine,
      @NonNull ImageView commentLikeImage, @NonNull FrameLayout commentLikeImageFrame,
      @NonNull TextView commentReply, @NonNull UserAvatarImageView commentedUserImage,
      @NonNull ClickableLinkTextView userComment, @NonNull TextView userCommentDuration,
      @NonNull TextView userCommentLikes, @NonNull UsernameView username) {
    this.rootView = rootView;
    this.bottomOptionLine = bottomOptionLine;
    this.commentLikeImage = commentLikeImage;
    this.commentLikeImageFrame = commentLikeImageFrame;
    this.commentReply = commentReply;
    this.commentedUserImage = commentedUserImage;
    this.userComment = userComment;
    this.userCommentDuration = userCommentDuration;
    this.userCommentLikes = userCommentLikes;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for, so after a break it still names the lookup that
    // failed and the error message can report it.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the code below the block only when a view is missing.
    missingId: {
      id = R.id.bottom_option_line;
      View bottomOptionLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionLine == null) {
        break missingId;
      }

      id = R.id.commentLikeImage;
      // The result is cast to the declared variable type on assignment, so a child whose ID
      // matches but whose class differs throws ClassCastException rather than returning null.
      ImageView commentLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeImage == null) {
        break missingId;
      }

      id = R.id.commentLikeImageFrame;
      FrameLayout commentLikeImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeImageFrame == null) {
        break missingId;
      }

      id = R.id.commentReply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.commentedUserImage;
      UserAvatarImageView commentedUserImage = ViewBindings.findChildViewById(rootView, id);
      if (commentedUserImage == null) {
        break missingId;
      }

      id = R.id.userComment;
      ClickableLinkTextView userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.userCommentDuration;
      TextView userCommentDuration = ViewBindings.findChildViewById(rootView, id);
      if (userCommentDuration == null) {
        break missingId;
      }

      id = R.id.userCommentLikes;
      TextView userCommentLikes = ViewBindings.findChildViewById(rootView, id);
      if (userCommentLikes == null) {
        break missingId;
      }

      id = R.id.username;
      UsernameView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout only after all nine children were found, so a root
      // of another type fails here with ClassCastException.
      return new ViewReplyItemBinding((FrameLayout) rootView, bottomOptionLine, commentLikeImage,
          commentLikeImageFrame, commentReply, commentedUserImage, userComment, userCommentDuration,
          userCommentLikes, username);
    }
    // getResourceName turns the numeric ID into a package:type/entry name; for example, if
    // userComment is absent, id still holds R.id.userComment and the message ends with that
    // entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
