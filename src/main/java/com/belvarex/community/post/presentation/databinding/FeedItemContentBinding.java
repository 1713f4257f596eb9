/*
 * Binds a FrameLayout root to its single ExpandableTextView child with id postMessage, so callers
 * reach the post text through a field instead of repeated lookups. bind either returns the binding
 * or throws an error that names the missing child.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.post.presentation.views.custom.ExpandableTextView;
import com.belvarex.community.post.presentation.R;

public final class FeedItemContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableTextView postMessage;

  private FeedItemContentBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableTextView postMessage) {
    this.rootView = rootView;
    this.postMessage = postMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still set to
    // postMessage.
    missingId: {
      id = R.id.postMessage;
      ExpandableTextView postMessage = ViewBindings.findChildViewById(rootView, id);
      if (postMessage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; other view types raise ClassCastException.
      return new FeedItemContentBinding((FrameLayout) rootView, postMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
