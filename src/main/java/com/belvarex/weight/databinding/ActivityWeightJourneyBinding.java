/*
 * Exposes the weight-journey screen's views and three view-model variables, for the milestones,
 * the weight chart and the weight log, and creates instances from the activity_weight_journey
 * layout. Callers inflate through one of the static methods and then pass each view model to its
 * setter. The concrete subclass decides when those models reach the child views. Each getter
 * returns whatever was last set, or null before any set.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.weight.R;
import com.belvarex.weight.milestones.presentation.MilestonesViewModel;
import com.belvarex.weight.milestones.ui.MilestonesView;
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel;
import com.belvarex.weight.weightchart.ui.WeightChartView;
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel;
import com.belvarex.weight.weightlog.ui.WeightLogView;

public abstract class ActivityWeightJourneyBinding extends ViewDataBinding {
    @NonNull
    public final MilestonesView milestonesView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Button trackWeightButton;
    @NonNull
    public final FrameLayout trackWeightContainer;
    @NonNull
    public final WeightChartView weightChartView;
    @NonNull
    public final WeightLogView weightLogView;
    /**
     * The subclass setters write these fields. The getters below read them without taking the lock
     * that the subclass uses for its flags.
     */
    @Bindable
    protected MilestonesViewModel mMilestonesViewModel;
    @Bindable
    protected WeightChartViewModel mWeightChartViewModel;
    @Bindable
    protected WeightLogViewModel mWeightLogViewModel;

    protected ActivityWeightJourneyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, MilestonesView milestonesView, NestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout, Button trackWeightButton, FrameLayout trackWeightContainer, WeightChartView weightChartView, WeightLogView weightLogView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.milestonesView = milestonesView;
        this.nestedScrollView = nestedScrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.trackWeightButton = trackWeightButton;
        this.trackWeightContainer = trackWeightContainer;
        this.weightChartView = weightChartView;
        this.weightLogView = weightLogView;
    }

    /**
     * Uses the default binding component from DataBindingUtil, so callers need not supply one.
     */
    @NonNull
    public static ActivityWeightJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast depends on DataBindingUtil building the binding class for this layout. root and
     * attachToRoot behave as they do in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityWeightJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityWeightJourneyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_weight_journey, root, attachToRoot, component);
    }

    /**
     * Returns null until setMilestonesViewModel has been called with a model.
     */
    @Nullable
    public MilestonesViewModel getMilestonesViewModel() {
        return mMilestonesViewModel;
    }

    @Nullable
    public WeightChartViewModel getWeightChartViewModel() {
        return mWeightChartViewModel;
    }

    @Nullable
    public WeightLogViewModel getWeightLogViewModel() {
        return mWeightLogViewModel;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind. The child view receives
     * the model on the next executeBindings.
     */
    public abstract void setMilestonesViewModel(@Nullable MilestonesViewModel milestonesViewModel);

    /**
     * Same contract as the milestones setter, applied to the chart view.
     */
    public abstract void setWeightChartViewModel(@Nullable WeightChartViewModel weightChartViewModel);

    /**
     * Same contract as the milestones setter, applied to the log view.
     */
    public abstract void setWeightLogViewModel(@Nullable WeightLogViewModel weightLogViewModel);
}
