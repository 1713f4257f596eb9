/*
 * Wraps an inflated weekly plan content sheet, whose root must be a LinearLayout, and exposes its
 * add-to-plan controls, day selector, two summary cards, list, divider and header container as
 * final fields. bind looks up each child by id in a fixed order and turns three of them into
 * nested bindings through their own bind methods. It builds the wrapper only after every lookup
 * succeeds. The first id that cannot be found is turned into its resource name and thrown as a
 * NullPointerException, so a caller gets either a complete binding or none.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public final class IncludeWeeklyPlanContentSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held alongside populatedPlanSummaryCard; this class sets no visibility on either card, so
   * choosing which one shows is left to the caller.
   */
  @NonNull
  public final IncludeNoPlanSummaryCardBinding emptyPlanSummaryCard;

  @NonNull
  public final ImageButton mealPlanningAddToPlan;

  @NonNull
  public final TextView mealPlanningAddToPlanButtonLabel;

  @NonNull
  public final LinearLayout mealPlanningAddToPlanLayout;

  @NonNull
  public final IncludeWeekdayPlanRadioGroupBinding planDayCoins;

  @NonNull
  public final IncludeWeeklyPlanSummaryCardBinding populatedPlanSummaryCard;

  @NonNull
  public final EmptyRecyclerView weeklyPlanDailyPlanList;

  @NonNull
  public final View weeklyPlanDivider;

  @NonNull
  public final FrameLayout weeklyPlanHeaderCardContainer;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the fields are stored as given with no further checks.
   */
  private IncludeWeeklyPlanContentSheetBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNoPlanSummaryCardBinding emptyPlanSummaryCard,
      @NonNull ImageButton mealPlanningAddToPlan,
      @NonNull TextView mealPlanningAddToPlanButtonLabel,
      @NonNull LinearLayout mealPlanningAddToPlanLayout,
      @NonNull IncludeWeekdayPlanRadioGroupBinding planDayCoins,
      @NonNull IncludeWeeklyPlanSummaryCardBinding populatedPlanSummaryCard,
      @NonNull EmptyRecyclerView weeklyPlanDailyPlanList, @NonNull View weeklyPlanDivider,
      @NonNull FrameLayout weeklyPlanHeaderCardContainer) {
    this.rootView = rootView;
    this.emptyPlanSummaryCard = emptyPlanSummaryCard;
    this.mealPlanningAddToPlan = mealPlanningAddToPlan;
    this.mealPlanningAddToPlanButtonLabel = mealPlanningAddToPlanButtonLabel;
    this.mealPlanningAddToPlanLayout = mealPlanningAddToPlanLayout;
    this.planDayCoins = planDayCoins;
    this.populatedPlanSummaryCard = populatedPlanSummaryCard;
    this.weeklyPlanDailyPlanList = weeklyPlanDailyPlanList;
    this.weeklyPlanDivider = weeklyPlanDivider;
    this.weeklyPlanHeaderCardContainer = weeklyPlanHeaderCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the children of rootView through ViewBindings.findChildViewById, then casts rootView
   * to LinearLayout, which throws ClassCastException if the sheet's root is another type.
   */
  @NonNull
  public static IncludeWeeklyPlanContentSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed;
    // e.g. if meal_planning_add_to_plan_layout is absent, the four earlier lookups pass and id
    // holds R.id.meal_planning_add_to_plan_layout.
    missingId: {
      id = R.id.empty_plan_summary_card;
      View emptyPlanSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlanSummaryCard == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception it throws surfaces before the later ids in
      // this sheet are checked.
      IncludeNoPlanSummaryCardBinding binding_emptyPlanSummaryCard = IncludeNoPlanSummaryCardBinding.bind(emptyPlanSummaryCard);

      id = R.id.meal_planning_add_to_plan;
      ImageButton mealPlanningAddToPlan = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningAddToPlan == null) {
        break missingId;
      }

      id = R.id.meal_planning_add_to_plan_button_label;
      TextView mealPlanningAddToPlanButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningAddToPlanButtonLabel == null) {
        break missingId;
      }

      id = R.id.meal_planning_add_to_plan_layout;
      LinearLayout mealPlanningAddToPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanningAddToPlanLayout == null) {
        break missingId;
      }

      id = R.id.plan_day_coins;
      View planDayCoins = ViewBindings.findChildViewById(rootView, id);
      if (planDayCoins == null) {
        break missingId;
      }
      IncludeWeekdayPlanRadioGroupBinding binding_planDayCoins = IncludeWeekdayPlanRadioGroupBinding.bind(planDayCoins);

      id = R.id.populated_plan_summary_card;
      View populatedPlanSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (populatedPlanSummaryCard == null) {
        break missingId;
      }
      // IncludeWeeklyPlanSummaryCardBinding.bind throws its own NullPointerException naming a
      // missing inner id, so that error names the card's view rather than one of this sheet's ids.
      IncludeWeeklyPlanSummaryCardBinding binding_populatedPlanSummaryCard = IncludeWeeklyPlanSummaryCardBinding.bind(populatedPlanSummaryCard);

      id = R.id.weekly_plan_daily_plan_list;
      EmptyRecyclerView weeklyPlanDailyPlanList = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanDailyPlanList == null) {
        break missingId;
      }

      id = R.id.weekly_plan_divider;
      View weeklyPlanDivider = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanDivider == null) {
        break missingId;
      }

      id = R.id.weekly_plan_header_card_container;
      FrameLayout weeklyPlanHeaderCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view; the cast of rootView happens here,
      // after the lookups.
      return new IncludeWeeklyPlanContentSheetBinding((LinearLayout) rootView,
          binding_emptyPlanSummaryCard, mealPlanningAddToPlan, mealPlanningAddToPlanButtonLabel,
          mealPlanningAddToPlanLayout, binding_planDayCoins, binding_populatedPlanSummaryCard,
          weeklyPlanDailyPlanList, weeklyPlanDivider, weeklyPlanHeaderCardContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; the message ends with the
    // resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
