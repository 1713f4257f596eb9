/*
 * Binds an IafCardPlugin.ViewModel to the iafProfile text view, which is also the root. A tap is
 * forwarded to the model's onCardTapped, and the view is shown or hidden from the model's
 * ObservableBoolean visibility field. That field is registered as local observable 0, so flipping
 * the boolean sets bit 0x1 and rebinds visibility without a new model. Dirty bits are 0x1 for the
 * field, 0x2 for the model and 0x4 for a full refresh.
 */
package com.belvarex.growth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.growth.BR;

public class ViewIafProfileBindingImpl extends ViewIafProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because the only view is the root, found at slot 0.
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private OnClickListenerImpl cardTappedClickListener;

    // state
    private long mDirtyFlags = -1L;

    public ViewIafProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewIafProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that updateRegistration uses for the
        // visibility field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.iafProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x6 and 0x7, so it rebinds both the listener and the
                // visibility.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model refreshes both the listener and the visibility, since 0x2 is in both
            // masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility field; no other slot is ever registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityField((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityField(androidx.databinding.ObservableBoolean ViewModelVisibilityField, int fieldId) {
        // Only BR._all, the id an ObservableBoolean reports when it is set, marks the field dirty.
        // Returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityFieldGetViewModelVisibilityFieldAndroidViewViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelVisibilityField = null;
        boolean viewModelVisibilityFieldGet = false;
        com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel viewModel = mViewModel;
        com.belvarex.growth.databinding.ViewIafProfileBindingImpl.OnClickListenerImpl viewModelOnCardTappedAndroidViewViewAndroidViewOnClickListener = null;

        // The listener depends only on the model, so a visibility-only change (0x1) skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onCardTapped
                    if (cardTappedClickListener == null) {
                        cardTappedClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnCardTappedAndroidViewViewAndroidViewOnClickListener = cardTappedClickListener.setValue(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {


            // Registering on every pass moves the observer to the current model's field, or drops
            // it when the model or the field is null.
            if (viewModel != null) {
                // read viewModel.visibilityField
                viewModelVisibilityField = viewModel.getVisibilityField();
            }
            updateRegistration(0, viewModelVisibilityField);


            // A null model or field leaves the value false, which hides the view.
            if (viewModelVisibilityField != null) {
                // read viewModel.visibilityField.get()
                viewModelVisibilityFieldGet = viewModelVisibilityField.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVisibilityFieldGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: get() returning true gives View.VISIBLE, and false gives View.GONE, so
                // the hidden view takes no space.
                viewModelVisibilityFieldGetViewModelVisibilityFieldAndroidViewViewGONEViewVISIBLE = ((viewModelVisibilityFieldGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model yields a null listener, which removes the tap handler.
            this.iafProfile.setOnClickListener(viewModelOnCardTappedAndroidViewViewAndroidViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.iafProfile.setVisibility(viewModelVisibilityFieldGetViewModelVisibilityFieldAndroidViewViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel value;
        public OnClickListenerImpl setValue(com.belvarex.growth.iaf.ui.IafCardPlugin.ViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view never holds a listener whose onClick
            // would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCardTapped(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.visibilityField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.visibilityField.get() false -> View.GONE
        flag 4 (0x10L): viewModel.visibilityField.get() true -> View.VISIBLE
    flag mapping end*/
}
