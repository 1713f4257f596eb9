/*
 * Types the binding of the weight log's track-weight row: it holds no views by id, only the row's
 * view model variable, and it inflates weight_log_track_weight_item. Callers inflate the row and
 * pass a WeightLogItemViewModel to setViewModel. The concrete subclass implements that method to
 * store the model and schedule a rebind that binds the row's click. getViewModel reads back the
 * stored value.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.R;
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel;

/** The binding of a weight log row (layout weight_log_track_weight_item), as the binding compiler writes it. */
public abstract class WeightLogTrackWeightItemBinding extends ViewDataBinding {
    /**
     * BR.viewModel names this field for setVariable and notifyPropertyChanged. It is null until
     * setViewModel is called.
     */
    @Bindable
    protected WeightLogItemViewModel mViewModel;

    protected WeightLogTrackWeightItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable WeightLogItemViewModel viewModel);

    @Nullable
    public WeightLogItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WeightLogTrackWeightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (WeightLogTrackWeightItemBinding) DataBindingUtil.inflate(inflater, R.layout.weight_log_track_weight_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
