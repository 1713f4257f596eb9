/*
 * Concrete binding for the healthy eating calendar journey layout: it finds the three views,
 * tracks pending work in a bit mask, and copies the view model's observable text and text size
 * into the day-count TextView. Setting the view model sets bit 0x1, a change in observable slot 0
 * or 1 sets 0x2 or 0x4, and invalidateAll sets 0x8. executeBindings clears the mask and rebinds
 * everything, whichever bits were set.
 */
package com.belvarex.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.rewards.BR;

public class ViewHealthyEatingCalendarJourneyBindingImpl extends ViewHealthyEatingCalendarJourneyBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewHealthyEatingCalendarJourneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views by the tags the layout carries: index 0 is the root
        // LinearLayout, 1 the TextView and 2 the ViewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewHealthyEatingCalendarJourneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers the views were looked up by.
        this.mboundView0.setTag(null);
        this.daysInHealthyEatingZoneTextView.setTag(null);
        this.monthViewPager.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can find it from
        // that view later.
        setRootTag(root);
        // Schedules a first binding pass even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model's title text (field 0) or its size (field 1) changed: bind again.
        synchronized(this) {
            // Slot 0 maps to bit 0x2 and slot 1 to bit 0x4. Returning true asks the base class to
            // rebind.
            mDirtyFlags |= 0x2L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before anything is read, so a change that arrives during
            // binding sets them again and schedules another pass.
            mDirtyFlags = 0;
        }
        com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel viewModel = mViewModel;
        // With a null view model nothing is registered or written, and the views keep what they
        // already show.
        if (viewModel != null) {
            // The title and its size are observable fields that the view model changes after a month's target loads.
            updateRegistration(0, viewModel.daysInHealthyEatingZoneText);
            // Slot numbers must stay below the 2 passed as _localFieldCount. Each registration
            // replaces whatever was observed in that slot before.
            updateRegistration(1, viewModel.daysInHealthyEatingZoneTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysInHealthyEatingZoneTextView, viewModel.daysInHealthyEatingZoneText.get());
            // The size is applied in raw pixels, so the view model's value is taken as pixels, not
            // sp.
            this.daysInHealthyEatingZoneTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, viewModel.daysInHealthyEatingZoneTextSize.get());
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll then narrows the mask to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
