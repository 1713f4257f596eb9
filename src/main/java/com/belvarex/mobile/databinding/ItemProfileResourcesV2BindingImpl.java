/*
 * Binds one profile-resources list row. The constructor maps seven views from the root into typed
 * fields, clears two view tags, wraps this object in a click callback with id 1, and marks the
 * bindings dirty. A view model arrives either through setVariable with id 19 or through
 * setIafViewModel, and each path records it and requests a rebind. executeBindings takes the dirty
 * bits under the object's lock and, when bit 0x2 is set, attaches the callback to the
 * invite-friends view. A tap then reaches _internalCallbackOnClick, which forwards the tapped view
 * to whatever view model is set at that moment.
 */
package com.belvarex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.mobile.R;

public class ItemProfileResourcesV2BindingImpl extends ItemProfileResourcesV2Binding implements com.belvarex.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to its slot in the bindings array that the private constructor
     * receives, so chatView lands in slot 2 and moreView in slot 6. Slots 0 and 1 are not listed;
     * the constructor clears the tags of those two views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatView, 2);
        sViewsWithIds.put(R.id.personalCoachingView, 3);
        sViewsWithIds.put(R.id.findStudioView, 4);
        sViewsWithIds.put(R.id.monthlyPassView, 5);
        sViewsWithIds.put(R.id.moreView, 6);
    }
    // listeners
    @SuppressWarnings("FieldCanBeLocal")
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemProfileResourcesV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemProfileResourcesV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so slot 1
        // is passed fourth and slot 3 last; reordering these casts would put views in the wrong
        // fields or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.actionbarView.setTag(null);
        this.inviteFriendsView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belvarex.mobile.generated.callback.OnClickListener(this, 1);
        // Sets the dirty bits so the first executeBindings pass installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in, so any pending bit 0x1 is replaced; 0x2 is
                // the bit that executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including 0x1 set by setIafViewModel, even though only 0x2
            // changes a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable does not belong here.
        if (19 == variableId) {
            setIafViewModel((com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIafViewModel(@Nullable com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel IafViewModel) {
        this.mIafViewModel = IafViewModel;
        synchronized(this) {
            // OR-ed in, so a pending 0x2 from invalidateAll survives until the next
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 19 changed before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs after this
        // block sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel iafViewModel = mIafViewModel;
        // A new view model alone (bit 0x1) changes no view, because the click handler reads
        // mIafViewModel at tap time rather than at bind time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.inviteFriendsView.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iafViewModel != null
        boolean iafViewModelJavaLangObjectNull = false;
        // iafViewModel
        com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel iafViewModel = mIafViewModel;



        // The field was read into a local once, so the null check and the call below use the same
        // reference even if setIafViewModel runs in between; with no view model set, the tap is
        // dropped.
        iafViewModelJavaLangObjectNull = (iafViewModel) != (null);
        if (iafViewModelJavaLangObjectNull) {





            iafViewModel.onCardTapped(callbackArg_0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): iafViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
