/*
 * Holds typed references to a title, a description and a radio group, assigned once by the
 * constructor from views a subclass looks up. It declares no data variables.
 */
package com.belvarex.rewards.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeighInDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView weighInDayDescription;

  @NonNull
  public final TextView weighInDayTitle;

  @NonNull
  public final RadioGroup weighInDaysRadioGroup;

  /**
   * The subclass passes the views already cast to these types, and the fields are marked NonNull.
   */
  protected ActivityWeighInDayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView weighInDayDescription, TextView weighInDayTitle, RadioGroup weighInDaysRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weighInDayDescription = weighInDayDescription;
    this.weighInDayTitle = weighInDayTitle;
    this.weighInDaysRadioGroup = weighInDaysRadioGroup;
  }
}
