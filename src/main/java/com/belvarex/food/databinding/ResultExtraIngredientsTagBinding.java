package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout result_extra_ingredients_tag: one text view, its root (in no file; written from its caller,
 * ExtraIngredientItem (a recipe result's extra ingredient)).
 */
public final class ResultExtraIngredientsTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ResultExtraIngredientsTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultExtraIngredientsTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ResultExtraIngredientsTagBinding((TextView) rootView);
  }
}
