/*
 * Holds typed references to the views of a layout whose root is a SwipeRefreshLayout: ten
 * ComposeViews, a FrameLayout and a NestedScrollView, plus the root. bind looks up each child by
 * id under the root in a fixed order and stops at the first one not found. It then throws a
 * NullPointerException that carries the resource name of that id. The private constructor is
 * reached only when every lookup succeeds, so no field of a built instance is null.
 */
package com.belvarex.weight.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.weight.R;

public final class WeightJourneyContentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ComposeView bdsConnectDeviceCard;

  @NonNull
  public final ComposeView bdsMeasurementsViewHeader;

  @NonNull
  public final ComposeView bdsTrackWeightButton;

  @NonNull
  public final ComposeView bdsWeightLogView;

  @NonNull
  public final ComposeView bdsWeightStatsView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ComposeView fullScreenError;

  @NonNull
  public final ComposeView headerV2;

  @NonNull
  public final ComposeView measurementsView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not found by id: bind fills this by casting the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ComposeView weightChart;

  @NonNull
  public final ComposeView weightMilestoneView;

  private WeightJourneyContentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ComposeView bdsConnectDeviceCard, @NonNull ComposeView bdsMeasurementsViewHeader,
      @NonNull ComposeView bdsTrackWeightButton, @NonNull ComposeView bdsWeightLogView,
      @NonNull ComposeView bdsWeightStatsView, @NonNull FrameLayout contentFrame,
      @NonNull ComposeView fullScreenError, @NonNull ComposeView headerV2,
      @NonNull ComposeView measurementsView, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ComposeView weightChart,
      @NonNull ComposeView weightMilestoneView) {
    this.rootView = rootView;
    this.bdsConnectDeviceCard = bdsConnectDeviceCard;
    this.bdsMeasurementsViewHeader = bdsMeasurementsViewHeader;
    this.bdsTrackWeightButton = bdsTrackWeightButton;
    this.bdsWeightLogView = bdsWeightLogView;
    this.bdsWeightStatsView = bdsWeightStatsView;
    this.contentFrame = contentFrame;
    this.fullScreenError = fullScreenError;
    this.headerV2 = headerV2;
    this.measurementsView = measurementsView;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.weightChart = weightChart;
    this.weightMilestoneView = weightMilestoneView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightJourneyContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after the block instead of
    // returning a binding.
    missingId: {
      id = R.id.bdsConnectDeviceCard;
      ComposeView bdsConnectDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (bdsConnectDeviceCard == null) {
        break missingId;
      }

      id = R.id.bdsMeasurementsViewHeader;
      ComposeView bdsMeasurementsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (bdsMeasurementsViewHeader == null) {
        break missingId;
      }

      id = R.id.bdsTrackWeightButton;
      ComposeView bdsTrackWeightButton = ViewBindings.findChildViewById(rootView, id);
      if (bdsTrackWeightButton == null) {
        break missingId;
      }

      id = R.id.bdsWeightLogView;
      ComposeView bdsWeightLogView = ViewBindings.findChildViewById(rootView, id);
      if (bdsWeightLogView == null) {
        break missingId;
      }

      id = R.id.bdsWeightStatsView;
      ComposeView bdsWeightStatsView = ViewBindings.findChildViewById(rootView, id);
      if (bdsWeightStatsView == null) {
        break missingId;
      }

      // The resource id is content_frame, while the field name is contentFrame.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fullScreenError;
      ComposeView fullScreenError = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenError == null) {
        break missingId;
      }

      id = R.id.headerV2;
      ComposeView headerV2 = ViewBindings.findChildViewById(rootView, id);
      if (headerV2 == null) {
        break missingId;
      }

      id = R.id.measurementsView;
      ComposeView measurementsView = ViewBindings.findChildViewById(rootView, id);
      if (measurementsView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root must itself be a SwipeRefreshLayout, or this cast throws ClassCastException
      // instead of the missing-view error. The cast runs after the earlier lookups, so a missing
      // child found before it is still reported first.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.weightChart;
      ComposeView weightChart = ViewBindings.findChildViewById(rootView, id);
      if (weightChart == null) {
        break missingId;
      }

      id = R.id.weightMilestoneView;
      ComposeView weightMilestoneView = ViewBindings.findChildViewById(rootView, id);
      if (weightMilestoneView == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, so getRoot and swipeRefreshLayout
      // return the same view.
      return new WeightJourneyContentBinding((SwipeRefreshLayout) rootView,
          bdsConnectDeviceCard, bdsMeasurementsViewHeader, bdsTrackWeightButton, bdsWeightLogView,
          bdsWeightStatsView, contentFrame, fullScreenError, headerV2, measurementsView,
          nestedScrollView, swipeRefreshLayout, weightChart, weightMilestoneView);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string, such as one ending in id/weightChart when the weightChart lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, not as an exception about a missing view,
    // so a caller that wants to handle it has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
