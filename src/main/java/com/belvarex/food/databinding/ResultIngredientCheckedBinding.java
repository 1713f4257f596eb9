package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout result_ingredient_checked: one text view, its root (in no file; written from its caller,
 * IngredientItem (a recipe result's included ingredient)).
 */
public final class ResultIngredientCheckedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ResultIngredientCheckedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultIngredientCheckedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ResultIngredientCheckedBinding((TextView) rootView);
  }
}
