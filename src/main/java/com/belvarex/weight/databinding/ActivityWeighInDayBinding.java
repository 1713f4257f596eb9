/*
 * Abstract data-binding base that holds the three views of the weigh-in day layout as final
 * fields, set once in the constructor; the Impl subclass fills them from its mapped view array and
 * declares no bound variables.
 */
package com.belvarex.weight.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWeighInDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView weighInDayDescription;

  @NonNull
  public final TextView weighInDayTitle;

  @NonNull
  public final RadioGroup weighInDaysRadioGroup;

  /**
   * The Impl subclass passes 0 for _localFieldCount, so no observable fields are tracked for this
   * layout.
   */
  protected ActivityWeighInDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView weighInDayDescription, TextView weighInDayTitle, RadioGroup weighInDaysRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weighInDayDescription = weighInDayDescription;
    this.weighInDayTitle = weighInDayTitle;
    this.weighInDaysRadioGroup = weighInDaysRadioGroup;
  }
}
