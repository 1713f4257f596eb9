/*
 * Holds typed references to the reply composer views inside a ConstraintLayout root: a text field,
 * its wrapper, a submit button and a user avatar. The static bind method looks up each child by id
 * in a fixed order. It either builds the binding or throws an error that names the first missing
 * id, and callers then use getRoot and the public fields.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.post.presentation.R;

public final class CreateReplyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final LinearLayout replyEditTextWrapper;

  @NonNull
  public final Button replySubmitButton;

  @NonNull
  public final UserAvatarImageView userAvatar;

  private CreateReplyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText replyEditText, @NonNull LinearLayout replyEditTextWrapper,
      @NonNull Button replySubmitButton, @NonNull UserAvatarImageView userAvatar) {
    this.rootView = rootView;
    this.replyEditText = replyEditText;
    this.replyEditTextWrapper = replyEditTextWrapper;
    this.replySubmitButton = replySubmitButton;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateReplyViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and
    // reaches the shared error path below; a successful pass returns from inside the block.
    missingId: {
      id = R.id.replyEditText;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.replyEditTextWrapper;
      LinearLayout replyEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyEditTextWrapper == null) {
        break missingId;
      }

      id = R.id.replySubmitButton;
      Button replySubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (replySubmitButton == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      UserAvatarImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, so any other view type fails here with
      // ClassCastException rather than the missing-view error.
      return new CreateReplyViewBinding((ConstraintLayout) rootView, replyEditText,
          replyEditTextWrapper, replySubmitButton, userAvatar);
    }
    // If only the submit button is absent, the first two lookups succeed and id stays
    // R.id.replySubmitButton, so the message names that resource entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
