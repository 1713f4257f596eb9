/*
 * Holds typed references to a premade-meal day row: a RecyclerView and two text views under a
 * ConstraintLayout root. bind finds the three children by id in order and routes the first missing
 * one to a shared error path. Otherwise it passes all of them to the private constructor; getRoot
 * returns the root given to bind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemPremadeMealDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView listPremadeMeals;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textSmartPoints;

  private ItemPremadeMealDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listPremadeMeals, @NonNull TextView textDay,
      @NonNull TextView textSmartPoints) {
    this.rootView = rootView;
    this.listPremadeMeals = listPremadeMeals;
    this.textDay = textDay;
    this.textSmartPoints = textSmartPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremadeMealDayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_premade_meals;
      RecyclerView listPremadeMeals = ViewBindings.findChildViewById(rootView, id);
      if (listPremadeMeals == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_smart_points;
      TextView textSmartPoints = ViewBindings.findChildViewById(rootView, id);
      if (textSmartPoints == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemPremadeMealDayBinding((ConstraintLayout) rootView, listPremadeMeals, textDay,
          textSmartPoints);
    }
    // id still holds the last id tried, which is the missing one, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
