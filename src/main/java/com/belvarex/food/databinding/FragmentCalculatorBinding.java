/*
 * Declares typed references to the calculator screen's views, together with the
 * CalculatorViewModel variable they are bound to. The implementation subclass fills these fields
 * once, at construction, from the mapped layout views, and then wires the views to the model.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.calculator.viewmodel.CalculatorViewModel;
import com.belvarex.food.common.util.FoodNameEditText;
import com.belvarex.foundation.ui.view.PointsCoin;

/**
 * View fields are public and final, so a fragment can reach the views directly. The view model
 * field is protected and is changed only through setCalculatorViewModel.
 */
public abstract class FragmentCalculatorBinding extends ViewDataBinding {
  public final TextView calculatorDisclaimer;

  public final LinearLayout covertag;

  public final Button createfoodbutton;

  public final TextView nameFoodLabel;

  public final FoodNameEditText nameFoodValue;

  public final PointsCoin pointsCoin;

  public final TextView servingSizeLabel;

  public final TextView servingSizeValue;

  protected CalculatorViewModel mCalculatorViewModel;

  protected FragmentCalculatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView calculatorDisclaimer, LinearLayout covertag, Button createfoodbutton,
      TextView nameFoodLabel, FoodNameEditText nameFoodValue, PointsCoin pointsCoin,
      TextView servingSizeLabel, TextView servingSizeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculatorDisclaimer = calculatorDisclaimer;
    this.covertag = covertag;
    this.createfoodbutton = createfoodbutton;
    this.nameFoodLabel = nameFoodLabel;
    this.nameFoodValue = nameFoodValue;
    this.pointsCoin = pointsCoin;
    this.servingSizeLabel = servingSizeLabel;
    this.servingSizeValue = servingSizeValue;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind; passing null
   * leaves every bound view at its default value.
   */
  public abstract void setCalculatorViewModel(CalculatorViewModel calculatorViewModel);
}
