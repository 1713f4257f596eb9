/*
 * Binds the typing-indicator message layout, with one dots view and four member views, each
 * resolved by ID below the root. inflate creates the tree detached from the parent, adds it only
 * when asked and passes it to bind, so every binding goes through the same checks. bind looks up
 * the five children in field order and stops at the first missing one, throwing with its resource
 * name; otherwise the root is cast to ConstraintLayout and all six references are kept for
 * callers.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.TypingIndicatorDotsView;
import com.sendbird.uikit.internal.ui.messages.TypingMemberView;

public final class SbViewTypingIndicatorMessageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypingIndicatorDotsView typingIndicatorDotsView;

  @NonNull
  public final TypingMemberView typingUserView1;

  @NonNull
  public final TypingMemberView typingUserView2;

  @NonNull
  public final TypingMemberView typingUserView3;

  @NonNull
  public final TypingMemberView typingUserView4;

  private SbViewTypingIndicatorMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypingIndicatorDotsView typingIndicatorDotsView,
      @NonNull TypingMemberView typingUserView1, @NonNull TypingMemberView typingUserView2,
      @NonNull TypingMemberView typingUserView3, @NonNull TypingMemberView typingUserView4) {
    this.rootView = rootView;
    this.typingIndicatorDotsView = typingIndicatorDotsView;
    this.typingUserView1 = typingUserView1;
    this.typingUserView2 = typingUserView2;
    this.typingUserView3 = typingUserView3;
    this.typingUserView4 = typingUserView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingIndicatorMessageComponentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout params; when attachToParent is true
    // it must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.sb_view_typing_indicator_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingIndicatorMessageComponentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the constructor and falls through to the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.typingIndicatorDotsView;
      TypingIndicatorDotsView typingIndicatorDotsView = (TypingIndicatorDotsView) ViewBindings.findChildViewById(rootView, id);
      if (typingIndicatorDotsView == null) {
        break missingId;
      }

      id = R.id.typingUserView1;
      TypingMemberView typingUserView1 = (TypingMemberView) ViewBindings.findChildViewById(rootView, id);
      if (typingUserView1 == null) {
        break missingId;
      }

      id = R.id.typingUserView2;
      TypingMemberView typingUserView2 = (TypingMemberView) ViewBindings.findChildViewById(rootView, id);
      if (typingUserView2 == null) {
        break missingId;
      }

      id = R.id.typingUserView3;
      TypingMemberView typingUserView3 = (TypingMemberView) ViewBindings.findChildViewById(rootView, id);
      if (typingUserView3 == null) {
        break missingId;
      }

      id = R.id.typingUserView4;
      TypingMemberView typingUserView4 = (TypingMemberView) ViewBindings.findChildViewById(rootView, id);
      if (typingUserView4 == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SbViewTypingIndicatorMessageComponentBinding((ConstraintLayout) rootView,
          typingIndicatorDotsView, typingUserView1, typingUserView2, typingUserView3,
          typingUserView4);
    }
    // Example: with typingUserView3 missing, the first three lookups succeed, the break leaves id
    // at R.id.typingUserView3, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
