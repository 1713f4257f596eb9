/*
 * Binds the no-plan summary card, whose root is a CardView, to its copy text, image and
 * start-planning button. Only bind is offered, so callers pass an existing card view rather than
 * inflating through this class.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class IncludeNoPlanSummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView noPlanCardCopy;

  @NonNull
  public final ImageView noPlanImage;

  @NonNull
  public final Button weeklyPlanSummaryStartPlanning;

  private IncludeNoPlanSummaryCardBinding(@NonNull CardView rootView,
      @NonNull TextView noPlanCardCopy, @NonNull ImageView noPlanImage,
      @NonNull Button weeklyPlanSummaryStartPlanning) {
    this.rootView = rootView;
    this.noPlanCardCopy = noPlanCardCopy;
    this.noPlanImage = noPlanImage;
    this.weeklyPlanSummaryStartPlanning = weeklyPlanSummaryStartPlanning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoPlanSummaryCardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure path can name it after a break.
    int id;
    missingId: {
      id = R.id.no_plan_card_copy;
      TextView noPlanCardCopy = ViewBindings.findChildViewById(rootView, id);
      if (noPlanCardCopy == null) {
        break missingId;
      }

      id = R.id.no_plan_image;
      ImageView noPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (noPlanImage == null) {
        break missingId;
      }

      id = R.id.weekly_plan_summary_start_planning;
      Button weeklyPlanSummaryStartPlanning = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanSummaryStartPlanning == null) {
        break missingId;
      }

      // Built only after all three views are found; the cast requires the card root itself to be a
      // CardView.
      return new IncludeNoPlanSummaryCardBinding((CardView) rootView, noPlanCardCopy, noPlanImage,
          weeklyPlanSummaryStartPlanning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first missing ID in lookup order, so a card
    // missing both the image and the button reports only no_plan_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
