/*
 * Holds typed references to the four views of the water summary layout, rooted at a
 * ConstraintLayout. inflate creates the view and hands it to bind. bind looks up each id in a
 * fixed order and either builds the binding or throws with the name of the first id it could not
 * find.
 */
package com.belvarex.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.water.R;

public final class ViewWaterSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoEarnedPoints;

  @NonNull
  public final ImageButton forwardIcon;

  @NonNull
  public final TextView waterQuantity;

  @NonNull
  public final TextView waterTitle;

  private ViewWaterSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoEarnedPoints, @NonNull ImageButton forwardIcon,
      @NonNull TextView waterQuantity, @NonNull TextView waterTitle) {
    this.rootView = rootView;
    this.autoEarnedPoints = autoEarnedPoints;
    this.forwardIcon = forwardIcon;
    this.waterQuantity = waterQuantity;
    this.waterTitle = waterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaterSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own root for bind. When attaching, the view
    // is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_water_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaterSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it still holds the failing id; when all four
    // views are found, the block returns and the exception is never reached.
    missingId: {
      id = R.id.auto_earned_points;
      TextView autoEarnedPoints = ViewBindings.findChildViewById(rootView, id);
      if (autoEarnedPoints == null) {
        break missingId;
      }

      id = R.id.forward_icon;
      ImageButton forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.water_quantity;
      TextView waterQuantity = ViewBindings.findChildViewById(rootView, id);
      if (waterQuantity == null) {
        break missingId;
      }

      id = R.id.water_title;
      TextView waterTitle = ViewBindings.findChildViewById(rootView, id);
      if (waterTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewWaterSummaryBinding((ConstraintLayout) rootView, autoEarnedPoints,
          forwardIcon, waterQuantity, waterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
