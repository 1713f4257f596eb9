/*
 * Binds an ingredient search row, with a CheckBox, a TextView and a plain View under a
 * ConstraintLayout root. bind checks them in that order and throws with the resource name of the
 * first one it cannot find. Otherwise it returns a holder whose getRoot gives back the original
 * root.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ItemIngredientSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxIngredient;

  @NonNull
  public final TextView textIngredient;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, and any view class
   * carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemIngredientSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxIngredient, @NonNull TextView textIngredient, @NonNull View view) {
    this.rootView = rootView;
    this.checkboxIngredient = checkboxIngredient;
    this.textIngredient = textIngredient;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_ingredient;
      CheckBox checkboxIngredient = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIngredient == null) {
        break missingId;
      }

      id = R.id.text_ingredient;
      TextView textIngredient = ViewBindings.findChildViewById(rootView, id);
      if (textIngredient == null) {
        break missingId;
      }

      // The ID is literally view, so a failure here produces a message whose resource name ends in
      // id/view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemIngredientSearchBinding((ConstraintLayout) rootView, checkboxIngredient,
          textIngredient, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
