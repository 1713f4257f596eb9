/*
 * Wraps an inflated progress item whose ConstraintLayout root holds one ComposeView child. Callers
 * pass the root to bind, which checks for that single child and throws directly instead of using a
 * labeled block.
 */
package com.belvarex.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class ActivityProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView activityProgressCompose;

  @NonNull
  public final ConstraintLayout mainContentLayout;

  private ActivityProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView activityProgressCompose, @NonNull ConstraintLayout mainContentLayout) {
    this.rootView = rootView;
    this.activityProgressCompose = activityProgressCompose;
    this.mainContentLayout = mainContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressItemBinding bind(@NonNull View rootView) {
    int id = R.id.activity_progress_compose;
    ComposeView activityProgressCompose = ViewBindings.findChildViewById(rootView, id);
    // The message names the missing child through getResourceName and ends in
    // id/activity_progress_compose.
    if (activityProgressCompose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // mainContentLayout is the root itself rather than a child, so it and getRoot() refer to the
    // same ConstraintLayout.
    ConstraintLayout mainContentLayout = (ConstraintLayout) rootView;

    return new ActivityProgressItemBinding((ConstraintLayout) rootView, activityProgressCompose,
        mainContentLayout);
  }
}
