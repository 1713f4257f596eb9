/*
 * Holds the weight table layout's typed binding: a handle to its one RecyclerView and two factory
 * methods that inflate view_weight_log into a binding. Callers go through either inflate method,
 * and DataBindingUtil builds the concrete subclass, whose constructor passes the RecyclerView it
 * found up to this class.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.weight.R;

/** The binding of the weight table (layout view_weight_log), as the binding compiler writes it. */
public abstract class ViewWeightLogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView weightLogRecyclerView;

    protected ViewWeightLogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView weightLogRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weightLogRecyclerView = weightLogRecyclerView;
    }

    @NonNull
    public static ViewWeightLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the default DataBindingComponent that DataBindingUtil holds, so this overload
        // and the four-argument one inflate alike.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWeightLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding registered for
        // R.layout.view_weight_log. With attachToRoot true, the inflated view is added to root, as
        // LayoutInflater does.
        return (ViewWeightLogBinding) DataBindingUtil.inflate(inflater, R.layout.view_weight_log, root, attachToRoot, component);
    }
}
