/*
 * Binds an editable plan item: an included trackable row plus delete and drag ImageButtons, under
 * a ConstraintLayout root. bind resolves the include first and hands it straight to
 * ItemDailyPlanTrackableBinding.bind, so the five inner views are checked before the two buttons
 * here. Callers reach the inner row's fields through itemDailyPlanTrackableView and the buttons
 * directly.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemEditPlanTrackableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemDailyPlanTrackableBinding itemDailyPlanTrackableView;

  @NonNull
  public final ImageButton planItemDelete;

  @NonNull
  public final ImageButton planItemDrag;

  private ItemEditPlanTrackableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDailyPlanTrackableBinding itemDailyPlanTrackableView,
      @NonNull ImageButton planItemDelete, @NonNull ImageButton planItemDrag) {
    this.rootView = rootView;
    this.itemDailyPlanTrackableView = itemDailyPlanTrackableView;
    this.planItemDelete = planItemDelete;
    this.planItemDrag = planItemDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPlanTrackableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_daily_plan_trackable_view;
      View itemDailyPlanTrackableView = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyPlanTrackableView == null) {
        break missingId;
      }
      // If the include exists but lacks, say, trackable_points_coin, the exception names that
      // inner ID and plan_item_delete is never looked up.
      ItemDailyPlanTrackableBinding binding_itemDailyPlanTrackableView = ItemDailyPlanTrackableBinding.bind(itemDailyPlanTrackableView);

      id = R.id.plan_item_delete;
      ImageButton planItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (planItemDelete == null) {
        break missingId;
      }

      id = R.id.plan_item_drag;
      ImageButton planItemDrag = ViewBindings.findChildViewById(rootView, id);
      if (planItemDrag == null) {
        break missingId;
      }

      // Reached only with the include bound and both buttons present. ItemEditPlanBinding in turn
      // calls this bind for its edit_plan_list_item child.
      return new ItemEditPlanTrackableBinding((ConstraintLayout) rootView,
          binding_itemDailyPlanTrackableView, planItemDelete, planItemDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
