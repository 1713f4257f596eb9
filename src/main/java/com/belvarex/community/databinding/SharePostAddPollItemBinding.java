/*
 * Binds an option row made of an icon and a text label inside a ConstraintLayout root; bind checks
 * both children and throws naming the first missing id.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class SharePostAddPollItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mediaOptionIcon;

  @NonNull
  public final TextView mediaOptionText;

  private SharePostAddPollItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mediaOptionIcon, @NonNull TextView mediaOptionText) {
    this.rootView = rootView;
    this.mediaOptionIcon = mediaOptionIcon;
    this.mediaOptionText = mediaOptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the icon and the text are required. If the icon is missing, the text is never looked up
   * and the message names the icon's id.
   */
  @NonNull
  public static SharePostAddPollItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.mediaOptionIcon;
      ImageView mediaOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionIcon == null) {
        break missingId;
      }

      id = R.id.mediaOptionText;
      TextView mediaOptionText = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, and getRoot then
      // returns it with that type.
      return new SharePostAddPollItemBinding((ConstraintLayout) rootView, mediaOptionIcon,
          mediaOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
