/*
 * Wraps a ComposeView that is itself the layout root and exposes it through both getRoot and
 * composeContent.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FeedItemComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeContent;

  private FeedItemComposeBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeContent) {
    this.rootView = rootView;
    this.composeContent = composeContent;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemComposeBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds, so without it a null root would be
    // stored with no error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the root and composeContent are the same object.
    ComposeView composeContent = (ComposeView) rootView;

    return new FeedItemComposeBinding((ComposeView) rootView, composeContent);
  }
}
