/*
 * Declares the views of a nutrition-entry layout and a bindable CalculatorViewModel slot, so
 * callers can reach each nutrient's row, label, unit label and decimal input without depending on
 * the concrete subclass that was inflated. A subclass maps the inflated views into the
 * constructor, and the view model is supplied afterwards through setCalculatorViewModel, which the
 * subclass implements to schedule a rebind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.calculator.viewmodel.CalculatorViewModel;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText;

/**
 * Abstract because view lookup and binding logic live in subclasses; ViewDataBinding supplies the
 * dirty tracking and rebind scheduling that they build on.
 */
public abstract class PartialCalculatorFieldsBinding extends ViewDataBinding {

  /**
   * In the shown subclass this label's text comes from the model's caloriesLabel observable, while
   * the other nutrient labels and unit labels get no bound value.
   */
  @NonNull
  public final TextView caloriesLabel;

  @NonNull
  public final RelativeLayout caloriesRow;

  /**
   * The decimal inputs hold text, not numbers: in the shown subclass each one is two-way bound to
   * a String observable, so any parsing happens outside this binding.
   */
  @NonNull
  public final DecimalKeyboardEditText caloriesValue;

  @NonNull
  public final TextView carbsLabel;

  @NonNull
  public final TextView carbsLabelUnit;

  @NonNull
  public final RelativeLayout carbsRow;

  @NonNull
  public final DecimalKeyboardEditText carbsValue;

  @NonNull
  public final TextView fatLabel;

  @NonNull
  public final TextView fatLabelUnit;

  @NonNull
  public final RelativeLayout fatRow;

  @NonNull
  public final DecimalKeyboardEditText fatValue;

  @NonNull
  public final TextView fiberLabel;

  @NonNull
  public final TextView fiberLabelUnit;

  @NonNull
  public final RelativeLayout fiberRow;

  @NonNull
  public final DecimalKeyboardEditText fiberValue;

  // Not present in this layout variant; always null.
  @Nullable
  public final DecimalKeyboardEditText fiberValue1;

  /**
   * Root of the layout; the shown subclass takes it from binding slot 0.
   */
  @NonNull
  public final LinearLayout nutritionLayout;

  @NonNull
  public final TextView proteinLabel;

  @NonNull
  public final TextView proteinLabelUnit;

  @NonNull
  public final RelativeLayout proteinRow;

  @NonNull
  public final DecimalKeyboardEditText proteinValue;

  @NonNull
  public final TextView saturatedFatLabel;

  @NonNull
  public final TextView saturatedFatLabelUnit;

  @NonNull
  public final RelativeLayout saturatedFatRow;

  @NonNull
  public final DecimalKeyboardEditText saturatedFatValue;

  @NonNull
  public final TextView sugarLabel;

  @NonNull
  public final TextView sugarLabelUnit;

  @NonNull
  public final RelativeLayout sugarRow;

  @NonNull
  public final DecimalKeyboardEditText sugarValue;

  @Bindable
  protected CalculatorViewModel mCalculatorViewModel;

  /**
   * Stores the view references exactly as passed, with no null checks. _localFieldCount tells the
   * base class how many observables can be registered at once: the shown subclass passes 8, one
   * per watched String field.
   */
  protected PartialCalculatorFieldsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView caloriesLabel, RelativeLayout caloriesRow,
      DecimalKeyboardEditText caloriesValue, TextView carbsLabel, TextView carbsLabelUnit,
      RelativeLayout carbsRow, DecimalKeyboardEditText carbsValue, TextView fatLabel,
      TextView fatLabelUnit, RelativeLayout fatRow, DecimalKeyboardEditText fatValue,
      TextView fiberLabel, TextView fiberLabelUnit, RelativeLayout fiberRow,
      DecimalKeyboardEditText fiberValue, DecimalKeyboardEditText fiberValue1,
      LinearLayout nutritionLayout, TextView proteinLabel, TextView proteinLabelUnit,
      RelativeLayout proteinRow, DecimalKeyboardEditText proteinValue, TextView saturatedFatLabel,
      TextView saturatedFatLabelUnit, RelativeLayout saturatedFatRow,
      DecimalKeyboardEditText saturatedFatValue, TextView sugarLabel, TextView sugarLabelUnit,
      RelativeLayout sugarRow, DecimalKeyboardEditText sugarValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caloriesLabel = caloriesLabel;
    this.caloriesRow = caloriesRow;
    this.caloriesValue = caloriesValue;
    this.carbsLabel = carbsLabel;
    this.carbsLabelUnit = carbsLabelUnit;
    this.carbsRow = carbsRow;
    this.carbsValue = carbsValue;
    this.fatLabel = fatLabel;
    this.fatLabelUnit = fatLabelUnit;
    this.fatRow = fatRow;
    this.fatValue = fatValue;
    this.fiberLabel = fiberLabel;
    this.fiberLabelUnit = fiberLabelUnit;
    this.fiberRow = fiberRow;
    this.fiberValue = fiberValue;
    this.fiberValue1 = fiberValue1;
    this.nutritionLayout = nutritionLayout;
    this.proteinLabel = proteinLabel;
    this.proteinLabelUnit = proteinLabelUnit;
    this.proteinRow = proteinRow;
    this.proteinValue = proteinValue;
    this.saturatedFatLabel = saturatedFatLabel;
    this.saturatedFatLabelUnit = saturatedFatLabelUnit;
    this.saturatedFatRow = saturatedFatRow;
    this.saturatedFatValue = saturatedFatValue;
    this.sugarLabel = sugarLabel;
    this.sugarLabelUnit = sugarLabelUnit;
    this.sugarRow = sugarRow;
    this.sugarValue = sugarValue;
  }

  /**
   * The shown implementation stores the model, marks it dirty and requests a rebind; passing null
   * clears every bound text on that rebind.
   */
  public abstract void setCalculatorViewModel(@Nullable CalculatorViewModel calculatorViewModel);
}
