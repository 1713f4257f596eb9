/*
 * Holds one data-bound weight log row, inflated from the layout id that the adapter passes as the
 * view type. Each holder builds its own WeightLogItemViewModel once, from the app-wide weight
 * component. On every bind, bindTo swaps the new item and click callback into that same view
 * model.
 */
package com.belvarex.weight.weightlog.ui;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.weight.BR;
import com.belvarex.weight.common.WeightSingleton;
import com.belvarex.weight.common.service.model.CmxWeightItem;
import com.belvarex.weight.di.WeightComponent;
import com.belvarex.weight.weightlog.WeightClickedCallback;
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel;

class WeightLogItemVH extends RecyclerView.ViewHolder {

  private ViewDataBinding binding;

  private WeightLogItemViewModel viewModel;

  private WeightLogItemVH(ViewDataBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    Application application = (Application) itemView.getContext().getApplicationContext();
    WeightComponent weightComponent = WeightSingleton.getComponent(application);
    viewModel = new WeightLogItemViewModel(weightComponent);
  }

  static WeightLogItemVH create(LayoutInflater inflater, ViewGroup parent, int layoutId) {
    // Every layout used as a view type needs a viewModel binding variable for bindTo to fill.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
    return new WeightLogItemVH(binding);
  }

  void bindTo(CmxWeightItem item, WeightClickedCallback callback) {
    viewModel.setWeightItem(item);
    viewModel.setOnClickCallback(callback);
    binding.setVariable(BR.viewModel, viewModel);
    // Applies the bindings now rather than on the next frame, so a recycled row does not briefly
    // show the previous item.
    binding.executePendingBindings();
  }
}
