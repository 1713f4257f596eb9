/*
 * Wraps a layout whose root is itself the typing-indicator message view, so no child lookup is
 * needed. inflate builds the tree detached, adds it to the parent only when asked, then calls
 * bind, which casts the root; a root of another type fails with ClassCastException.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.TypingIndicatorMessageView;

public final class SbViewTypingIndicatorMessageBinding implements ViewBinding {
  @NonNull
  private final TypingIndicatorMessageView rootView;

  @NonNull
  public final TypingIndicatorMessageView typingIndicatorMessageView;

  private SbViewTypingIndicatorMessageBinding(@NonNull TypingIndicatorMessageView rootView,
      @NonNull TypingIndicatorMessageView typingIndicatorMessageView) {
    this.rootView = rootView;
    this.typingIndicatorMessageView = typingIndicatorMessageView;
  }

  @Override
  @NonNull
  public TypingIndicatorMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingIndicatorMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_typing_indicator_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingIndicatorMessageBinding bind(@NonNull View rootView) {
    // Null is rejected here, with the argument name as the message, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TypingIndicatorMessageView typingIndicatorMessageView = (TypingIndicatorMessageView) rootView;

    // The private root and the public field point at the same view object.
    return new SbViewTypingIndicatorMessageBinding((TypingIndicatorMessageView) rootView, typingIndicatorMessageView);
  }
}
