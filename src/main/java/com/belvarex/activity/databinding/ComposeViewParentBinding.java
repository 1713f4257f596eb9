/*
 * Gives typed access to a ConstraintLayout root and the one ComposeView inside it. bind either
 * finds activity_compose_content or throws a NullPointerException naming that id.
 */
package com.belvarex.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class ComposeViewParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView activityComposeContent;

  private ComposeViewParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView activityComposeContent) {
    this.rootView = rootView;
    this.activityComposeContent = activityComposeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeViewParentBinding bind(@NonNull View rootView) {
    int id = R.id.activity_compose_content;
    ComposeView activityComposeContent = ViewBindings.findChildViewById(rootView, id);
    if (activityComposeContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView must be a ConstraintLayout; any other type fails the cast after the child has
    // already been found.
    return new ComposeViewParentBinding((ConstraintLayout) rootView, activityComposeContent);
  }
}
