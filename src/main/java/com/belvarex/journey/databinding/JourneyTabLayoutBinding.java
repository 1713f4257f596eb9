/*
 * Holds references to a tab row and a swipeable pager in the journey tab layout. No variables are
 * bound, so executeBindings only clears the dirty flags, and any wiring of tabs to pager is left
 * to the caller.
 */
package com.belvarex.journey.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.belvarex.auth.R;

public class JourneyTabLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The tabs id comes from com.belvarex.auth.R and the pager id from the journey module's R.
        // Both views are found by id at indices 1 and 2, while the root LinearLayout sits at index
        // 0.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(com.belvarex.journey.R.id.viewPager, 2);
    }
    private final android.widget.LinearLayout rootLayout;
    public final android.support.design.widget.TabLayout tabs;
    public final com.belvarex.foundation.ui.view.SwipeableViewPager viewPager;

    public JourneyTabLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[1];
        this.viewPager = (com.belvarex.foundation.ui.view.SwipeableViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0x1; since no view is written, the pending pass only clears
                // it.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock is all a pass does, after which hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static JourneyTabLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's with a RuntimeException.
        if (!"layout/journey_tab_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JourneyTabLayoutBinding(bindingComponent, view);
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
