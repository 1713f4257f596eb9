/*
 * Wires up the connect screen's views for FragmentConnectBinding. The constructor looks each view
 * up once through mapBindings, using the ids in sViewsWithIds, and hands them to the base class.
 * With no variable and no observed field, executeBindings only clears the dirty flag and sets
 * nothing on the views. The rebind cycle still runs once after construction because the
 * constructor calls invalidateAll.
 */
package com.belvarex.growth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.R;

public class FragmentConnectBindingImpl extends FragmentConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 15 in the bindings array. Slot 0 is the root
        // coordinator layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.gxpContainer, 2);
        sViewsWithIds.put(R.id.leftGuideline, 3);
        sViewsWithIds.put(R.id.rightGuideline, 4);
        sViewsWithIds.put(R.id.connectHeader, 5);
        sViewsWithIds.put(R.id.connectCarousel, 6);
        sViewsWithIds.put(R.id.connectBulletCard1, 7);
        sViewsWithIds.put(R.id.connectBulletCard2, 8);
        sViewsWithIds.put(R.id.connectBanner, 9);
        sViewsWithIds.put(R.id.nextCta, 10);
        sViewsWithIds.put(R.id.finishCta, 11);
        sViewsWithIds.put(R.id.signedBottomCta, 12);
        sViewsWithIds.put(R.id.returnCta, 13);
        sViewsWithIds.put(R.id.floatingNextCta, 14);
        sViewsWithIds.put(R.id.floatingFinishCta, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    // state
    private long mDirtyFlags = -1L;

    public FragmentConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers in these casts must match sViewsWithIds; for example, nextCta is slot
        // 10 and floatingNextCta is slot 14.
        super(bindingComponent, root, 0
            , (com.belvarex.growth.gxp.ui.views.GxpBannerView) bindings[9]
            , (com.belvarex.growth.gxp.ui.views.GxpBulletCardView) bindings[7]
            , (com.belvarex.growth.gxp.ui.views.GxpBulletCardView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.belvarex.growth.gxp.ui.views.GxpHeaderView) bindings[5]
            , (android.widget.Button) bindings[11]
            , (com.belvarex.growth.gxp.ui.views.HidingFloatingButton) bindings[15]
            , (com.belvarex.growth.gxp.ui.views.HidingFloatingButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.Button) bindings[12]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's lookup tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full refresh; there is no other state to track.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the pending flag, so hasPendingBindings reports false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
