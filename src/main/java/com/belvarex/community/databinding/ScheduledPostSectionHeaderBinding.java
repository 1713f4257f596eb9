/*
 * Binds a section header of the scheduled posts list, a ConstraintLayout whose only bound child is
 * the title text.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class ScheduledPostSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private ScheduledPostSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With one child there is no labelled block: a missing title throws at once with its resource
   * name in the message, and otherwise the root is cast and wrapped.
   */
  @NonNull
  public static ScheduledPostSectionHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ScheduledPostSectionHeaderBinding((ConstraintLayout) rootView, title);
  }
}
