/*
 * Connects three view models to the matching custom views on the weight-journey screen:
 * milestones, weight chart and weight log. Each setter stores its model, sets its own dirty bit (1
 * for the chart, 2 for the log, 4 for milestones) and requests a rebind. invalidateAll sets bit 8,
 * which stands for everything. executeBindings then copies and clears the bits under the lock and
 * pushes only the models whose bit, or bit 8, was set, so setting one model does not rebind the
 * others.
 */
package com.belvarex.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.weight.BR;
import com.belvarex.weight.R;
import com.belvarex.weight.milestones.presentation.MilestonesViewModel;
import com.belvarex.weight.milestones.ui.MilestonesView;
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel;
import com.belvarex.weight.weightchart.ui.WeightChartView;
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel;
import com.belvarex.weight.weightlog.ui.WeightLogView;

public class ActivityWeightJourneyBindingImpl extends ActivityWeightJourneyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 4 to 6 come from this table. Slots 0 to 3 hold the swipe-refresh root and the
        // three custom views, whose tags the constructor clears.
        sparseIntArray.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.trackWeightContainer, 5);
        sViewsWithIds.put(R.id.trackWeightButton, 6);
    }

    private long mDirtyFlags;

    public ActivityWeightJourneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWeightJourneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes here must match the table and the layout. For example, slot 1 is cast to
        // WeightChartView and slot 0 to the SwipeRefreshLayout root.
        super(bindingComponent, root, 0, (MilestonesView) bindings[2], (NestedScrollView) bindings[4], (SwipeRefreshLayout) bindings[0], (Button) bindings[6], (FrameLayout) bindings[5], (WeightChartView) bindings[1], (WeightLogView) bindings[3]);
        this.mDirtyFlags = -1;
        this.milestonesView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.weightChartView.setTag(null);
        this.weightLogView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 makes every mask in executeBindings non-zero, so all three views receive their
            // current model, even a null one.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false without touching state. Each known id goes to its typed
        // setter, and the cast there throws ClassCastException for an object of the wrong type.
        if (BR.weightChartViewModel == variableId) {
            setWeightChartViewModel((WeightChartViewModel) variable);
        } else if (BR.weightLogViewModel == variableId) {
            setWeightLogViewModel((WeightLogViewModel) variable);
        } else if (BR.milestonesViewModel == variableId) {
            setMilestonesViewModel((MilestonesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWeightChartViewModel(@Nullable WeightChartViewModel WeightChartViewModel) {
        this.mWeightChartViewModel = WeightChartViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.weightChartViewModel);
        super.requestRebind();
    }

    public void setWeightLogViewModel(@Nullable WeightLogViewModel WeightLogViewModel) {
        this.mWeightLogViewModel = WeightLogViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.weightLogViewModel);
        super.requestRebind();
    }

    public void setMilestonesViewModel(@Nullable MilestonesViewModel MilestonesViewModel) {
        this.mMilestonesViewModel = MilestonesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.milestonesViewModel);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a setter that runs concurrently
            // either lands in this pass or leaves its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WeightChartViewModel weightChartViewModel = this.mWeightChartViewModel;
        WeightLogViewModel weightLogViewModel = this.mWeightLogViewModel;
        MilestonesViewModel milestonesViewModel = this.mMilestonesViewModel;
        // Example: after setWeightChartViewModel alone, dirtyFlags is 1, so 1 & 9 is non-zero and
        // only the chart is updated. 12 & 1 and 10 & 1 are both zero, so milestones and log are
        // skipped.
        long weightChartDirty = dirtyFlags & 9;
        if ((12 & dirtyFlags) != 0) {
            this.milestonesView.setViewModel(milestonesViewModel);
        }
        if (weightChartDirty != 0) {
            // Unlike the other two views, the chart receives its model through a static helper of
            // WeightChartView, with null as the third argument.
            WeightChartView.setViewModelAndLoadData(this.weightChartView, weightChartViewModel, null);
        }
        if ((10 & dirtyFlags) != 0) {
            this.weightLogView.setViewModel(weightLogViewModel);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
