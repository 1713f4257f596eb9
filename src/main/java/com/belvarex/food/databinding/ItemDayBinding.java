/*
 * Binds a day cell holding two TextViews, text_day and text_letter, under a ConstraintLayout root.
 * bind looks up text_day before text_letter, so if both are missing the error names text_day.
 * getRoot returns the root that was passed in.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textLetter;

  private ItemDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDay,
      @NonNull TextView textLetter) {
    this.rootView = rootView;
    this.textDay = textDay;
    this.textLetter = textLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_letter;
      TextView textLetter = ViewBindings.findChildViewById(rootView, id);
      if (textLetter == null) {
        break missingId;
      }

      // Both lookups succeeded. The root is cast rather than checked, so any other root type
      // throws ClassCastException here, not the missing-view error.
      return new ItemDayBinding((ConstraintLayout) rootView, textDay, textLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
