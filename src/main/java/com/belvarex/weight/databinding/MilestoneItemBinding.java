/*
 * Declares the binding for one milestone item, which carries a MilestoneItemViewModel and inflates
 * from the milestone_item layout. The two static inflate overloads differ only in whether a
 * binding component is supplied; the first uses DataBindingUtil's default. How the model is shown
 * is left to the concrete subclass through setViewModel.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.R;
import com.belvarex.weight.milestones.presentation.MilestoneItemViewModel;

public abstract class MilestoneItemBinding extends ViewDataBinding {
    @Bindable
    protected MilestoneItemViewModel mViewModel;

    protected MilestoneItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MilestoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MilestoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast depends on DataBindingUtil returning the binding class for milestone_item.
        return (MilestoneItemBinding) DataBindingUtil.inflate(inflater, R.layout.milestone_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable MilestoneItemViewModel milestoneItemViewModel);
}
