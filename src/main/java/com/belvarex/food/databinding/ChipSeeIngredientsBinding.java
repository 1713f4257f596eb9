package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Binding of layout chip_see_ingredients: the "see ingredients" chip, its root and only view (in no
 * file; written from its callers, WhatsInYourFridgeView and ViewWhatsInYourFridgeBinding).
 */
public final class ChipSeeIngredientsBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipSeeIngredientsBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipSeeIngredientsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChipSeeIngredientsBinding((Chip) rootView);
  }
}
