/*
 * Abstract data binding for a weight log header row. It keeps the row's view model in a bindable
 * field and leaves setViewModel to the subclass that performs the binding. The static inflate goes
 * through DataBindingUtil with the default binding component, which builds the layout and returns
 * the matching subclass as this type.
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

/** The binding of a weight log row (layout old_weight_log_header_item), as the binding compiler writes it. */
public abstract class OldWeightLogHeaderItemBinding extends ViewDataBinding {
    @Bindable
    protected WeightLogItemViewModel mViewModel;

    protected OldWeightLogHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable WeightLogItemViewModel viewModel);

    @Nullable
    public WeightLogItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OldWeightLogHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the binding that DataBindingUtil picks for this layout id being a
        // subtype of this class.
        return (OldWeightLogHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.old_weight_log_header_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
