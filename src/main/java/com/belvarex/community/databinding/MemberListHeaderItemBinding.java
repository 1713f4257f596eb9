/*
 * Binds a layout that is a single TextView with no children, so memberListHeader and the root are
 * the same object. bind needs only a cast and does no id lookups.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MemberListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView memberListHeader;

  private MemberListHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView memberListHeader) {
    this.rootView = rootView;
    this.memberListHeader = memberListHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListHeaderItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind would return a binding with null
    // fields. A null is rejected here with a NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView textView = (TextView) rootView;

    return new MemberListHeaderItemBinding((TextView) rootView, textView);
  }
}
