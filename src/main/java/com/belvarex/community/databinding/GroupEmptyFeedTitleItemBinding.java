package com.belvarex.community.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the group_empty_feed_title_item layout file (the root alone: the item is static).
 * Written from its caller, EmptyFeedTitleItem; the tree holds no copy.
 */
public final class GroupEmptyFeedTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GroupEmptyFeedTitleItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupEmptyFeedTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new GroupEmptyFeedTitleItemBinding((FrameLayout) rootView);
  }
}
