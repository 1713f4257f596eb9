/*
 * Concrete binding for the browse results layout. mapBindings walks the inflated tree into a
 * 5-slot array using the id table. The private constructor then casts slots 1 to 4 into the
 * parent's view fields and slot 0 into the root, tags the root and schedules a rebind. With no
 * variables or observed fields, the rebind cycle only raises mDirtyFlags in invalidateAll and
 * lowers it in executeBindings.
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.R;

public class FragmentBrowseResultsBindingImpl extends FragmentBrowseResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are array slots: noResultsView is 1, loadingProgressBar 2, filterSection 3,
        // recyclerView 4; slot 0, the root ConstraintLayout, needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noResultsView, 1);
        sViewsWithIds.put(R.id.loadingProgressBar, 2);
        sViewsWithIds.put(R.id.filterSection, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    /**
     * Starts at -1, all bits set, so the binding counts as pending until executeBindings resets
     * it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBrowseResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentBrowseResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order, so slot 3 comes first
        // as filterSection.
        super(bindingComponent, root, 0,
                (androidx.compose.ui.platform.ComposeView) bindings[3],
                (android.widget.ProgressBar) bindings[2],
                (androidx.compose.ui.platform.ComposeView) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
