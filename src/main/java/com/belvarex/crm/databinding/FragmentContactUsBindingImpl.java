/*
 * Binds the contact-us layout, which has no variables or observable fields, so binding only
 * locates views. mapBindings fills a four-slot array: the root scroll view comes from its tag in
 * slot 0 and the other three views by id. executeBindings then just clears the dirty flags.
 */
package com.belvarex.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvarex.crm.R;

public class FragmentContactUsBindingImpl extends FragmentContactUsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_background, 1);
        sViewsWithIds.put(R.id.issue_title, 2);
        sViewsWithIds.put(android.R.id.list, 3);
    }

    public FragmentContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 scroll container, 1 title background, 2 title, 3 list. The local field count is
        // 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Only the root is cleared here. The other three views were found by id, so their tags are
        // left alone.
        this.issueScrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // With no variables declared, nothing is stored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to update. Clearing the flags makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
