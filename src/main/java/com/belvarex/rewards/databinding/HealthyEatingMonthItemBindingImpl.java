/*
 * Concrete binding for the month row: it finds the root LinearLayout, the month TextView and the
 * RecyclerView by their binding tags, and keeps a dirty-flag word that records whether a rebind is
 * pending. Setting the name, through setMonthName or setVariable, marks the flag, notifies
 * observers under BR.monthName and schedules a pass, which writes the name into the TextView; the
 * RecyclerView is only exposed, never bound here.
 */
package com.belvarex.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.rewards.BR;

public class HealthyEatingMonthItemBindingImpl extends HealthyEatingMonthItemBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HealthyEatingMonthItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 tagged views: index 0 the
        // root LinearLayout, 1 the name TextView, 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private HealthyEatingMonthItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.monthNameTextView.setTag(null);
        this.monthRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind and 0x1 a new month name; for example, flags of 0x2
            // after construction become 0x3 after setMonthName and return to 0 in executeBindings.
            mDirtyFlags = 0x2L;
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
        if (BR.monthName == variableId) {
            setMonthName((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMonthName(@Nullable java.lang.String monthName) {
        this.mMonthName = monthName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.monthName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        java.lang.String monthName = mMonthName;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthNameTextView, monthName);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
