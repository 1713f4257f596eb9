/*
 * Concrete carousel binding that copies state from a CardModel onto the carousel views and keeps
 * them current. Setting the model, or a change in any of its five observed fields, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the values whose bits are set, re-registers observers on them, and writes
 * the results to the views. Registration slots 0 to 4 tie each observed field to its onFieldChange
 * case and dirty bit, so slot numbers, bit values and block masks must stay in step.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvarex.cards.BR;
import com.belvarex.cards.R;

public class CardCarouselBindingImpl extends CardCarouselBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the header view's id to index 6 of the seven-slot bindings array, which the private
        // constructor casts to the header ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Inner layout whose visibility follows viewModel.visibilityField; mboundView0 above is the
     * root CardView whose background colour executeBindings sets.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private OnClickListenerImpl onCardTappedListener;

    /**
     * Resolves the seven views of the layout into an array, then hands that array to the private
     * constructor.
     */
    public CardCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Array indices are 0 root card, 1 inner layout, 2 carousel title, 3 collection title, 4
     * recycler view, 5 see-all button and 6 header. The count 5 is the number of observable slots,
     * matching onFieldChange cases 0 to 4.
     */
    private CardCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            );
        // Clears the tags the layout used to mark bound views once mapBindings has located them.
        this.carousel.setTag(null);
        this.carouselTitle.setTag(null);
        this.collectionTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.seeAll.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first pass. Bit 0x40 is in every block mask of executeBindings, so that
        // pass reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already forces every block, so
                // earlier bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any model or field change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, telling the caller
        // this binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.cards.CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.belvarex.cards.CardModel ViewModel) {
        // Bit 0x20 is part of every block mask, so the next pass re-reads all values from the new
        // model. A null model leaves each value at its default: titles null, both title views, the
        // inner layout and the see-all button GONE, and no click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies callbacks registered on this binding that viewModel changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, and
        // a true result makes ViewDataBinding request a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardItemsField((androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilityField((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the title
        // bit 0x1. Any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardItemsField(androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>> ViewModelCardItemsField, int fieldId) {
        // Bit 0x2 drives only the carousel's item list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonTitleField, int fieldId) {
        // Bit 0x4 covers both the see-all button's text and its visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityField(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityField, int fieldId) {
        // LiveData changes arrive through the same path with BR._all; bit 0x8 covers the inner
        // layout's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderField(androidx.databinding.ObservableField<java.lang.String> ViewModelHeaderField, int fieldId) {
        // Bit 0x10 covers only the carousel title's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelVisibilityFieldGetValue = null;
        boolean viewModelVisibilityFieldGetValueUnboxed = false;
        java.lang.String viewModelHeaderGet = null;
        java.lang.String viewModelTitleGet = null;
        com.belvarex.cards.CardModel ViewModel = mViewModel;
        int viewModelCardTypeGetCardBackgroundColor = 0;
        int mboundView0CardBackgroundColor = 0;
        com.belvarex.cards.CardModel.CardType viewModelCardType = null;
        java.util.List<com.belvarex.cards.CardModel> viewModelCardItemsFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        int androidViewGONEViewVISIBLEViewModelCardTypeGetUseCarouselHeaderText = 0;
        java.lang.String viewModelButtonTitleFieldGetValue = null;
        boolean androidTextViewSeeAllAndroidTextButtonTitleNull = false;
        int viewModelButtonTitleFieldGetValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibilityField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeaderField = null;
        OnClickListenerImpl viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>> viewModelCardItemsField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonTitleField = null;
        boolean viewModelCardTypeGetUseCarouselHeaderText = false;

        // 0x7f covers the seven bits that the setters and field callbacks can set. With none set,
        // no value is read, and every view-update block below is skipped as well, since each of
        // their masks lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs on bit 0x1 or on 0x20 or 0x40. Example: only the title field changes, so
            // dirtyFlags is 0x1. Then 0x61 matches here, but 0x60, 0x62, 0x64, 0x68 and 0x70 do
            // not, so the pass ends up setting just collectionTitle's text.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.title
                            viewModelTitleField = ViewModel.getTitleField();
                        }
                        // Re-registering moves the slot-0 observer to the current title field,
                        // dropping the old one when the model or field object has changed; a null
                        // field just clears the slot.
                        updateRegistration(0, viewModelTitleField);


                        if (viewModelTitleField != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitleField.get();
                        }
            }
            // Card type, background colour and the click listener come from plain getters with no
            // observer, so they refresh only when the model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                        // One listener object is created lazily and reused across passes; setValue
                        // points it at the current model.
                        if (ViewModel != null) {
                            // read viewModel.onCardTapped(android.view.View)
                            viewModelOnCardTappedAndroidViewViewOnClickListener = (((onCardTappedListener == null) ? (onCardTappedListener = new OnClickListenerImpl()) : onCardTappedListener).setValue(ViewModel));
                        }


                        if (ViewModel != null) {
                            // read viewModel.cardType
                            viewModelCardType = ViewModel.getCardType();
                            // read viewModel.cardBackgroundColor
                            viewModelCardTypeGetCardBackgroundColor = ViewModel.getCardBackgroundColor();
                        }


                        // A null card type leaves useCarouselHeaderText false, which hides both
                        // title views.
                        if (viewModelCardType != null) {
                            // read viewModel.cardType.useCarouselHeaderText
                            viewModelCardTypeGetUseCarouselHeaderText = viewModelCardType.getUseCarouselHeaderText();
                        }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelCardTypeGetUseCarouselHeaderText) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // resolve the card background color, falling back to the default card color
                        mboundView0CardBackgroundColor = com.belvarex.foundation_util.ContextExtensionsKt.getColor(getRoot().getContext(), viewModelCardTypeGetCardBackgroundColor, getColorFromResource(mboundView0, R.color.card_default_background));


                        // read !viewModelCardType.useCarouselHeaderText ? View.GONE : View.VISIBLE
                        androidViewGONEViewVISIBLEViewModelCardTypeGetUseCarouselHeaderText = ((!viewModelCardTypeGetUseCarouselHeaderText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Slot 1 observes the list field itself, so only set() on it marks bit 0x2; changes
            // made inside the list it holds raise no bit here.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.cardItemsField
                            viewModelCardItemsField = ViewModel.getCardItemsField();
                        }
                        updateRegistration(1, viewModelCardItemsField);


                        if (viewModelCardItemsField != null) {
                            // read viewModel.cardItems
                            viewModelCardItemsFieldGet = viewModelCardItemsField.get();
                        }
            }
            // A null button title hides the see-all button, and the null text is still passed on
            // to the button.
            if ((dirtyFlags & 0x64L) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.buttonTitleField
                            viewModelButtonTitleField = ViewModel.getButtonTitleField();
                        }
                        updateRegistration(2, viewModelButtonTitleField);


                        if (viewModelButtonTitleField != null) {
                            // read viewModel.buttonTitle
                            viewModelButtonTitleFieldGetValue = viewModelButtonTitleField.get();
                        }


                        // read viewModel.buttonTitle == null
                        androidTextViewSeeAllAndroidTextButtonTitleNull = (viewModelButtonTitleFieldGetValue) == (null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidTextViewSeeAllAndroidTextButtonTitleNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read viewModel.buttonTitle == null ? View.GONE : View.VISIBLE
                        viewModelButtonTitleFieldGetValueViewGONEViewVISIBLE = ((androidTextViewSeeAllAndroidTextButtonTitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.visibilityField
                            viewModelVisibilityField = ViewModel.getVisibilityField();
                        }
                        // LiveData is registered through updateLiveDataRegistration, which
                        // observes it only while the binding has a lifecycle owner set.
                        updateLiveDataRegistration(3, viewModelVisibilityField);


                        // A missing LiveData or a null value unboxes to false through safeUnbox,
                        // so the inner layout becomes GONE rather than an unboxing failing.
                        if (viewModelVisibilityField != null) {
                            // read viewModel.visibilityField.value
                            viewModelVisibilityFieldGetValue = viewModelVisibilityField.getValue();
                        }


                        // read viewModel.visibilityField.value
                        viewModelVisibilityFieldGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityFieldGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelVisibilityFieldGetValueUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                        // read viewModel.visibilityField.value ? View.VISIBLE : View.GONE
                        viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = ((viewModelVisibilityFieldGetValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Feeds only the carousel title's text; that view's visibility comes from the 0x60
            // block.
            if ((dirtyFlags & 0x70L) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.header
                            viewModelHeaderField = ViewModel.getHeaderField();
                        }
                        updateRegistration(4, viewModelHeaderField);


                        if (viewModelHeaderField != null) {
                            // read viewModel.header.get()
                            viewModelHeaderGet = viewModelHeaderField.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Hands the list, null when the model or field is absent, to
            // CardAdapterKt.setCarouselItems for the recycler view.
            com.belvarex.cards.CardAdapterKt.setCarouselItems(this.carousel, viewModelCardItemsFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselTitle, viewModelHeaderGet);
        }
        // Both titles share one visibility value, so collectionTitle hides together with
        // carouselTitle when the card type does not use carousel header text.
        if ((dirtyFlags & 0x60L) != 0) {

            this.carouselTitle.setVisibility(androidViewGONEViewVISIBLEViewModelCardTypeGetUseCarouselHeaderText);
            this.collectionTitle.setVisibility(androidViewGONEViewVISIBLEViewModelCardTypeGetUseCarouselHeaderText);
            this.mboundView0.setCardBackgroundColor(mboundView0CardBackgroundColor);
            this.seeAll.setOnClickListener(viewModelOnCardTappedAndroidViewViewOnClickListener);
        }
        // Writes the collection title whenever the title field or the model changed.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionTitle, viewModelTitleGet);
        }
        // Visible only for a non-null true value of visibilityField.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView1.setVisibility(viewModelVisibilityFieldGetValueViewVISIBLEViewGONE);
        }
        // A non-null button title gives the button that text and VISIBLE; a null one gives null
        // text and GONE.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seeAll, viewModelButtonTitleFieldGetValue);
            this.seeAll.setVisibility(viewModelButtonTitleFieldGetValueViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belvarex.cards.CardModel value;
        /**
         * Returns null for a null model, so the binding installs no click listener at all rather
         * than one with no model behind it.
         */
        public OnClickListenerImpl setValue(com.belvarex.cards.CardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to onCardTapped on the model held from the last setValue.
            this.value.onCardTapped(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
