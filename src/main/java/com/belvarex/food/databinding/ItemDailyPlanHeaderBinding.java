/*
 * Wraps an already inflated day-header row so its three child views can be reached as typed,
 * non-null fields instead of repeated lookups. bind looks each child up by ID in a fixed order. It
 * either builds the holder with the root cast to ConstraintLayout or throws, naming the first ID
 * it could not find. getRoot hands back that same root.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemDailyPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton headerWeekdayBulkTrack;

  @NonNull
  public final TextView headerWeekdayItemSmartpointCounter;

  @NonNull
  public final TextView headerWeekdayName;

  private ItemDailyPlanHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton headerWeekdayBulkTrack,
      @NonNull TextView headerWeekdayItemSmartpointCounter,
      @NonNull TextView headerWeekdayName) {
    this.rootView = rootView;
    this.headerWeekdayBulkTrack = headerWeekdayBulkTrack;
    this.headerWeekdayItemSmartpointCounter = headerWeekdayItemSmartpointCounter;
    this.headerWeekdayName = headerWeekdayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyPlanHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below, and id always
    // holds the ID of the lookup that failed. For example, a found bulk-track button with a
    // missing counter leaves id set to R.id.header_weekday_item_smartpoint_counter.
    missingId: {
      id = R.id.header_weekday_bulk_track;
      ImageButton headerWeekdayBulkTrack = ViewBindings.findChildViewById(rootView, id);
      if (headerWeekdayBulkTrack == null) {
        break missingId;
      }

      id = R.id.header_weekday_item_smartpoint_counter;
      TextView headerWeekdayItemSmartpointCounter = ViewBindings.findChildViewById(rootView, id);
      if (headerWeekdayItemSmartpointCounter == null) {
        break missingId;
      }

      id = R.id.header_weekday_name;
      TextView headerWeekdayName = ViewBindings.findChildViewById(rootView, id);
      if (headerWeekdayName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // row's root is not a ConstraintLayout.
      return new ItemDailyPlanHeaderBinding((ConstraintLayout) rootView, headerWeekdayBulkTrack,
          headerWeekdayItemSmartpointCounter, headerWeekdayName);
    }
    // Turns the failing integer ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
