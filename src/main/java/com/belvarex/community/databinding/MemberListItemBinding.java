/*
 * Binds a layout whose root is itself a MemberItemView, so memberListItem and the root are the
 * same object. bind only checks for null and casts the view it is given.
 */
package com.belvarex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvarex.community.groups.common.views.MemberItemView;

public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  private final MemberItemView rootView;

  @NonNull
  public final MemberItemView memberListItem;

  private MemberListItemBinding(@NonNull MemberItemView rootView,
      @NonNull MemberItemView memberListItem) {
    this.rootView = rootView;
    this.memberListItem = memberListItem;
  }

  @Override
  @NonNull
  public MemberItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    // A null would pass the cast without error, so it is rejected here with a NullPointerException
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MemberItemView throws ClassCastException here.
    MemberItemView memberItemView = (MemberItemView) rootView;

    return new MemberListItemBinding((MemberItemView) rootView, memberItemView);
  }
}
