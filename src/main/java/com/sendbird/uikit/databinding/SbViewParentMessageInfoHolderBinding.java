/*
 * Wraps the sb_view_parent_message_info_holder layout, whose root is itself a
 * ParentMessageInfoView, so the binding's one child field and its root are the same object.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView;

public final class SbViewParentMessageInfoHolderBinding implements ViewBinding {
  @NonNull
  private final ParentMessageInfoView rootView;

  @NonNull
  public final ParentMessageInfoView parentMessageInfoView;

  private SbViewParentMessageInfoHolderBinding(@NonNull ParentMessageInfoView rootView,
      @NonNull ParentMessageInfoView parentMessageInfoView) {
    this.rootView = rootView;
    this.parentMessageInfoView = parentMessageInfoView;
  }

  @Override
  @NonNull
  public ParentMessageInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewParentMessageInfoHolderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_parent_message_info_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewParentMessageInfoHolderBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, and casting null would succeed silently, so
    // this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is cast directly, and a root of any other type throws
    // ClassCastException.
    ParentMessageInfoView parentMessageInfoView = (ParentMessageInfoView) rootView;

    return new SbViewParentMessageInfoHolderBinding((ParentMessageInfoView) rootView,
        parentMessageInfoView);
  }
}
