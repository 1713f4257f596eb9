/*
 * Binds a weekday picker whose root RadioGroup holds seven RadioButtons, one per weekday, each
 * found by its ID beneath the root. The group itself needs no lookup because it is the root, so
 * coinGroup and the private root field refer to the same object. As in the other bindings, the
 * first day whose ID is absent aborts bind with an exception that names it.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class IncludeWeekdayPlanRadioGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  /**
   * Same instance as rootView; it is public so callers can use the RadioGroup API on it, such as
   * checked-state listeners.
   */
  @NonNull
  public final RadioGroup coinGroup;

  @NonNull
  public final RadioButton fridayCoin;

  @NonNull
  public final RadioButton mondayCoin;

  @NonNull
  public final RadioButton saturdayCoin;

  @NonNull
  public final RadioButton sundayCoin;

  @NonNull
  public final RadioButton thursdayCoin;

  @NonNull
  public final RadioButton tuesdayCoin;

  @NonNull
  public final RadioButton wednesdayCoin;

  private IncludeWeekdayPlanRadioGroupBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup coinGroup, @NonNull RadioButton fridayCoin,
      @NonNull RadioButton mondayCoin, @NonNull RadioButton saturdayCoin,
      @NonNull RadioButton sundayCoin, @NonNull RadioButton thursdayCoin,
      @NonNull RadioButton tuesdayCoin, @NonNull RadioButton wednesdayCoin) {
    this.rootView = rootView;
    this.coinGroup = coinGroup;
    this.fridayCoin = fridayCoin;
    this.mondayCoin = mondayCoin;
    this.saturdayCoin = saturdayCoin;
    this.sundayCoin = sundayCoin;
    this.thursdayCoin = thursdayCoin;
    this.tuesdayCoin = tuesdayCoin;
    this.wednesdayCoin = wednesdayCoin;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWeekdayPlanRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens inside the block before any lookup, so a root of the wrong type fails
      // with ClassCastException before any missing-ID check.
      RadioGroup coinGroup = (RadioGroup) rootView;

      // Days are looked up in alphabetical ID order, not calendar order; this affects only which
      // ID a failure reports.
      id = R.id.friday_coin;
      RadioButton fridayCoin = ViewBindings.findChildViewById(rootView, id);
      if (fridayCoin == null) {
        break missingId;
      }

      id = R.id.monday_coin;
      RadioButton mondayCoin = ViewBindings.findChildViewById(rootView, id);
      if (mondayCoin == null) {
        break missingId;
      }

      id = R.id.saturday_coin;
      RadioButton saturdayCoin = ViewBindings.findChildViewById(rootView, id);
      if (saturdayCoin == null) {
        break missingId;
      }

      id = R.id.sunday_coin;
      RadioButton sundayCoin = ViewBindings.findChildViewById(rootView, id);
      if (sundayCoin == null) {
        break missingId;
      }

      id = R.id.thursday_coin;
      RadioButton thursdayCoin = ViewBindings.findChildViewById(rootView, id);
      if (thursdayCoin == null) {
        break missingId;
      }

      id = R.id.tuesday_coin;
      RadioButton tuesdayCoin = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayCoin == null) {
        break missingId;
      }

      id = R.id.wednesday_coin;
      RadioButton wednesdayCoin = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayCoin == null) {
        break missingId;
      }

      return new IncludeWeekdayPlanRadioGroupBinding((RadioGroup) rootView, coinGroup, fridayCoin,
          mondayCoin, saturdayCoin, sundayCoin, thursdayCoin, tuesdayCoin, wednesdayCoin);
    }
    // For example, if monday_coin and sunday_coin are both missing, the lookup for monday_coin
    // breaks first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
