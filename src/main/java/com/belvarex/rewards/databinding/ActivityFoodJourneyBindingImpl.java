/*
 * Concrete binding for activity_food_journey that tracks pending work in a bit mask and pushes the
 * view model into the calendar view when it rebinds. Bit 0x1 marks a new view model and bit 0x2 a
 * full invalidation; setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings clears the mask and applies the view model when either bit is set. No observable
 * fields are watched, so onFieldChange always returns false.
 */
package com.belvarex.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.rewards.BR;
import com.belvarex.rewards.messages.ui.view.HealthyEatingCalendarView;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel;

public class ActivityFoodJourneyBindingImpl extends ActivityFoodJourneyBinding {

    /**
     * Both null, so mapBindings looks up no included layouts and no extra views by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityFoodJourneyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 2 views from the root into an array; the private constructor casts
        // index 0 to the swipe-refresh layout and index 1 to the calendar view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityFoodJourneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which watches nothing.
        super(bindingComponent, root, 0
            , (HealthyEatingCalendarView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.healthyEatingCalendarView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, so the calendar view receives the view model even if
        // it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x2 alone already triggers every binding, so
                // any pending 0x1 bit is no longer needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((HealthyEatingCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HealthyEatingCalendarViewModel ViewModel) {
        // Stored before the lock is taken, so an executeBindings that later reads the flags under
        // the same lock also sees the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that viewModel changed; requestRebind then schedules
        // executeBindings.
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
        // Copies and clears the mask under the lock, so a change made while binding sets new bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HealthyEatingCalendarViewModel viewModel = mViewModel;

        // 0x3 covers both bits: after only setViewModel the mask is 0x1, after invalidateAll it is
        // 0x2, and either passes, so the view model is pushed again.
        if ((dirtyFlags & 0x3L) != 0) {
                this.healthyEatingCalendarView.setViewModel(viewModel);
        }
    }
}
