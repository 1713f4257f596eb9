/*
 * Holds typed references to the views of a recipe-builder ingredient row: two text views, a
 * PointsCoin and a plain View under a ConstraintLayout root. bind looks up each by id in field
 * order and stops at the first absent child with an exception naming it. Otherwise it builds the
 * binding through the private constructor. getRoot returns the root that bind received.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.PointsCoin;

public final class ItemRecipeBuilderIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PointsCoin pointsCoin;

  /**
   * Typed only as View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View selectableBackgroundView;

  @NonNull
  public final TextView servingDescText;

  private ItemRecipeBuilderIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull PointsCoin pointsCoin,
      @NonNull View selectableBackgroundView, @NonNull TextView servingDescText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.pointsCoin = pointsCoin;
    this.selectableBackgroundView = selectableBackgroundView;
    this.servingDescText = servingDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeBuilderIngredientBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run nameText, pointsCoin, selectableBackgroundView, servingDescText; with pointsCoin
    // and servingDescText both absent, pointsCoin is reported.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pointsCoin;
      PointsCoin pointsCoin = ViewBindings.findChildViewById(rootView, id);
      if (pointsCoin == null) {
        break missingId;
      }

      id = R.id.selectableBackgroundView;
      View selectableBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBackgroundView == null) {
        break missingId;
      }

      id = R.id.servingDescText;
      TextView servingDescText = ViewBindings.findChildViewById(rootView, id);
      if (servingDescText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is another type.
      return new ItemRecipeBuilderIngredientBinding((ConstraintLayout) rootView, nameText,
          pointsCoin, selectableBackgroundView, servingDescText);
    }
    // Only reached by a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
