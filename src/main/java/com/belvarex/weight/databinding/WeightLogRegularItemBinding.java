/*
 * Types the binding of a weight log row with a tracked weight: it holds four TextViews, text1 to
 * text4, plus the row's view model variable, and it inflates weight_log_regular_item. Callers
 * inflate the row, then pass a WeightLogItemViewModel to setViewModel; the concrete subclass
 * stores it, schedules a rebind and fills the four texts from it. getViewModel gives back the last
 * view model set, or null before any.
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

/** The binding of a weight log row (layout weight_log_regular_item), as the binding compiler writes it. */
public abstract class WeightLogRegularItemBinding extends ViewDataBinding {
    /**
     * text1 to text4 come from mapped indexes 1 to 4, in the order the constructor receives them.
     * The rebind fills them with the date, the weight, the change and the change since start.
     */
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    /**
     * Bound under BR.viewModel, which setVariable and notifyPropertyChanged both use.
     */
    @Bindable
    protected WeightLogItemViewModel mViewModel;

    protected WeightLogRegularItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView text1, TextView text2, TextView text3, TextView text4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    public abstract void setViewModel(@Nullable WeightLogItemViewModel viewModel);

    @Nullable
    public WeightLogItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WeightLogRegularItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (WeightLogRegularItemBinding) DataBindingUtil.inflate(inflater, R.layout.weight_log_regular_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
