/*
 * View binding for the bulk tracking layout, whose LinearLayout root holds a done button, a date
 * text with previous and next buttons, a headline, a trackable list and two guidelines. inflate
 * builds the layout and calls bind, which finds the child views in a fixed order and throws naming
 * the first missing id. Unlike the other children, the dialog container is not looked up but taken
 * from the root, so that field and getRoot refer to the same view.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public final class ActivityBulkTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bulkTrackDone;

  @NonNull
  public final TextView bulkTrackingDate;

  /**
   * Same object as rootView, so changes made through either field affect the one layout.
   */
  @NonNull
  public final LinearLayout bulkTrackingDialogContainer;

  @NonNull
  public final TextView bulkTrackingHeadline;

  @NonNull
  public final ImageButton bulkTrackingNextDate;

  @NonNull
  public final ImageButton bulkTrackingPreviousDate;

  @NonNull
  public final EmptyRecyclerView bulkTrackingTrackableList;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  private ActivityBulkTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull Button bulkTrackDone, @NonNull TextView bulkTrackingDate,
      @NonNull LinearLayout bulkTrackingDialogContainer, @NonNull TextView bulkTrackingHeadline,
      @NonNull ImageButton bulkTrackingNextDate, @NonNull ImageButton bulkTrackingPreviousDate,
      @NonNull EmptyRecyclerView bulkTrackingTrackableList, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.bulkTrackDone = bulkTrackDone;
    this.bulkTrackingDate = bulkTrackingDate;
    this.bulkTrackingDialogContainer = bulkTrackingDialogContainer;
    this.bulkTrackingHeadline = bulkTrackingHeadline;
    this.bulkTrackingNextDate = bulkTrackingNextDate;
    this.bulkTrackingPreviousDate = bulkTrackingPreviousDate;
    this.bulkTrackingTrackableList = bulkTrackingTrackableList;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout stored in bulkTrackingDialogContainer.
    return rootView;
  }

  @NonNull
  public static ActivityBulkTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; with
    // attachToParent true a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_bulk_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkTrackingBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first missing view; e.g. with the done button and date found
    // but the headline absent, id is bulk_tracking_headline and later lookups are skipped.
    missingId: {
      id = R.id.bulk_track_done;
      Button bulkTrackDone = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackDone == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_date;
      TextView bulkTrackingDate = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDate == null) {
        break missingId;
      }

      // The dialog container is the root layout itself.
      LinearLayout bulkTrackingDialogContainer = (LinearLayout) rootView;

      // No id is assigned for the container, so id still holds bulk_tracking_date until this line
      // overwrites it, before any further check.
      id = R.id.bulk_tracking_headline;
      TextView bulkTrackingHeadline = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingHeadline == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_next_date;
      ImageButton bulkTrackingNextDate = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingNextDate == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_previous_date;
      ImageButton bulkTrackingPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingPreviousDate == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_trackable_list;
      EmptyRecyclerView bulkTrackingTrackableList = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingTrackableList == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, for rootView and for the container; a root of
      // another type already fails at the earlier cast.
      return new ActivityBulkTrackingBinding((LinearLayout) rootView, bulkTrackDone, bulkTrackingDate,
          bulkTrackingDialogContainer, bulkTrackingHeadline, bulkTrackingNextDate,
          bulkTrackingPreviousDate, bulkTrackingTrackableList, guidelineEnd, guidelineStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from getResourceName, which itself throws Resources.NotFoundException
    // if the id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
