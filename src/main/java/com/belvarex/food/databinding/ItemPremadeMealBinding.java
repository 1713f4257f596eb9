/*
 * Holds typed references to a premade-meal card, whose root is a CardView, and to its two images
 * and two text views. bind looks up each child by id in field order and jumps to a shared error
 * path on the first one not found. Otherwise it builds the binding through the private
 * constructor; getRoot returns the root given to bind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemPremadeMealBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgMeal;

  @NonNull
  public final ImageView imgPlanFood;

  @NonNull
  public final TextView textDayPlan;

  @NonNull
  public final TextView textNamePlan;

  private ItemPremadeMealBinding(@NonNull CardView rootView, @NonNull ImageView imgMeal,
      @NonNull ImageView imgPlanFood, @NonNull TextView textDayPlan,
      @NonNull TextView textNamePlan) {
    this.rootView = rootView;
    this.imgMeal = imgMeal;
    this.imgPlanFood = imgPlanFood;
    this.textDayPlan = textDayPlan;
    this.textNamePlan = textNamePlan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremadeMealBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If img_plan_food and text_day_plan are both absent, img_plan_food is checked first and is
    // the id reported.
    missingId: {
      id = R.id.img_meal;
      ImageView imgMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal == null) {
        break missingId;
      }

      id = R.id.img_plan_food;
      ImageView imgPlanFood = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanFood == null) {
        break missingId;
      }

      id = R.id.text_day_plan;
      TextView textDayPlan = ViewBindings.findChildViewById(rootView, id);
      if (textDayPlan == null) {
        break missingId;
      }

      id = R.id.text_name_plan;
      TextView textNamePlan = ViewBindings.findChildViewById(rootView, id);
      if (textNamePlan == null) {
        break missingId;
      }

      // The CardView cast is unchecked; a root of another type throws ClassCastException.
      return new ItemPremadeMealBinding((CardView) rootView, imgMeal, imgPlanFood, textDayPlan,
          textNamePlan);
    }
    // Converts the failing id to its resource name for the message, then throws instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
