/*
 * Holds the views of a layout made of a SwipeRefreshLayout at the root and a LinearLayout inside
 * it, with no variables or expressions. The constructor captures both views from their tags and
 * queues a pass. Each binding pass only clears the dirty bits, so all content is placed by the
 * owning fragment through the two public fields. bind first checks the root tag.
 */
package com.belvarex.journey.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class FragmentTimelineBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout scrollContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private long mDirtyFlags = -1L;
    public FragmentTimelineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the refresh layout at index 0 and the container at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.scrollContainer = (LinearLayout) bindings[1];
        this.scrollContainer.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // Each tag is cleared after the view is captured, since the tags only served to locate the
        // views.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // A full refresh is the only bit this layout has.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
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
    }
    /**
     * A view whose tag does not match this layout's marker causes a RuntimeException.
     */
    public static FragmentTimelineBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_timeline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTimelineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
