/*
 * Declares typed references to the views of a personal-information form and a slot for its
 * PersonalInformationViewModel. The form has rows for birthday, breastfeeding, current weight,
 * gender, height, unit system and weight focus, plus dividers and a next button. A subclass
 * supplies the actual views through the constructor and implements setViewModel. The view fields
 * are final, so they are fixed once construction ends.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

public abstract class FragmentPersonalInformationBinding extends ViewDataBinding {

  /**
   * Rows are grouped as a ConstraintLayout container with a title TextView and a value TextView;
   * every row except birthday also has a divider View.
   */
  public final ConstraintLayout birthdayRow;
  public final TextView birthdayRowTitle;
  public final TextView birthdayRowValue;
  public final View breastfeedingDivider;
  public final ConstraintLayout breastfeedingRow;
  public final TextView breastfeedingRowTitle;
  public final TextView breastfeedingRowValue;
  public final View currentWeightDivider;
  public final ConstraintLayout currentWeightRow;
  public final TextView currentWeightRowTitle;
  public final TextView currentWeightRowValue;
  public final View genderDivider;
  public final ConstraintLayout genderRow;
  public final TextView genderRowTitle;
  public final TextView genderRowValue;
  public final View heightDivider;
  public final ConstraintLayout heightRow;
  public final TextView heightRowTitle;
  public final TextView heightRowValue;
  /**
   * The only Button in the form.
   */
  public final Button nextButton;
  public final TextView unitRowTitle;
  public final TextView unitRowValue;
  public final View unitSystemDivider;
  public final ConstraintLayout unitSystemRow;
  public final View weightFocusDivider;
  public final ConstraintLayout weightFocusRow;
  public final TextView weightFocusRowTitle;
  public final TextView weightFocusRowValue;
  /**
   * Protected so the subclass's setViewModel can store the model; it stays null until that call.
   */
  protected PersonalInformationViewModel mViewModel;

  /**
   * Several parameters share a type (ConstraintLayout, TextView, View), so a caller that swaps two
   * arguments still compiles but binds the wrong view; the order must match exactly.
   */
  protected FragmentPersonalInformationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout birthdayRow
    , TextView birthdayRowTitle
    , TextView birthdayRowValue
    , View breastfeedingDivider
    , ConstraintLayout breastfeedingRow
    , TextView breastfeedingRowTitle
    , TextView breastfeedingRowValue
    , View currentWeightDivider
    , ConstraintLayout currentWeightRow
    , TextView currentWeightRowTitle
    , TextView currentWeightRowValue
    , View genderDivider
    , ConstraintLayout genderRow
    , TextView genderRowTitle
    , TextView genderRowValue
    , View heightDivider
    , ConstraintLayout heightRow
    , TextView heightRowTitle
    , TextView heightRowValue
    , Button nextButton
    , TextView unitRowTitle
    , TextView unitRowValue
    , View unitSystemDivider
    , ConstraintLayout unitSystemRow
    , View weightFocusDivider
    , ConstraintLayout weightFocusRow
    , TextView weightFocusRowTitle
    , TextView weightFocusRowValue
  ) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayRow = birthdayRow;
    this.birthdayRowTitle = birthdayRowTitle;
    this.birthdayRowValue = birthdayRowValue;
    this.breastfeedingDivider = breastfeedingDivider;
    this.breastfeedingRow = breastfeedingRow;
    this.breastfeedingRowTitle = breastfeedingRowTitle;
    this.breastfeedingRowValue = breastfeedingRowValue;
    this.currentWeightDivider = currentWeightDivider;
    this.currentWeightRow = currentWeightRow;
    this.currentWeightRowTitle = currentWeightRowTitle;
    this.currentWeightRowValue = currentWeightRowValue;
    this.genderDivider = genderDivider;
    this.genderRow = genderRow;
    this.genderRowTitle = genderRowTitle;
    this.genderRowValue = genderRowValue;
    this.heightDivider = heightDivider;
    this.heightRow = heightRow;
    this.heightRowTitle = heightRowTitle;
    this.heightRowValue = heightRowValue;
    this.nextButton = nextButton;
    this.unitRowTitle = unitRowTitle;
    this.unitRowValue = unitRowValue;
    this.unitSystemDivider = unitSystemDivider;
    this.unitSystemRow = unitSystemRow;
    this.weightFocusDivider = weightFocusDivider;
    this.weightFocusRow = weightFocusRow;
    this.weightFocusRowTitle = weightFocusRowTitle;
    this.weightFocusRowValue = weightFocusRowValue;
  }

  /**
   * Abstract so each layout-specific subclass can store the model and schedule its own rebind.
   */
  public abstract void setViewModel(PersonalInformationViewModel viewModel);
}
