/*
 * Binds a MilestoneItemViewModel to a layout whose root is a single ImageView, showing the model's
 * milestone drawable. setViewModel records the model, sets dirty bit 1 and requests a rebind.
 * invalidateAll sets bit 2, and executeBindings applies the drawable when either bit is set.
 */
package com.belvarex.weight.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.belvarex.weight.BR;
import com.belvarex.weight.milestones.presentation.MilestoneItemViewModel;

public class MilestoneItemBindingImpl extends MilestoneItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed because the only bound view is the root, held in slot 0 of the
     * one-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    @NonNull
    private final ImageView mboundView0;

    public MilestoneItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MilestoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // invalidateAll replaces this at once, so the first executeBindings sets the image.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((MilestoneItemViewModel) variable);
        return variableSet;
    }

    public void setViewModel(@Nullable MilestoneItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected void executeBindings() {
        Drawable milestoneDrawable;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MilestoneItemViewModel viewModel = this.mViewModel;
        // Example: a new item with no model has flags 2, so 2 & 3 is non-zero, milestoneDrawable
        // stays null and the image is cleared. After setViewModel, flags 1 pulls the drawable from
        // the model.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            milestoneDrawable = null;
        } else {
            milestoneDrawable = viewModel.getMilestoneDrawable();
        }
        // Skipped when no bit is set, so a rebind without changes keeps the current image.
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView0, milestoneDrawable);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
