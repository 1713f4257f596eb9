/*
 * Connects the item_profile_resources views to an IafCardPlugin.ViewModel in the same way as
 * ActivityMoreResourcesBindingImpl: one click listener on inviteFriendsView forwards taps to
 * onCardTapped. Here the root view itself is actionbarView, and the view model is accepted under
 * variable id 2 instead of 1.
 */
package com.belvarex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.iaf.ui.IafCardPlugin;
import com.belvarex.mobile.R;
import com.belvarex.mobile.generated.callback.OnClickListener;

public class ItemProfileResourcesBindingImpl extends ItemProfileResourcesBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 records a new view model and bit value 2 an invalidateAll; hasPendingBindings
     * reports true while either is set.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;

    public ItemProfileResourcesBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots: 0 is the root actionbarView, 1 is inviteFriendsView, and 2 to 6 are the ids
        // listed in sViewsWithIds, reordered into the base constructor's parameter order.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemProfileResourcesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3]);
        // Starting at -1 sets every bit, but invalidateAll below narrows the flags to bit value 2.
        this.mDirtyFlags = -1;
        this.actionbarView.setTag(null);
        this.inviteFriendsView.setTag(null);
        setRootTag(view);
        // Built before invalidateAll so the first executeBindings has a listener to attach.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.chatView, 2);
        sViewsWithIds.put(R.id.savePostView, 3);
        sViewsWithIds.put(R.id.findStudioView, 4);
        sViewsWithIds.put(R.id.monthlyPassView, 5);
        sViewsWithIds.put(R.id.moreView, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Any other variable id returns false and leaves the binding unchanged.
        if (2 != i) {
            return false;
        }
        setIafViewModel((IafCardPlugin.ViewModel) obj);
        return true;
    }

    public void setIafViewModel(IafCardPlugin.ViewModel viewModel) {
        this.mIafViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Setting a new view model does not reattach the listener, since the click handler reads
        // mIafViewModel when a tap arrives.
        if ((dirtyFlags & 2) != 0) {
            this.inviteFriendsView.setOnClickListener(this.mCallback1);
        }
    }

    @Override // com.belvarex.mobile.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int i, View view) {
        // The callback id is ignored, and a tap with no view model set is dropped.
        IafCardPlugin.ViewModel viewModel = this.mIafViewModel;
        if (viewModel != null) {
            viewModel.onCardTapped(view);
        }
    }
}
