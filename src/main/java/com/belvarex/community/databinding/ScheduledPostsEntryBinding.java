/*
 * Binds the scheduled posts entry row: a title, a chevron image and a view named margin, inside a
 * ConstraintLayout root. bind checks these three children in order. It throws with the name of the
 * first missing id, or returns a binding over the given root.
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

public final class ScheduledPostsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Typed as plain View; bind only requires that some view carries this id.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final TextView title;

  private ScheduledPostsEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron, @NonNull View margin, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.margin = margin;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledPostsEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The order is chevron, margin, title, which decides which id is named when more than one is
    // absent.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a wrong root type surfaces only when all three
      // children exist.
      return new ScheduledPostsEntryBinding((ConstraintLayout) rootView, chevron, margin, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
