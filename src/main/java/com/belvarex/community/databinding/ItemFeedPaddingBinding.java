package com.belvarex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_feed_padding, one plain View: the video roll's PaddingItem sizes and colours its
 * root.
 */
public final class ItemFeedPaddingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemFeedPaddingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedPaddingBinding bind(@NonNull View rootView) {
    return new ItemFeedPaddingBinding(rootView);
  }
}
