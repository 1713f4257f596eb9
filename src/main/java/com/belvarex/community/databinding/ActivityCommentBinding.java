/*
 * Gives typed access to a comment screen's views. inflate builds the activity_comment layout,
 * optionally attaches it to a parent, and hands the root to bind. bind finds six required child
 * views by ID and casts the root to RelativeLayout, so a returned binding holds no null view
 * references. Only the three-argument inflate exists, so callers must pass a parent (possibly
 * null) and an attach flag.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.connect.replies.views.ReplyEditText;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commentButton;

  /**
   * A custom edit text type; if the view under this ID is of another type, bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ReplyEditText commentEditText;

  @NonNull
  public final LinearLayout commentEditTextWrapper;

  @NonNull
  public final RelativeLayout commentInputContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout suggestionContainer;

  private ActivityCommentBinding(@NonNull RelativeLayout rootView, @NonNull Button commentButton,
      @NonNull ReplyEditText commentEditText, @NonNull LinearLayout commentEditTextWrapper,
      @NonNull RelativeLayout commentInputContainer, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout suggestionContainer) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.commentEditText = commentEditText;
    this.commentEditTextWrapper = commentEditTextWrapper;
    this.commentInputContainer = commentInputContainer;
    this.recyclerView = recyclerView;
    this.suggestionContainer = suggestionContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching happens in
    // the next step, because passing true here would make inflate return the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. For example, if
      // commentButton exists but commentEditText does not, only commentEditText is reported.
      id = R.id.commentButton;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      ReplyEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentEditTextWrapper;
      LinearLayout commentEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (commentEditTextWrapper == null) {
        break missingId;
      }

      id = R.id.commentInputContainer;
      RelativeLayout commentInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentInputContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suggestionContainer;
      FrameLayout suggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContainer == null) {
        break missingId;
      }

      return new ActivityCommentBinding((RelativeLayout) rootView, commentButton, commentEditText,
          commentEditTextWrapper, commentInputContainer, recyclerView, suggestionContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
