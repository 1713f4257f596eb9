/*
 * Connects the activity_more_resources views to an IafCardPlugin.ViewModel: its only effect on the
 * views is a click listener on inviteFriendsView that forwards taps to the model's onCardTapped.
 * The constructor maps the inflated views into slots, clears their binding tags and schedules a
 * first rebind. executeBindings then reads and clears the dirty flags under the object's lock and
 * attaches the listener when the invalidate-all bit is set.
 */
package com.belvarex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.iaf.ui.IafCardPlugin;
import com.belvarex.mobile.R;
import com.belvarex.mobile.generated.callback.OnClickListener;

public class ActivityMoreResourcesBindingImpl extends ActivityMoreResourcesBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 marks a new view model and bit value 2 marks invalidateAll; any non-zero value
     * means bindings are pending.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallback2;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityMoreResourcesBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: 0 is the root ConstraintLayout, 1 is inviteFriendsView, and 2 to 4 are the
        // ids listed in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMoreResourcesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (Barrier) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.inviteFriendsView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The callback is created before invalidateAll so that any later executeBindings attaches
        // a non-null listener.
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.monthlyPassView, 2);
        sViewsWithIds.put(R.id.findStudioView, 3);
        sViewsWithIds.put(R.id.barrier, 4);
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
        // Accepts only variable id 1; other ids return false without changing state.
        if (1 != i) {
            return false;
        }
        setIafProfileViewModel((IafCardPlugin.ViewModel) obj);
        return true;
    }

    @Override // com.belvarex.mobile.databinding.ActivityMoreResourcesBinding
    public void setIafProfileViewModel(IafCardPlugin.ViewModel viewModel) {
        this.mIafProfileViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit value 2 attaches the listener. A view model change needs no rebinding because
        // the click handler reads mIafProfileViewModel when a tap arrives.
        if ((dirtyFlags & 2) != 0) {
            this.inviteFriendsView.setOnClickListener(this.mCallback2);
        }
    }

    @Override // com.belvarex.mobile.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int i, View view) {
        // The listener id is ignored because there is a single callback; with no view model set,
        // the tap does nothing.
        IafCardPlugin.ViewModel viewModel = this.mIafProfileViewModel;
        if (viewModel != null) {
            viewModel.onCardTapped(view);
        }
    }
}
