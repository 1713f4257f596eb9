/*
 * Binds one day item: a day view model supplies the text, text color, background and content
 * description of the single text view. setViewModel sets dirty bit 0x1 and schedules a rebind.
 * executeBindings reads all four getters once and writes them together whenever that bit or the
 * full-refresh bit 0x2 is set.
 */
package com.belvarex.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.BR;

public class HealthyEatingDayItemBindingImpl extends HealthyEatingDayItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings fills only slot 0 (the root frame) and slot 1
     * (the bound text view), matching the array size of 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public HealthyEatingDayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HealthyEatingDayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the text view is written even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 without comparing against the previous model, so setting the same object again
     * still rewrites all four properties.
     */
    public void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        int viewModelTextColor = 0;
        com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel viewModel = mViewModel;
        java.lang.String viewModelDateDisplayText = null;
        android.graphics.drawable.Drawable viewModelTextBackground = null;
        java.lang.String viewModelContentDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults apply: null text, background and
                // description, and color 0, which is fully transparent.
                if (viewModel != null) {
                    // read viewModel.dateDisplayText
                    viewModelDateDisplayText = viewModel.getDateDisplayText();
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                    // read viewModel.contentDescription
                    viewModelContentDescription = viewModel.getContentDescription();
                    // read viewModel.textBackground
                    viewModelTextBackground = viewModel.getTextBackground();
                }
        }
        // Both masks are 0x3, so any change rewrites all four properties; there is no per-property
        // tracking, because no observable fields are watched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelTextBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDateDisplayText);
            this.mboundView1.setTextColor(viewModelTextColor);
            // The content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelContentDescription);
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
