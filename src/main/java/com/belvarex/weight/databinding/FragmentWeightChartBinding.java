/*
 * Abstract data-binding base for the weight chart fragment layout, holding two view fields and two
 * bindable variables, a tracker date and a view model. The setters are abstract so the Impl
 * subclass can mark each change dirty and schedule a rebind. Inflation goes through
 * ViewDataBinding.inflateInternal with the layout id.
 */
package com.belvarex.weight.databinding;

import com.belvarex.weight.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.weight.weightchart.presentation.WeightChartViewModel;
import com.belvarex.weight.weightchart.ui.WeightChartView;

import org.joda.time.LocalDate;

public abstract class FragmentWeightChartBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WeightChartView weightChartView;

  /**
   * Holds the last value passed to setTrackerDate and is null until then; the getter below returns
   * it without waiting for a binding pass.
   */
  protected LocalDate mTrackerDate;

  protected WeightChartViewModel mViewModel;

  protected FragmentWeightChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefreshLayout, WeightChartView weightChartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.weightChartView = weightChartView;
  }

  public abstract void setTrackerDate(@Nullable LocalDate trackerDate);

  @Nullable
  public LocalDate getTrackerDate() {
    return mTrackerDate;
  }

  public abstract void setViewModel(@Nullable WeightChartViewModel viewModel);

  @Nullable
  public WeightChartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload lets a caller pass the component explicitly; both paths end in
    // inflateInternal with the same layout.
    return ViewDataBinding.<FragmentWeightChartBinding>inflateInternal(inflater, R.layout.fragment_weight_chart, root, attachToRoot, component);
  }
}
