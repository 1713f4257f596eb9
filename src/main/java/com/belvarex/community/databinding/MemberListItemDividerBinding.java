/*
 * Binds a layout that consists of one plain View, exposed both as the root and as divider. With no
 * cast and no lookup, bind accepts any non-null view.
 */
package com.belvarex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MemberListItemDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  private MemberListItemDividerBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemDividerBinding bind(@NonNull View rootView) {
    // Only null is rejected, since any View qualifies as the divider.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View view = rootView;

    return new MemberListItemDividerBinding(rootView, view);
  }
}
