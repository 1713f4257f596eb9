/*
 * Abstract data binding for a weight log row with no weight entered. It exposes the row's one text
 * view and keeps the row's view model in a bindable field that the subclass's setViewModel fills.
 * inflate uses DataBindingUtil with the default binding component and casts the result to this
 * type.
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

/** The binding of a weight log row (layout old_weight_log_no_weight_entered_item), as the binding compiler writes it. */
public abstract class OldWeightLogNoWeightEnteredItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView text1;
    @Bindable
    protected WeightLogItemViewModel mViewModel;

    protected OldWeightLogNoWeightEnteredItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView text1) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes in the text view from the views its layout mapping finds, so it is
        // set once here and never changes.
        this.text1 = text1;
    }

    public abstract void setViewModel(@Nullable WeightLogItemViewModel viewModel);

    @Nullable
    public WeightLogItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OldWeightLogNoWeightEnteredItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (OldWeightLogNoWeightEnteredItemBinding) DataBindingUtil.inflate(inflater, R.layout.old_weight_log_no_weight_entered_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
