/*
 * Abstract data binding for the milestones layout; it holds the layout's recycler view and
 * declares no variables. The three-argument inflate uses the default binding component, while the
 * four-argument one lets a caller pass its own. Both go through DataBindingUtil and cast the
 * result to this type.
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

/** The binding of the milestones' row (layout view_milestones), as the binding compiler writes it. */
public abstract class ViewMilestonesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView milestonesRecyclerView;

    protected ViewMilestonesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView milestonesRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once from the subclass's mapped bindings and never reassigned.
        this.milestonesRecyclerView = milestonesRecyclerView;
    }

    @NonNull
    public static ViewMilestonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates so both overloads share one path; only the component differs.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMilestonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ViewMilestonesBinding) DataBindingUtil.inflate(inflater, R.layout.view_milestones, root, attachToRoot, component);
    }
}
