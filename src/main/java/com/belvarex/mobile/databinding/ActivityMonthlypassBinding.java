/*
 * Abstract binding for the monthly pass screen: it keeps final references to fourteen views, each
 * handed in once through the constructor, plus the current MonthlyPassViewModel in mViewModel. The
 * constructor forwards the binding component, root view and local field count to ViewDataBinding
 * before storing the views. Subclasses supply setViewModel to store a model and refresh the views.
 */
package com.belvarex.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel;

public abstract class ActivityMonthlypassBinding extends ViewDataBinding {

  public final TextView franchiseeName;

  public final Guideline guideline;

  public final Guideline leftVerticalGuideLine;

  public final ImageView logo;

  public final View monthlyPassBackgroundView;

  public final ImageView monthlyPassBarcode;

  public final TextView monthlyPassEndDateLabel;

  public final Space monthlyPassHeaderPadding;

  public final TextView monthlyPassIdLabel;

  public final TextView monthlyPassLabel;

  public final TextView monthlyPassName;

  public final TextView monthlyPassNameLabel;

  public final ConstraintLayout monthlyPassProfileLayout;

  public final ProgressBar monthlyPassProgressBar;

  /**
   * Protected so subclasses can store the model in setViewModel; it is null until that is called.
   */
  protected MonthlyPassViewModel mViewModel;

  /**
   * Only assigns, with nothing checked, so a null view is stored as null. _localFieldCount sets
   * how many observable slots the subclass uses; ActivityMonthlypassBindingImpl passes 12.
   */
  protected ActivityMonthlypassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView franchiseeName, Guideline guideline,
      Guideline leftVerticalGuideLine, ImageView logo, View monthlyPassBackgroundView,
      ImageView monthlyPassBarcode, TextView monthlyPassEndDateLabel, Space monthlyPassHeaderPadding,
      TextView monthlyPassIdLabel, TextView monthlyPassLabel, TextView monthlyPassName,
      TextView monthlyPassNameLabel, ConstraintLayout monthlyPassProfileLayout,
      ProgressBar monthlyPassProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.franchiseeName = franchiseeName;
    this.guideline = guideline;
    this.leftVerticalGuideLine = leftVerticalGuideLine;
    this.logo = logo;
    this.monthlyPassBackgroundView = monthlyPassBackgroundView;
    this.monthlyPassBarcode = monthlyPassBarcode;
    this.monthlyPassEndDateLabel = monthlyPassEndDateLabel;
    this.monthlyPassHeaderPadding = monthlyPassHeaderPadding;
    this.monthlyPassIdLabel = monthlyPassIdLabel;
    this.monthlyPassLabel = monthlyPassLabel;
    this.monthlyPassName = monthlyPassName;
    this.monthlyPassNameLabel = monthlyPassNameLabel;
    this.monthlyPassProfileLayout = monthlyPassProfileLayout;
    this.monthlyPassProgressBar = monthlyPassProgressBar;
  }

  /**
   * ActivityMonthlypassBindingImpl's version also registers the model for change callbacks and
   * schedules a rebind.
   */
  public abstract void setViewModel(MonthlyPassViewModel viewModel);
}
