/*
 * Binds the journey screen by handing each of two view models to its own custom view. Each setter
 * sets its own dirty bit, 0x1 for the messages model and 0x2 for the healthy-eating model, and
 * schedules a rebind. executeBindings then calls setViewModel only on views whose bit, or the
 * full-refresh bit 0x4, is set. The weight chart and the plain view are only looked up by id and
 * receive no bound values.
 */
package com.belvarex.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.BR;
import com.belvarex.rewards.R;

public class FragmentJourneyBaseBindingImpl extends FragmentJourneyBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The weight chart views have ids but no expressions, so they take slots 3 and 4. Slots 1 and
     * 2 hold the calendar and messages views found by tag and slot 0 holds the root, hence the
     * array size of 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.weightChartMovedView, 3);
        sViewsWithIds.put(R.id.weightChartView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentJourneyBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentJourneyBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvarex.rewards.messages.ui.view.HealthyEatingCalendarView) bindings[1]
            , (com.belvarex.rewards.messages.ui.view.MessagesView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.belvarex.weight.weightchart.ui.WeightChartView) bindings[4]
            );
        // Clears the binding tags on the bound views and the root, then links root to this
        // binding. invalidateAll then schedules a first pass that passes both view models, which
        // stay null until set.
        this.healthyEatingCalendarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messagesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than the two view-model ids; a value of the wrong type fails
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.messagesViewModel == variableId) {
            setMessagesViewModel((com.belvarex.rewards.messages.viewmodel.MessagesViewModel) variable);
        }
        else if (BR.healthyEatingTrackingViewModel == variableId) {
            setHealthyEatingTrackingViewModel((com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessagesViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.MessagesViewModel messagesViewModel) {
        this.mMessagesViewModel = messagesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messagesViewModel);
        super.requestRebind();
    }
    public void setHealthyEatingTrackingViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel healthyEatingTrackingViewModel) {
        this.mHealthyEatingTrackingViewModel = healthyEatingTrackingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.healthyEatingTrackingViewModel);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (field count 0), so there is nothing to react to.
     */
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
        com.belvarex.rewards.messages.viewmodel.MessagesViewModel messagesViewModel = mMessagesViewModel;
        com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel healthyEatingTrackingViewModel = mHealthyEatingTrackingViewModel;

        // Example: setHealthyEatingTrackingViewModel alone leaves 0x2. Because 0x2 & 0x6 is
        // nonzero, the calendar gets its model; because 0x2 & 0x5 is 0, the messages view is left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.healthyEatingCalendarView.setViewModel(healthyEatingTrackingViewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.messagesView.setViewModel(messagesViewModel);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messagesViewModel
        flag 1 (0x2L): healthyEatingTrackingViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
