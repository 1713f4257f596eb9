/*
 * Holds direct references to an empty-state screen's image, message text and retry button, all
 * found once under a ConstraintLayout root, so callers avoid repeated lookups. Only bind is
 * offered: the caller inflates the layout elsewhere and passes its root in.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Button retryButton;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the three children in a fixed order (image, text, button); the first absent one makes
   * the method throw instead of returning a partly filled holder.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break the message names exactly the missing view, e.g.
    // empty_text when the image was found but the text was not.
    int id;
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new EmptyStateBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
