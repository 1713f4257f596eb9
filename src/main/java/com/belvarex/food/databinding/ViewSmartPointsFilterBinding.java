/*
 * Binds a ConstraintLayout that holds a Group, an arrow ImageView, a TextView for the selected
 * value, a RangeSlider with two end labels, and a title. bind resolves the seven children by id in
 * declaration order. It breaks out at the first one not found and throws a NullPointerException
 * naming that id, or else calls the private constructor with every view set. The root is passed
 * twice, so getRoot and the public viewMorePoints field return the same ConstraintLayout.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.AutoResizeTextView;

public final class ViewSmartPointsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility to each view it references, so one call
   * shows or hides all of them.
   */
  @NonNull
  public final Group pointsGroup;

  @NonNull
  public final ImageView pointsSectionArrow;

  @NonNull
  public final TextView pointsSelectedValue;

  /**
   * A Material RangeSlider holds a list of thumb values. textMinPoints and textMaxPoints are
   * separate views that the slider does not update.
   */
  @NonNull
  public final RangeSlider rangeSliderPoints;

  @NonNull
  public final TextView textMaxPoints;

  @NonNull
  public final TextView textMinPoints;

  @NonNull
  public final AutoResizeTextView titleSmartPoints;

  /**
   * The root view itself, not a child, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewMorePoints;

  private ViewSmartPointsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group pointsGroup, @NonNull ImageView pointsSectionArrow,
      @NonNull TextView pointsSelectedValue, @NonNull RangeSlider rangeSliderPoints,
      @NonNull TextView textMaxPoints, @NonNull TextView textMinPoints,
      @NonNull AutoResizeTextView titleSmartPoints, @NonNull ConstraintLayout viewMorePoints) {
    this.rootView = rootView;
    this.pointsGroup = pointsGroup;
    this.pointsSectionArrow = pointsSectionArrow;
    this.pointsSelectedValue = pointsSelectedValue;
    this.rangeSliderPoints = rangeSliderPoints;
    this.textMaxPoints = textMaxPoints;
    this.textMinPoints = textMinPoints;
    this.titleSmartPoints = titleSmartPoints;
    this.viewMorePoints = viewMorePoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Succeeds only if all seven ids resolve below rootView. The root cast to ConstraintLayout comes
   * after the lookups, so an absent child is reported before a root of the wrong type.
   */
  @NonNull
  public static ViewSmartPointsFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still holding the failing id, which the throw below
    // uses. Getting through the whole block always ends in the return.
    missingId: {
      id = R.id.pointsGroup;
      Group pointsGroup = ViewBindings.findChildViewById(rootView, id);
      if (pointsGroup == null) {
        break missingId;
      }

      id = R.id.pointsSectionArrow;
      ImageView pointsSectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (pointsSectionArrow == null) {
        break missingId;
      }

      id = R.id.pointsSelectedValue;
      TextView pointsSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsSelectedValue == null) {
        break missingId;
      }

      id = R.id.range_slider_points;
      RangeSlider rangeSliderPoints = ViewBindings.findChildViewById(rootView, id);
      if (rangeSliderPoints == null) {
        break missingId;
      }

      id = R.id.text_max_points;
      TextView textMaxPoints = ViewBindings.findChildViewById(rootView, id);
      if (textMaxPoints == null) {
        break missingId;
      }

      id = R.id.text_min_points;
      TextView textMinPoints = ViewBindings.findChildViewById(rootView, id);
      if (textMinPoints == null) {
        break missingId;
      }

      id = R.id.title_smart_points;
      AutoResizeTextView titleSmartPoints = ViewBindings.findChildViewById(rootView, id);
      if (titleSmartPoints == null) {
        break missingId;
      }

      // Needs no lookup because it is the root; the cast repeats the one in the return below.
      ConstraintLayout viewMorePoints = (ConstraintLayout) rootView;

      return new ViewSmartPointsFilterBinding((ConstraintLayout) rootView, pointsGroup,
          pointsSectionArrow, pointsSelectedValue, rangeSliderPoints, textMaxPoints, textMinPoints,
          titleSmartPoints, viewMorePoints);
    }
    // getResourceName gives the name in the form package:id/entry, so the message pinpoints the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
