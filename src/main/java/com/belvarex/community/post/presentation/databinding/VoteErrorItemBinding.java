/*
 * Holds the inflated root of a vote error row for view binding; no child views are looked up, so
 * the binding is just the root.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the row's root; the layout names no child view.
 */
public final class VoteErrorItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VoteErrorItemBinding(@NonNull View rootView) {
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
  public static VoteErrorItemBinding bind(@NonNull View rootView) {
    return new VoteErrorItemBinding(rootView);
  }
}
