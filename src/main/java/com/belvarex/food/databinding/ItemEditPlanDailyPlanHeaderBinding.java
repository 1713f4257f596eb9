/*
 * Wraps a LinearLayout whose one required child is an included day header, exposing that header as
 * a nested ItemDailyPlanHeaderBinding rather than a raw View. bind finds the include root by ID,
 * then delegates to the header's bind, and only then casts its own root.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemEditPlanDailyPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDailyPlanHeaderBinding itemDailyPlanHeaderView;

  private ItemEditPlanDailyPlanHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDailyPlanHeaderBinding itemDailyPlanHeaderView) {
    this.rootView = rootView;
    this.itemDailyPlanHeaderView = itemDailyPlanHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPlanDailyPlanHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_daily_plan_header_view;
      View itemDailyPlanHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyPlanHeaderView == null) {
        break missingId;
      }
      // Delegation means that a missing button, counter or name inside the header throws from
      // ItemDailyPlanHeaderBinding.bind with that child's ID, not with
      // item_daily_plan_header_view.
      ItemDailyPlanHeaderBinding binding_itemDailyPlanHeaderView = ItemDailyPlanHeaderBinding.bind(itemDailyPlanHeaderView);

      return new ItemEditPlanDailyPlanHeaderBinding((LinearLayout) rootView,
          binding_itemDailyPlanHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
