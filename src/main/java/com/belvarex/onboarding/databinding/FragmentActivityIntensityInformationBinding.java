/*
 * Holds final references to the activity step's views and a protected slot for its view model; a
 * concrete subclass passes the inflated views through the constructor and must implement
 * setViewModel. The views are fixed for the binding's whole life, so the view model is the only
 * thing that changes. getViewModel returns whatever mViewModel holds, which is null until a
 * subclass stores a model there.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel;

/**
 * Binding of layout fragment_activity_intensity_information (the profile's activity step): the
 * active days, activity length and intensity rows with their values, and the next button, bound
 * to an {@link ActivityIntensityViewModel}.
 */
public abstract class FragmentActivityIntensityInformationBinding extends ViewDataBinding {
  // variables
  protected ActivityIntensityViewModel mViewModel;
  // views
  public final View activityIntensityDivider;
  /**
   * Each row is a ConstraintLayout whose title and value TextViews are kept as separate fields so
   * callers can reach them directly.
   */
  public final ConstraintLayout activityIntensityRow;
  public final TextView activityIntensityRowTitle;
  public final TextView activityIntensityRowValue;
  public final View activityLengthDivider;
  public final ConstraintLayout activityLengthRow;
  public final TextView activityLengthRowTitle;
  public final TextView activityLengthRowValue;
  public final ConstraintLayout daysActiveRow;
  public final TextView daysActiveRowTitle;
  public final TextView daysActiveRowValue;
  public final Button nextButton;

  /**
   * Views arrive in this fixed positional order; several share the type TextView or
   * ConstraintLayout, so swapping two of them still compiles but wires the wrong row.
   */
  protected FragmentActivityIntensityInformationBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, View activityIntensityDivider, ConstraintLayout activityIntensityRow,
      TextView activityIntensityRowTitle, TextView activityIntensityRowValue, View activityLengthDivider,
      ConstraintLayout activityLengthRow, TextView activityLengthRowTitle, TextView activityLengthRowValue,
      ConstraintLayout daysActiveRow, TextView daysActiveRowTitle, TextView daysActiveRowValue, Button nextButton) {
    // localFieldCount tells the runtime how many observable fields this binding may register.
    super(bindingComponent, root_, localFieldCount);
    this.activityIntensityDivider = activityIntensityDivider;
    this.activityIntensityRow = activityIntensityRow;
    this.activityIntensityRowTitle = activityIntensityRowTitle;
    this.activityIntensityRowValue = activityIntensityRowValue;
    this.activityLengthDivider = activityLengthDivider;
    this.activityLengthRow = activityLengthRow;
    this.activityLengthRowTitle = activityLengthRowTitle;
    this.activityLengthRowValue = activityLengthRowValue;
    this.daysActiveRow = daysActiveRow;
    this.daysActiveRowTitle = daysActiveRowTitle;
    this.daysActiveRowValue = daysActiveRowValue;
    this.nextButton = nextButton;
  }

  /**
   * Nothing in this class writes mViewModel, so storing the model and requesting a rebind is left
   * to the implementation.
   */
  public abstract void setViewModel(ActivityIntensityViewModel viewModel);

  /**
   * Returns null until a model has been stored through the subclass's setViewModel.
   */
  public ActivityIntensityViewModel getViewModel() {
    return mViewModel;
  }
}
