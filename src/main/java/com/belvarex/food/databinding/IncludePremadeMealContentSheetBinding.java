/*
 * Binds a layout made of a single RecyclerView, which serves both as the root and as
 * premadeMealDetails, so bind performs no ID lookup.
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IncludePremadeMealContentSheetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView premadeMealDetails;

  private IncludePremadeMealContentSheetBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView premadeMealDetails) {
    this.rootView = rootView;
    this.premadeMealDetails = premadeMealDetails;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePremadeMealContentSheetBinding bind(@NonNull View rootView) {
    // This runtime check backs up the annotation, which does not stop a null argument on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the given view is not a RecyclerView; the same reference
    // then fills both fields.
    RecyclerView premadeMealDetails = (RecyclerView) rootView;

    return new IncludePremadeMealContentSheetBinding((RecyclerView) rootView, premadeMealDetails);
  }
}
