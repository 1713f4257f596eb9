/*
 * Binds a CardModel to a frame layout that holds one EmptyRecyclerView: the model's card list goes
 * to the list view, and its LiveData visibility goes to the frame. The dirty bits are 0x1 for
 * visibility, 0x2 for the card list, 0x4 for a new model and 0x8 for invalidateAll. Observers and
 * setViewModel OR bits in and request a rebind. executeBindings then takes and clears the bits
 * under the lock and recomputes and writes only what those bits cover.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.cards.BR;

public class CardLargeListBindingImpl extends CardLargeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout containerView;

    public CardLargeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the frame layout root and 1 is the list view; no views are looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardLargeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for visibilityField (LiveData) and 1 for cardItemsField.
        super(bindingComponent, root, 2
                , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[1]
        );
        this.carousel.setTag(null);
        this.containerView = (android.widget.FrameLayout) bindings[0];
        this.containerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used by executeBindings (0xd and 0xe), so this forces both the
            // list and the frame's visibility to be rebound.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.cards.CardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.belvarex.cards.CardModel ViewModel) {
        // A null model is allowed: the list view then receives null, and the frame is hidden.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here are the reverse of the carousel binding: 0 is visibility and 1 is the
        // card list, matching the registration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibilityField((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelCardItemsField((androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityField(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityField, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other property id returns false
        // and no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardItemsField(androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>> ViewModelCardItemsField, int fieldId) {
        // Same rule, using bit 0x2, which makes only the list be handed over again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags inside the lock keeps any change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibilityField = null;
        boolean viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = false;
        int viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>> viewModelCardItemsField = null;
        java.lang.Boolean viewModelVisibilityFieldGetValue = null;
        java.util.List<com.belvarex.cards.CardModel> viewModelCardItemsFieldGet = null;
        com.belvarex.cards.CardModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 + 0x4 + 0x1: runs on invalidateAll, on a new model, or when visibility
            // changes.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityField
                        viewModelVisibilityField = viewModel.getVisibilityField();
                    }
                // Moves the LiveData observer to the current model's field; with a null model,
                // nothing is observed in slot 0.
                updateLiveDataRegistration(0, viewModelVisibilityField);


                    if (viewModelVisibilityField != null) {
                        // read viewModel.visibilityField.getValue()
                        viewModelVisibilityFieldGetValue = viewModelVisibilityField.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityField.getValue())
                    viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityFieldGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelVisibilityFieldGetValueViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityField.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE = ((viewModelVisibilityFieldGetValueViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe = 0x8 + 0x4 + 0x2: runs on invalidateAll, on a new model, or when the card list
            // changes.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardItemsField
                        viewModelCardItemsField = viewModel.getCardItemsField();
                    }
                updateRegistration(1, viewModelCardItemsField);


                    if (viewModelCardItemsField != null) {
                        // read viewModel.cardItemsField.get()
                        viewModelCardItemsFieldGet = viewModelCardItemsField.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Hands the list over through setItems, not the setCarouselItems adapter used by the
            // carousel binding. The list may be null.
            com.belvarex.cards.CardAdapterKt.setItems(this.carousel, viewModelCardItemsFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a null value into false, so a missing value or missing model gives
            // GONE.
            this.containerView.setVisibility(viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
