/*
 * Binds a layout whose root is an OtherTemplateMessageView, exposing that single view through
 * getRoot and the otherMessageView field. inflate creates the view and passes it to bind, which
 * does no child lookups.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherTemplateMessageView;

public final class SbViewOtherTemplateMessageBinding implements ViewBinding {
  /**
   * bind passes rootView for both this field and otherMessageView, so they are one object.
   */
  @NonNull
  private final OtherTemplateMessageView rootView;

  @NonNull
  public final OtherTemplateMessageView otherMessageView;

  private SbViewOtherTemplateMessageBinding(@NonNull OtherTemplateMessageView rootView,
      @NonNull OtherTemplateMessageView otherMessageView) {
    this.rootView = rootView;
    this.otherMessageView = otherMessageView;
  }

  @Override
  @NonNull
  public OtherTemplateMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOtherTemplateMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_other_template_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOtherTemplateMessageBinding bind(@NonNull View rootView) {
    // Null input fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is an OtherTemplateMessageView; no lookup by id is
    // made.
    OtherTemplateMessageView otherMessageView = (OtherTemplateMessageView) rootView;

    return new SbViewOtherTemplateMessageBinding((OtherTemplateMessageView) rootView, otherMessageView);
  }
}
