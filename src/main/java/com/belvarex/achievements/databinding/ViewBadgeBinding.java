/*
 * Binds an already inflated badge item view and keeps typed references to its badge image, title
 * and progress tag text. bind resolves the three children by ID in a fixed order and fails fast
 * when one is absent, so a binding is only ever built with all views present.
 */
package com.belvarex.achievements.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.achievements.R;

/**
 * The ViewBadgeBinding class is responsible for binding the view of a badge item.
 */
public final class ViewBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBadge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProgressTag;

  private ViewBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvBadge,
      @NonNull TextView title, @NonNull TextView tvProgressTag) {
    this.rootView = rootView;
    this.imvBadge = imvBadge;
    this.title = title;
    this.tvProgressTag = tvProgressTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imvBadge, title, tvProgressTag; the first one missing stops the
    // search, and the id that failed is what gets reported.
    missingId: {
      id = R.id.imvBadge;
      ImageView imvBadge = ViewBindings.findChildViewById(rootView, id);
      if (imvBadge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvProgressTag;
      TextView tvProgressTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewBadgeBinding((ConstraintLayout) rootView, imvBadge, title, tvProgressTag);
    }
    // The resource name of the missing ID is put into the exception message, so the failing view
    // can be identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
