/*
 * Binds a weekly chart item whose ConstraintLayout root hosts a ComposeView for the chart. bind
 * checks for that one child and returns a binding whose mainContentLayout and root are the same
 * view.
 */
package com.belvarex.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class BdsWeeklyChartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView activityChartCompose;

  @NonNull
  public final ConstraintLayout mainContentLayout;

  private BdsWeeklyChartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView activityChartCompose, @NonNull ConstraintLayout mainContentLayout) {
    this.rootView = rootView;
    this.activityChartCompose = activityChartCompose;
    this.mainContentLayout = mainContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdsWeeklyChartItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has only one exit: a missing activity_chart_compose,
    // which falls through to the throw below.
    missingId: {
      id = R.id.activity_chart_compose;
      ComposeView activityChartCompose = ViewBindings.findChildViewById(rootView, id);
      if (activityChartCompose == null) {
        break missingId;
      }

      // No lookup is needed, because this field is the passed root cast the same way as in the
      // constructor call.
      ConstraintLayout mainContentLayout = (ConstraintLayout) rootView;

      return new BdsWeeklyChartItemBinding((ConstraintLayout) rootView, activityChartCompose,
          mainContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
