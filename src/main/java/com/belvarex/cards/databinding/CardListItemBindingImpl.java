/*
 * Binds one CardModel to a row made of a container, an icon and a title. The LiveData visibility
 * and a click listener go to the container, the image resource goes to the icon, and the title
 * string goes to the text view. Observers set bits 0x1 (visibility), 0x2 (title) and 0x4 (image
 * resource); setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings takes and clears
 * these bits under the lock, re-reads only the affected fields and writes the matching views.
 * Clicks go through one reused OnClickListenerImpl that forwards taps to the model bound at the
 * time.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.cards.BR;

public class CardListItemBindingImpl extends CardListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout containerView;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    // listeners
    private OnClickListenerImpl cardTappedListener;

    public CardListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the container root, 1 the icon and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for visibility (LiveData), 1 for the title and 2 for the image
        // resource.
        super(bindingComponent, root, 3
        );
        this.containerView = (android.widget.LinearLayout) bindings[0];
        this.containerView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings (0x19, 0x1a, 0x18, 0x1c), so the next pass
            // rebinds all three views and the listener.
            mDirtyFlags = 0x10L;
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
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Apart from invalidateAll, setting the model (bit 0x8) is the only change that
            // rebinds the click listener. A null model removes the listener on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These cases must stay in step with the slot numbers passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibilityField((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelImageResField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityField(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityField, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageResField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelImageResField, int fieldId) {
        // Same rule for the image resource field, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means changes made during this pass
            // are picked up by a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibilityField = null;
        boolean viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = false;
        int viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitleFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        int androidxDataBindingViewDataBindingSafeUnboxViewModelImageResFieldGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelImageResField = null;
        java.lang.Integer viewModelImageResFieldGet = null;
        java.lang.Boolean viewModelVisibilityFieldGetValue = null;
        com.belvarex.cards.CardModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnCardTappedBindingListenerAndroidViewViewOnClickListenerNull = null;

        // Stays null unless a non-null model is bound, and in that case the container's click
        // listener is later cleared.
        OnClickListenerImpl cardTappedOnCardTapped = null;
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 + 0x8 + 0x1. A null Boolean unboxes to false, so the row is GONE until
            // visibility holds true.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityField
                        viewModelVisibilityField = viewModel.getVisibilityField();
                    }
                updateLiveDataRegistration(0, viewModelVisibilityField);


                    if (viewModelVisibilityField != null) {
                        // read viewModel.visibilityField.getValue()
                        viewModelVisibilityFieldGetValue = viewModelVisibilityField.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityField.getValue())
                    viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityFieldGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVisibilityFieldGetValueViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityField.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE = ((viewModelVisibilityFieldGetValueViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.getTitleField();
                    }
                updateRegistration(1, viewModelTitleField);


                    if (viewModelTitleField != null) {
                        // read viewModel.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }
            }
            // 0x18 = invalidateAll + new model: the listener depends only on which model is bound,
            // not on any of its observable fields.
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel::onCardTapped
                    cardTappedOnCardTapped = (cardTappedListener == null) ? (cardTappedListener = new OnClickListenerImpl()) : cardTappedListener;
                    // Because the model here is non-null, setValue returns the same listener
                    // instance.
                    cardTappedOnCardTapped = cardTappedOnCardTapped.setValue(viewModel);
                }
                // read viewModel::onCardTapped
                viewModelOnCardTappedBindingListenerAndroidViewViewOnClickListenerNull = cardTappedOnCardTapped;
            }
            // 0x1c = 0x10 + 0x8 + 0x4. A null model, field or Integer unboxes to 0, and that 0 is
            // what is passed to setImageResource.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageResField
                        viewModelImageResField = viewModel.getImageResField();
                    }
                updateRegistration(2, viewModelImageResField);


                    if (viewModelImageResField != null) {
                        // read viewModel.imageResField.get()
                        viewModelImageResFieldGet = viewModelImageResField.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.imageResField.get())
                androidxDataBindingViewDataBindingSafeUnboxViewModelImageResFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageResFieldGet);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null model this sets a null listener, so taps on the row do not reach any
            // model through this binding.
            this.containerView.setOnClickListener(viewModelOnCardTappedBindingListenerAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.containerView.setVisibility(viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.iconView.setImageResource(androidxDataBindingViewDataBindingSafeUnboxViewModelImageResFieldGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The text follows titleField under mask 0x1a; with a null model or value the text is
            // bound to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that taps are forwarded to; each rebind replaces it instead of creating a new
         * listener.
         */
        private com.belvarex.cards.CardModel value;
        /**
         * Returns this for a non-null model and null for a null one, so the caller gets either a
         * listener to install or null to clear it in a single step.
         */
        public OnClickListenerImpl setValue(com.belvarex.cards.CardModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view to onCardTapped on the model stored by the last setValue.
            value.onCardTapped(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
