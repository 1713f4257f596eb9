/*
 * Binds an IafActivityViewModel to the invite screen. The terms text view and the invite button
 * get click listeners that forward to the model, and the button label is picked from two string
 * resources by isShowIAFTwo. Changes are tracked as bits in mDirtyFlags: invalidateAll and
 * setViewModel set bits and request a rebind, and executeBindings later takes and clears them
 * under the object's lock and applies them to the views. The model is read once per rebind and not
 * observed, so a change in isShowIAFTwo shows only after another rebind.
 */
package com.belvarex.growth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.BR;
import com.belvarex.growth.R;

public class ActivityIafBindingImpl extends ActivityIafBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view's resource id to its slot in the array that mapBindings fills.
        // Slots 0 to 2 hold the root and the two views this class binds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iaf_activity_header, 3);
        sViewsWithIds.put(R.id.iaf_image_shimmer, 4);
        sViewsWithIds.put(R.id.iaf_activity_title, 5);
        sViewsWithIds.put(R.id.iaf_activity_body, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private OnClickListenerImpl inviteClickListener;
    @Nullable
    private OnClickListenerImpl1 termsClickListener;

    // state
    private long mDirtyFlags = -1L;

    public ActivityIafBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the three bound views plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityIafBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields because nothing in the model is observed. Each cast must
        // match the slot number given in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags are no longer needed once the views are held, so they are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first bind so the views are updated even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone makes executeBindings refresh
                // everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewModel so callers can tell the variable was not
     * taken. A value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.growth.iaf.ui.IafActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvarex.growth.iaf.ui.IafActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed and joins any bits already pending instead of
            // replacing them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there are no field changes to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change made during the bind sets
            // fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsShowIAFTwoMboundView2AndroidStringIafInviteButtonMboundView2AndroidStringIafTwoInviteButton = null;
        com.belvarex.growth.iaf.ui.IafActivityViewModel viewModel = mViewModel;
        boolean viewModelIsShowIAFTwo = false;
        com.belvarex.growth.databinding.ActivityIafBindingImpl.OnClickListenerImpl viewModelOnClickInviteAndroidViewViewAndroidViewOnClickListener = null;
        com.belvarex.growth.databinding.ActivityIafBindingImpl.OnClickListenerImpl1 viewModelOnClickTermsAndroidViewViewAndroidViewOnClickListener = null;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener objects are made once and reused, and setValue points them at the
            // current model. With a null model both stay null, which removes click handling from
            // the two views.
            if (viewModel != null) {
                // read viewModel::onClickInvite
                if (inviteClickListener == null) {
                    inviteClickListener = new OnClickListenerImpl();
                }
                viewModelOnClickInviteAndroidViewViewAndroidViewOnClickListener = inviteClickListener.setValue(viewModel);
                // read viewModel::onClickTerms
                if (termsClickListener == null) {
                    termsClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickTermsAndroidViewViewAndroidViewOnClickListener = termsClickListener.setValue(viewModel);
            }
            if (viewModel != null) {
                // read viewModel.isShowIAFTwo
                viewModelIsShowIAFTwo = viewModel.isShowIAFTwo();
            }
            // Records in the local flags whether the false branch (0x4) or the true branch (0x8)
            // was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsShowIAFTwo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: isShowIAFTwo true selects iaf_two_invite_button. False, or a null model,
            // selects iaf_invite_button.
            if (viewModelIsShowIAFTwo) {
                    viewModelIsShowIAFTwoMboundView2AndroidStringIafInviteButtonMboundView2AndroidStringIafTwoInviteButton = mboundView2.getResources().getString(R.string.iaf_two_invite_button);
            }
            else {
                    viewModelIsShowIAFTwoMboundView2AndroidStringIafInviteButtonMboundView2AndroidStringIafTwoInviteButton = mboundView2.getResources().getString(R.string.iaf_invite_button);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The terms handler goes on the text view, while the invite handler and the label go
            // on the button.
            this.mboundView1.setOnClickListener(viewModelOnClickTermsAndroidViewViewAndroidViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickInviteAndroidViewViewAndroidViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIsShowIAFTwoMboundView2AndroidStringIafInviteButtonMboundView2AndroidStringIafTwoInviteButton);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belvarex.growth.iaf.ui.IafActivityViewModel value;
        public OnClickListenerImpl setValue(com.belvarex.growth.iaf.ui.IafActivityViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view gets no listener rather than one whose
            // onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's invite handler.
            this.value.onClickInvite(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belvarex.growth.iaf.ui.IafActivityViewModel value;
        public OnClickListenerImpl1 setValue(com.belvarex.growth.iaf.ui.IafActivityViewModel value) {
            this.value = value;
            // Same null rule as the invite listener: no model means no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's terms handler.
            this.value.onClickTerms(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.isShowIAFTwo() false
        flag 3 (0x8L): viewModel.isShowIAFTwo() true
    flag mapping end*/
}
