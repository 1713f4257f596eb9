/*
 * Binds a ConstraintLayout that holds a chip row, a chip group, a range slider with two end
 * labels, two titles, three separator views and a constraint Group, and keeps each one as a final
 * field. bind looks up the thirteen children by id in a fixed order. Only when every lookup
 * succeeds does it cast the root and call the private constructor, so no instance is built with a
 * null field. The root is kept twice: privately for getRoot and publicly as viewMorePoints.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;
import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.AutoResizeTextView;

public final class ViewFilterMoreOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as viewMorePoints, because bind passes the one root
   * view, cast to ConstraintLayout, for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView chipHorizontalView;

  /**
   * A ConstraintLayout Group pushes its own visibility onto every view it references, so toggling
   * this field shows or hides several children at once.
   */
  @NonNull
  public final Group pointsGroup;

  @NonNull
  public final RangeSlider rangeSliderPoints;

  @NonNull
  public final View separateLineBottom;

  @NonNull
  public final View separateLineMedium;

  @NonNull
  public final View separateLineTop;

  @NonNull
  public final ChipGroup tagChipExcludeGroup;

  @NonNull
  public final TextView textExcludeIngredients;

  @NonNull
  public final TextView textExcludeMessage;

  @NonNull
  public final TextView textMaxPoints;

  @NonNull
  public final TextView textMinPoints;

  @NonNull
  public final AutoResizeTextView titleExcludeFilters;

  @NonNull
  public final AutoResizeTextView titleSmartPoints;

  /**
   * Not found by a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout viewMorePoints;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * view it passes here.
   */
  private ViewFilterMoreOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView chipHorizontalView, @NonNull Group pointsGroup,
      @NonNull RangeSlider rangeSliderPoints, @NonNull View separateLineBottom,
      @NonNull View separateLineMedium, @NonNull View separateLineTop,
      @NonNull ChipGroup tagChipExcludeGroup, @NonNull TextView textExcludeIngredients,
      @NonNull TextView textExcludeMessage, @NonNull TextView textMaxPoints,
      @NonNull TextView textMinPoints, @NonNull AutoResizeTextView titleExcludeFilters,
      @NonNull AutoResizeTextView titleSmartPoints, @NonNull ConstraintLayout viewMorePoints) {
    this.rootView = rootView;
    this.chipHorizontalView = chipHorizontalView;
    this.pointsGroup = pointsGroup;
    this.rangeSliderPoints = rangeSliderPoints;
    this.separateLineBottom = separateLineBottom;
    this.separateLineMedium = separateLineMedium;
    this.separateLineTop = separateLineTop;
    this.tagChipExcludeGroup = tagChipExcludeGroup;
    this.textExcludeIngredients = textExcludeIngredients;
    this.textExcludeMessage = textExcludeMessage;
    this.textMaxPoints = textMaxPoints;
    this.textMinPoints = textMinPoints;
    this.titleExcludeFilters = titleExcludeFilters;
    this.titleSmartPoints = titleSmartPoints;
    this.viewMorePoints = viewMorePoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id whose lookup fails. Throws ClassCastException
   * if the root is not a ConstraintLayout, but the cast comes after every lookup, so an absent
   * child is reported first.
   */
  @NonNull
  public static ViewFilterMoreOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break leaves it while id still holds the id that failed, and the code
    // after the block turns that id into the message. Getting through the whole block always ends
    // in the return.
    missingId: {
      id = R.id.chipHorizontalView;
      // findChildViewById returns null when no view below rootView has this id, instead of
      // throwing. A view of the wrong type fails later, as a ClassCastException on this
      // assignment.
      HorizontalScrollView chipHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (chipHorizontalView == null) {
        break missingId;
      }

      id = R.id.points_group;
      Group pointsGroup = ViewBindings.findChildViewById(rootView, id);
      if (pointsGroup == null) {
        break missingId;
      }

      id = R.id.range_slider_points;
      RangeSlider rangeSliderPoints = ViewBindings.findChildViewById(rootView, id);
      if (rangeSliderPoints == null) {
        break missingId;
      }

      id = R.id.separate_line_bottom;
      View separateLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (separateLineBottom == null) {
        break missingId;
      }

      id = R.id.separate_line_medium;
      View separateLineMedium = ViewBindings.findChildViewById(rootView, id);
      if (separateLineMedium == null) {
        break missingId;
      }

      id = R.id.separate_line_top;
      View separateLineTop = ViewBindings.findChildViewById(rootView, id);
      if (separateLineTop == null) {
        break missingId;
      }

      id = R.id.tagChipExcludeGroup;
      ChipGroup tagChipExcludeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagChipExcludeGroup == null) {
        break missingId;
      }

      id = R.id.text_exclude_ingredients;
      TextView textExcludeIngredients = ViewBindings.findChildViewById(rootView, id);
      if (textExcludeIngredients == null) {
        break missingId;
      }

      id = R.id.text_exclude_message;
      TextView textExcludeMessage = ViewBindings.findChildViewById(rootView, id);
      if (textExcludeMessage == null) {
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

      id = R.id.title_exclude_filters;
      AutoResizeTextView titleExcludeFilters = ViewBindings.findChildViewById(rootView, id);
      if (titleExcludeFilters == null) {
        break missingId;
      }

      id = R.id.title_smart_points;
      AutoResizeTextView titleSmartPoints = ViewBindings.findChildViewById(rootView, id);
      if (titleSmartPoints == null) {
        break missingId;
      }

      // Needs no lookup because it is the root itself. The second cast below repeats this one.
      ConstraintLayout viewMorePoints = (ConstraintLayout) rootView;

      return new ViewFilterMoreOptionsBinding((ConstraintLayout) rootView, chipHorizontalView,
          pointsGroup, rangeSliderPoints, separateLineBottom, separateLineMedium, separateLineTop,
          tagChipExcludeGroup, textExcludeIngredients, textExcludeMessage, textMaxPoints,
          textMinPoints, titleExcludeFilters, titleSmartPoints, viewMorePoints);
    }
    // Reached only through a break. getResourceName gives the full name in the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
