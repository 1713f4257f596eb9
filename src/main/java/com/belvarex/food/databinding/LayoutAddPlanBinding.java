/*
 * Holds typed references to the add-plan layout: an add image, a PointsCoin and a background view
 * under a ConstraintLayout root. ItemMealSuggestionBinding and ItemMySavedBinding call bind on one
 * of their child views to get this as a nested binding, so its missing-view error can surface from
 * their bind calls. getRoot returns the view bind received.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.PointsCoin;

public final class LayoutAddPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final PointsCoin smartPoint;

  @NonNull
  public final View viewBackground;

  private LayoutAddPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAdd,
      @NonNull PointsCoin smartPoint, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.smartPoint = smartPoint;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddPlanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run img_add, smart_point, view_background; the first absent one is the id reported.
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.smart_point;
      PointsCoin smartPoint = ViewBindings.findChildViewById(rootView, id);
      if (smartPoint == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The view passed in must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutAddPlanBinding((ConstraintLayout) rootView, imgAdd, smartPoint,
          viewBackground);
    }
    // When reached from a parent binding, the message names the child inside this layout, not the
    // id of the parent's child view that holds it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
