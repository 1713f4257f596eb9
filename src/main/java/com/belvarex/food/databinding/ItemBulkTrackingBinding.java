/*
 * Binds a bulk tracking row with a ConstraintLayout root: four RadioButtons for meal times, a meal
 * time label, a FrameLayout item container and a nested trackable daily plan binding. bind checks
 * the seven ids in alphabetical order of their names and wraps item_daily_plan through
 * ItemDailyPlanTrackableBinding.bind. Only then does it construct the row binding. A missing id
 * stops the walk and is thrown as a NullPointerException carrying its resource name.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemBulkTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four selectors are held as separate fields; this class adds no grouping or listeners among
   * them.
   */
  @NonNull
  public final RadioButton bulkTrackingDinnerSelector;

  @NonNull
  public final FrameLayout bulkTrackingItem;

  @NonNull
  public final RadioButton bulkTrackingLunchSelector;

  @NonNull
  public final TextView bulkTrackingMealTimeText;

  @NonNull
  public final RadioButton bulkTrackingMorningSelector;

  @NonNull
  public final RadioButton bulkTrackingSnackSelector;

  /**
   * Holds the nested binding object rather than the raw included view.
   */
  @NonNull
  public final ItemDailyPlanTrackableBinding itemDailyPlan;

  /**
   * Private so the only source of instances is bind, which has already null-checked each argument.
   */
  private ItemBulkTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton bulkTrackingDinnerSelector, @NonNull FrameLayout bulkTrackingItem,
      @NonNull RadioButton bulkTrackingLunchSelector, @NonNull TextView bulkTrackingMealTimeText,
      @NonNull RadioButton bulkTrackingMorningSelector,
      @NonNull RadioButton bulkTrackingSnackSelector,
      @NonNull ItemDailyPlanTrackableBinding itemDailyPlan) {
    this.rootView = rootView;
    this.bulkTrackingDinnerSelector = bulkTrackingDinnerSelector;
    this.bulkTrackingItem = bulkTrackingItem;
    this.bulkTrackingLunchSelector = bulkTrackingLunchSelector;
    this.bulkTrackingMealTimeText = bulkTrackingMealTimeText;
    this.bulkTrackingMorningSelector = bulkTrackingMorningSelector;
    this.bulkTrackingSnackSelector = bulkTrackingSnackSelector;
    this.itemDailyPlan = itemDailyPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks only below rootView, then casts it to ConstraintLayout after every child has been found.
   */
  @NonNull
  public static ItemBulkTrackingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Because the dinner selector is checked first, a row that lacks both the dinner and snack
    // selectors reports only bulk_tracking_dinner_selector.
    missingId: {
      id = R.id.bulk_tracking_dinner_selector;
      RadioButton bulkTrackingDinnerSelector = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDinnerSelector == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_item;
      FrameLayout bulkTrackingItem = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingItem == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_lunch_selector;
      RadioButton bulkTrackingLunchSelector = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingLunchSelector == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_meal_time_text;
      TextView bulkTrackingMealTimeText = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingMealTimeText == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_morning_selector;
      RadioButton bulkTrackingMorningSelector = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingMorningSelector == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_snack_selector;
      RadioButton bulkTrackingSnackSelector = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingSnackSelector == null) {
        break missingId;
      }

      id = R.id.item_daily_plan;
      // The included layout is fetched as a plain View and bound only after its null check, so the
      // nested bind never receives null.
      View itemDailyPlan = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyPlan == null) {
        break missingId;
      }
      ItemDailyPlanTrackableBinding binding_itemDailyPlan = ItemDailyPlanTrackableBinding.bind(itemDailyPlan);

      // Reached only after all seven lookups and the nested bind have succeeded.
      return new ItemBulkTrackingBinding((ConstraintLayout) rootView,
          bulkTrackingDinnerSelector, bulkTrackingItem, bulkTrackingLunchSelector,
          bulkTrackingMealTimeText, bulkTrackingMorningSelector, bulkTrackingSnackSelector,
          binding_itemDailyPlan);
    }
    // id still holds the step that broke out, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
