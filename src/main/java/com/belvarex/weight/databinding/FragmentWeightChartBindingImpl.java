/*
 * Concrete binding for the weight chart fragment. The swipe-refresh root and the chart view sit in
 * slots 0 and 1, and no views need an id map. Each setter stores its value, ORs in its dirty bit,
 * notifies listeners and requests a rebind. executeBindings takes and clears the flags under the
 * lock and, if any of the three bits is set, hands both current values to
 * WeightChartView.setViewModelAndLoadData, so setting both variables before the pass runs can be
 * served by one call.
 */
package com.belvarex.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.weight.BR;
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel;
import com.belvarex.weight.weightchart.ui.WeightChartView;

import org.joda.time.LocalDate;

public class FragmentWeightChartBindingImpl extends FragmentWeightChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentWeightChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of slots in the bindings array, matching the two casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentWeightChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.belvarex.weight.weightchart.ui.WeightChartView) bindings[1]
            );
        this.swipeRefreshLayout.setTag(null);
        this.weightChartView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no variable; setting it forces one pass, even with both
                // variables still null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the BR ids of the two variables; any other id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException.
        if (BR.trackerDate == variableId) {
            setTrackerDate((LocalDate) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WeightChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackerDate(@Nullable LocalDate TrackerDate) {
        this.mTrackerDate = TrackerDate;
        synchronized(this) {
            // OR keeps any bit already set by the other setter pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trackerDate);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WeightChartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalDate trackerDate = mTrackerDate;
        WeightChartViewModel viewModel = mViewModel;
        // 0x7 is 0x1 | 0x2 | 0x4, so any change triggers the call; after only setTrackerDate the
        // flags are 0x1 and the call still passes the current view model, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {
            com.belvarex.weight.weightchart.ui.WeightChartView.setViewModelAndLoadData(this.weightChartView, viewModel, trackerDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackerDate
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
