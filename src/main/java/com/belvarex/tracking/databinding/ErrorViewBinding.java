/*
 * Wraps an already inflated error display, made of an image, a recovery button, a text view and a
 * constraint-layout Group, and exposes each part as a non-null field. bind looks up the children
 * by id in a fixed order. It either returns a complete binding or throws an exception naming the
 * first id it could not find, so no caller ever holds a partly filled binding.
 */
package com.belvarex.tracking.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.tracking.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorViewImage;

  @NonNull
  public final Button errorViewRecoveryButton;

  @NonNull
  public final TextView errorViewText;

  @NonNull
  public final Group errorViewsGroup;

  private ErrorViewBinding(@NonNull View rootView, @NonNull ImageView errorViewImage,
      @NonNull Button errorViewRecoveryButton, @NonNull TextView errorViewText,
      @NonNull Group errorViewsGroup) {
    this.rootView = rootView;
    this.errorViewImage = errorViewImage;
    this.errorViewRecoveryButton = errorViewRecoveryButton;
    this.errorViewText = errorViewText;
    this.errorViewsGroup = errorViewsGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind does not inflate anything: the caller supplies a root that already holds the children,
   * and getRoot later returns that same root.
   */
  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id that failed.
    // Reaching the return means all four views were found.
    missingId: {
      id = R.id.error_view_image;
      ImageView errorViewImage = ViewBindings.findChildViewById(rootView, id);
      if (errorViewImage == null) {
        break missingId;
      }

      id = R.id.error_view_recovery_button;
      Button errorViewRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRecoveryButton == null) {
        break missingId;
      }

      id = R.id.error_view_text;
      TextView errorViewText = ViewBindings.findChildViewById(rootView, id);
      if (errorViewText == null) {
        break missingId;
      }

      id = R.id.error_views_group;
      Group errorViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorViewsGroup == null) {
        break missingId;
      }

      return new ErrorViewBinding(rootView, errorViewImage, errorViewRecoveryButton, errorViewText,
          errorViewsGroup);
    }
    // This is reached only through a break, so id is the first missing view. getResourceName turns
    // that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
