/*
 * Binds an edit-plan list row that holds three included sub-layouts (footer, header and item),
 * each with its own FrameLayout group. bind walks the IDs in a fixed order. For each included
 * layout it first finds the include root and then immediately calls that child binding's own bind,
 * so a failure inside an include surfaces before the later IDs here are checked. The resulting
 * object owns one nested binding per include plus the three group containers.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemEditPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are nested bindings, not plain views; their own fields give access to the footer, header
   * and item contents.
   */
  @NonNull
  public final ItemDailyPlanAddToPlanItemBinding editPlanListFooter;

  @NonNull
  public final ItemEditPlanDailyPlanHeaderBinding editPlanListHeader;

  @NonNull
  public final ItemEditPlanTrackableBinding editPlanListItem;

  @NonNull
  public final FrameLayout footerGroup;

  @NonNull
  public final FrameLayout headerGroup;

  @NonNull
  public final FrameLayout itemGroup;

  private ItemEditPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDailyPlanAddToPlanItemBinding editPlanListFooter,
      @NonNull ItemEditPlanDailyPlanHeaderBinding editPlanListHeader,
      @NonNull ItemEditPlanTrackableBinding editPlanListItem, @NonNull FrameLayout footerGroup,
      @NonNull FrameLayout headerGroup, @NonNull FrameLayout itemGroup) {
    this.rootView = rootView;
    this.editPlanListFooter = editPlanListFooter;
    this.editPlanListHeader = editPlanListHeader;
    this.editPlanListItem = editPlanListItem;
    this.footerGroup = footerGroup;
    this.headerGroup = headerGroup;
    this.itemGroup = itemGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_plan_list_footer;
      View editPlanListFooter = ViewBindings.findChildViewById(rootView, id);
      if (editPlanListFooter == null) {
        break missingId;
      }
      // The footer is bound right away, so any failure inside its own bind surfaces here, before
      // the header is even looked up.
      ItemDailyPlanAddToPlanItemBinding binding_editPlanListFooter = ItemDailyPlanAddToPlanItemBinding.bind(editPlanListFooter);

      id = R.id.edit_plan_list_header;
      View editPlanListHeader = ViewBindings.findChildViewById(rootView, id);
      if (editPlanListHeader == null) {
        break missingId;
      }
      ItemEditPlanDailyPlanHeaderBinding binding_editPlanListHeader = ItemEditPlanDailyPlanHeaderBinding.bind(editPlanListHeader);

      id = R.id.edit_plan_list_item;
      View editPlanListItem = ViewBindings.findChildViewById(rootView, id);
      if (editPlanListItem == null) {
        break missingId;
      }
      ItemEditPlanTrackableBinding binding_editPlanListItem = ItemEditPlanTrackableBinding.bind(editPlanListItem);

      // Group lookups come last. With both edit_plan_list_item and footer_group absent, for
      // example, the reported ID is edit_plan_list_item.
      id = R.id.footer_group;
      FrameLayout footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.header_group;
      FrameLayout headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.item_group;
      FrameLayout itemGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup == null) {
        break missingId;
      }

      // All six pieces resolved; only this row's root is cast to ConstraintLayout here.
      return new ItemEditPlanBinding((ConstraintLayout) rootView, binding_editPlanListFooter,
          binding_editPlanListHeader, binding_editPlanListItem, footerGroup, headerGroup,
          itemGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
