/*
 * Binds a layout whose root element is itself an OtherMultipleFilesMessageView, so there are no
 * child lookups. inflate creates the view and calls bind, which casts the root and exposes it
 * through both getRoot and the public field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherMultipleFilesMessageView;

public final class SbViewOtherMultipleFilesMessageBinding implements ViewBinding {
  /**
   * Same instance as otherMultipleFilesMessageView, since bind passes rootView for both.
   */
  @NonNull
  private final OtherMultipleFilesMessageView rootView;

  @NonNull
  public final OtherMultipleFilesMessageView otherMultipleFilesMessageView;

  private SbViewOtherMultipleFilesMessageBinding(@NonNull OtherMultipleFilesMessageView rootView,
      @NonNull OtherMultipleFilesMessageView otherMultipleFilesMessageView) {
    this.rootView = rootView;
    this.otherMultipleFilesMessageView = otherMultipleFilesMessageView;
  }

  @Override
  @NonNull
  public OtherMultipleFilesMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOtherMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_other_multiple_files_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOtherMultipleFilesMessageBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: any other root type throws ClassCastException, so the layout's root element
    // must be this class.
    OtherMultipleFilesMessageView otherMultipleFilesMessageView = (OtherMultipleFilesMessageView) rootView;

    return new SbViewOtherMultipleFilesMessageBinding((OtherMultipleFilesMessageView) rootView, otherMultipleFilesMessageView);
  }
}
