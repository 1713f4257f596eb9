/*
 * Holds the inflated root of a poll vote loading row for view binding; no child views are looked
 * up, so the binding is just the root.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the row's root; the layout names no child view.
 */
public final class PollVoteLoadingStateItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PollVoteLoadingStateItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Wraps the given view as the root without checking its layout.
   */
  @NonNull
  public static PollVoteLoadingStateItemBinding bind(@NonNull View rootView) {
    return new PollVoteLoadingStateItemBinding(rootView);
  }
}
