/*
 * Binds a ConstraintLayout that holds a Group, an arrow ImageView, a TextView for the selected
 * value, a RangeSlider with two end labels, and a title. bind finds the seven children by id in
 * declaration order and stops at the first one not found, reporting its resource name in a
 * NullPointerException. Otherwise it builds the binding with every field set. The root serves both
 * getRoot and the public viewPrepTime field, so the two always refer to the same view.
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

public final class ViewPrepTimeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references.
   */
  @NonNull
  public final Group prepGroup;

  @NonNull
  public final ImageView prepSectionArrow;

  @NonNull
  public final TextView prepSelectedValue;

  /**
   * A Material RangeSlider keeps a list of thumb values rather than a single value. The two
   * TextViews below are separate views and are not updated by the slider.
   */
  @NonNull
  public final RangeSlider rangeSliderPrepTime;

  @NonNull
  public final TextView textMaxPrepTime;

  @NonNull
  public final TextView textMinPrepTime;

  @NonNull
  public final AutoResizeTextView titlePrepTime;

  /**
   * Filled with the root view in bind, not with a child, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout viewPrepTime;

  private ViewPrepTimeFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Group prepGroup,
      @NonNull ImageView prepSectionArrow, @NonNull TextView prepSelectedValue,
      @NonNull RangeSlider rangeSliderPrepTime, @NonNull TextView textMaxPrepTime,
      @NonNull TextView textMinPrepTime, @NonNull AutoResizeTextView titlePrepTime,
      @NonNull ConstraintLayout viewPrepTime) {
    this.rootView = rootView;
    this.prepGroup = prepGroup;
    this.prepSectionArrow = prepSectionArrow;
    this.prepSelectedValue = prepSelectedValue;
    this.rangeSliderPrepTime = rangeSliderPrepTime;
    this.textMaxPrepTime = textMaxPrepTime;
    this.textMinPrepTime = textMinPrepTime;
    this.titlePrepTime = titlePrepTime;
    this.viewPrepTime = viewPrepTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Succeeds only if all seven ids resolve below rootView and rootView is a ConstraintLayout. The
   * cast happens after the lookups, so an absent child is reported before a wrong root type.
   */
  @NonNull
  public static ViewPrepTimeFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return with id still set to the failing lookup. Because of this,
    // the throw below is the only way out of the method other than the return.
    missingId: {
      id = R.id.prepGroup;
      Group prepGroup = ViewBindings.findChildViewById(rootView, id);
      if (prepGroup == null) {
        break missingId;
      }

      id = R.id.prepSectionArrow;
      ImageView prepSectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (prepSectionArrow == null) {
        break missingId;
      }

      id = R.id.prepSelectedValue;
      TextView prepSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (prepSelectedValue == null) {
        break missingId;
      }

      id = R.id.range_slider_prep_time;
      RangeSlider rangeSliderPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (rangeSliderPrepTime == null) {
        break missingId;
      }

      id = R.id.text_max_prep_time;
      TextView textMaxPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (textMaxPrepTime == null) {
        break missingId;
      }

      id = R.id.text_min_prep_time;
      TextView textMinPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (textMinPrepTime == null) {
        break missingId;
      }

      id = R.id.title_prep_time;
      AutoResizeTextView titlePrepTime = ViewBindings.findChildViewById(rootView, id);
      if (titlePrepTime == null) {
        break missingId;
      }

      // No lookup: this field names the root itself.
      ConstraintLayout viewPrepTime = (ConstraintLayout) rootView;

      return new ViewPrepTimeFilterBinding((ConstraintLayout) rootView, prepGroup, prepSectionArrow,
          prepSelectedValue, rangeSliderPrepTime, textMaxPrepTime, textMinPrepTime, titlePrepTime,
          viewPrepTime);
    }
    // The resource name is given in the form package:id/entry, so the message identifies the exact
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
