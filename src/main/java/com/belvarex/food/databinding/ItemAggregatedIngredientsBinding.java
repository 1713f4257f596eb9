/*
 * Binds one aggregated ingredient row with a ConstraintLayout root, holding a divider, name text,
 * points coin and serving description. bind finds the four children in that order and returns the
 * binding only if all exist; otherwise it throws a NullPointerException naming the first absent
 * id.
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

public final class ItemAggregatedIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PointsCoin pointsCoin;

  @NonNull
  public final TextView servingDescText;

  private ItemAggregatedIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView nameText, @NonNull PointsCoin pointsCoin,
      @NonNull TextView servingDescText) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameText = nameText;
    this.pointsCoin = pointsCoin;
    this.servingDescText = servingDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAggregatedIngredientsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // These ids are camelCase names such as nameText rather than underscored ones; getResourceName
    // reports them exactly as declared.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.servingDescText;
      TextView servingDescText = ViewBindings.findChildViewById(rootView, id);
      if (servingDescText == null) {
        break missingId;
      }

      // Reached only when all four views were found; the ConstraintLayout cast throws
      // ClassCastException if the row's root is another type.
      return new ItemAggregatedIngredientsBinding((ConstraintLayout) rootView, divider, nameText,
          pointsCoin, servingDescText);
    }
    // If both nameText and pointsCoin are missing, only nameText is named, because the walk stops
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
