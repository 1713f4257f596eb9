/*
 * Binds the activity_new_program_education layout, whose root scroll view holds three included
 * items of the same item layout plus a next button. bind looks up each required child in a fixed
 * order, wraps each included item's view in its own ViewNewProgramItemBinding, and throws with the
 * missing resource name when any lookup returns null. inflate only builds the view tree and defers
 * to bind.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ActivityNewProgramEducationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ViewNewProgramItemBinding newProgramEducationFormula;

  @NonNull
  public final Button newProgramEducationNextButton;

  @NonNull
  public final ViewNewProgramItemBinding newProgramEducationPlan;

  @NonNull
  public final ViewNewProgramItemBinding newProgramEducationZeroPoints;

  @NonNull
  public final NestedScrollView transitionEducationScrollView;

  private ActivityNewProgramEducationBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewNewProgramItemBinding newProgramEducationFormula,
      @NonNull Button newProgramEducationNextButton,
      @NonNull ViewNewProgramItemBinding newProgramEducationPlan,
      @NonNull ViewNewProgramItemBinding newProgramEducationZeroPoints,
      @NonNull NestedScrollView transitionEducationScrollView) {
    this.rootView = rootView;
    this.newProgramEducationFormula = newProgramEducationFormula;
    this.newProgramEducationNextButton = newProgramEducationNextButton;
    this.newProgramEducationPlan = newProgramEducationPlan;
    this.newProgramEducationZeroPoints = newProgramEducationZeroPoints;
    this.transitionEducationScrollView = transitionEducationScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProgramEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewProgramEducationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_program_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProgramEducationBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried so the error path can report it.
    int id;
    missingId: {
      id = R.id.new_program_education_formula;
      View newProgramEducationFormula = ViewBindings.findChildViewById(rootView, id);
      if (newProgramEducationFormula == null) {
        break missingId;
      }
      // The included view is bound immediately, before the next lookup, so each item has its
      // nested binding once the method returns.
      ViewNewProgramItemBinding binding_newProgramEducationFormula = ViewNewProgramItemBinding.bind(newProgramEducationFormula);

      id = R.id.new_program_education_next_button;
      Button newProgramEducationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (newProgramEducationNextButton == null) {
        break missingId;
      }

      id = R.id.new_program_education_plan;
      View newProgramEducationPlan = ViewBindings.findChildViewById(rootView, id);
      if (newProgramEducationPlan == null) {
        break missingId;
      }
      ViewNewProgramItemBinding binding_newProgramEducationPlan = ViewNewProgramItemBinding.bind(newProgramEducationPlan);

      id = R.id.new_program_education_zero_points;
      View newProgramEducationZeroPoints = ViewBindings.findChildViewById(rootView, id);
      if (newProgramEducationZeroPoints == null) {
        break missingId;
      }
      ViewNewProgramItemBinding binding_newProgramEducationZeroPoints = ViewNewProgramItemBinding.bind(newProgramEducationZeroPoints);

      // No lookup is needed here: the root is the scroll view, so this field and getRoot return
      // the same object, and the cast throws ClassCastException if the root has another type.
      NestedScrollView transitionEducationScrollView = (NestedScrollView) rootView;

      return new ActivityNewProgramEducationBinding((NestedScrollView) rootView,
          binding_newProgramEducationFormula, newProgramEducationNextButton,
          binding_newProgramEducationPlan, binding_newProgramEducationZeroPoints,
          transitionEducationScrollView);
    }
    // Reached only by a break; for example a missing next button leaves id as
    // R.id.new_program_education_next_button, after the formula item has already been bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
