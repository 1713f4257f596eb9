/*
 * Declares the abstract data-binding holder for a time-of-day section: a date row with its text, a
 * meal-time row, the nested meal-time selector binding and the outer details container. It also
 * holds the QuickAddActivity variable in mQuickAddActivity, which subclasses set through
 * setQuickAddActivity.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.quickadd.presentation.QuickAddActivity;

public abstract class PartialTimeOfDaySelectorsMvvmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dateRow;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout mealTimeRow;

  /**
   * This field is a nested binding for the included selector layout, not a view, so its radio
   * buttons are reached through it, for example selectionGroup.morning.
   */
  @NonNull
  public final PartialMealTimeSelectorsMvvmBinding selectionGroup;

  @NonNull
  public final LinearLayout timeofdayDetails;

  protected QuickAddActivity mQuickAddActivity;

  protected PartialTimeOfDaySelectorsMvvmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dateRow, TextView dateText, RelativeLayout mealTimeRow,
      PartialMealTimeSelectorsMvvmBinding selectionGroup, LinearLayout timeofdayDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateRow = dateRow;
    this.dateText = dateText;
    this.mealTimeRow = mealTimeRow;
    this.selectionGroup = selectionGroup;
    this.timeofdayDetails = timeofdayDetails;
  }

  public abstract void setQuickAddActivity(@Nullable QuickAddActivity quickAddActivity);
}
