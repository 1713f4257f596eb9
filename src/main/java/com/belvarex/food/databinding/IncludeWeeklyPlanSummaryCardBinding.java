/*
 * Binds a weekly plan summary card whose root must be a CardView, holding its counter text, three
 * images, main text and two buttons. bind resolves the seven child ids in order and builds the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id. The content sheet binding calls this bind for its populated summary card, so a
 * missing view here also aborts that outer bind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvarex.food.R;

public final class IncludeWeeklyPlanSummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView weeklyPlanHeaderCardDaysDishesCounter;

  /**
   * The three images are separate fixed fields numbered 1 to 3; nothing here ties them to a count
   * of items.
   */
  @NonNull
  public final ShapeableImageView weeklyPlanHeaderCardImage1;

  @NonNull
  public final ShapeableImageView weeklyPlanHeaderCardImage2;

  @NonNull
  public final ShapeableImageView weeklyPlanHeaderCardImage3;

  @NonNull
  public final Button weeklyPlanHeaderCardStartNewPlan;

  @NonNull
  public final TextView weeklyPlanHeaderCardText;

  @NonNull
  public final Button weeklyPlanHeaderCardViewMore;

  /**
   * Private so the only way to get an instance is bind, after every view has been found.
   */
  private IncludeWeeklyPlanSummaryCardBinding(@NonNull CardView rootView,
      @NonNull TextView weeklyPlanHeaderCardDaysDishesCounter,
      @NonNull ShapeableImageView weeklyPlanHeaderCardImage1,
      @NonNull ShapeableImageView weeklyPlanHeaderCardImage2,
      @NonNull ShapeableImageView weeklyPlanHeaderCardImage3,
      @NonNull Button weeklyPlanHeaderCardStartNewPlan, @NonNull TextView weeklyPlanHeaderCardText,
      @NonNull Button weeklyPlanHeaderCardViewMore) {
    this.rootView = rootView;
    this.weeklyPlanHeaderCardDaysDishesCounter = weeklyPlanHeaderCardDaysDishesCounter;
    this.weeklyPlanHeaderCardImage1 = weeklyPlanHeaderCardImage1;
    this.weeklyPlanHeaderCardImage2 = weeklyPlanHeaderCardImage2;
    this.weeklyPlanHeaderCardImage3 = weeklyPlanHeaderCardImage3;
    this.weeklyPlanHeaderCardStartNewPlan = weeklyPlanHeaderCardStartNewPlan;
    this.weeklyPlanHeaderCardText = weeklyPlanHeaderCardText;
    this.weeklyPlanHeaderCardViewMore = weeklyPlanHeaderCardViewMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order listed under the children of rootView; the CardView cast comes only
   * after all of them, so a wrong root type shows up as ClassCastException only when every child
   * exists.
   */
  @NonNull
  public static IncludeWeeklyPlanSummaryCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: if weekly_plan_header_card_image_3 is missing, the counter and first two images are
    // found, id is set to image_3, the break skips the constructor and the message names that id.
    missingId: {
      id = R.id.weekly_plan_header_card_days_dishes_counter;
      TextView weeklyPlanHeaderCardDaysDishesCounter = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardDaysDishesCounter == null) {
        break missingId;
      }

      id = R.id.weekly_plan_header_card_image_1;
      ShapeableImageView weeklyPlanHeaderCardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardImage1 == null) {
        break missingId;
      }

      id = R.id.weekly_plan_header_card_image_2;
      ShapeableImageView weeklyPlanHeaderCardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardImage2 == null) {
        break missingId;
      }

      id = R.id.weekly_plan_header_card_image_3;
      ShapeableImageView weeklyPlanHeaderCardImage3 = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardImage3 == null) {
        break missingId;
      }

      id = R.id.weekly_plan_header_card_start_new_plan;
      Button weeklyPlanHeaderCardStartNewPlan = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardStartNewPlan == null) {
        break missingId;
      }

      id = R.id.weekly_plan_header_card_text;
      TextView weeklyPlanHeaderCardText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardText == null) {
        break missingId;
      }

      id = R.id.weekly_plan_header_card_view_more;
      Button weeklyPlanHeaderCardViewMore = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlanHeaderCardViewMore == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new IncludeWeeklyPlanSummaryCardBinding((CardView) rootView,
          weeklyPlanHeaderCardDaysDishesCounter, weeklyPlanHeaderCardImage1,
          weeklyPlanHeaderCardImage2, weeklyPlanHeaderCardImage3, weeklyPlanHeaderCardStartNewPlan,
          weeklyPlanHeaderCardText, weeklyPlanHeaderCardViewMore);
    }
    // The id left by the failed step is the one reported; a lookup after it is never tried, so
    // only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
