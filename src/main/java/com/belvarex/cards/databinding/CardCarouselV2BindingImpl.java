/*
 * Binds a CardModel to a carousel layout. It reads the model's observable spannable title, plain
 * title, header and card list, its LiveData visibility and its card type, and pushes them into
 * four child views and the root container. Setting the model, or a change in any registered
 * observable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock, recomputes only the values whose bits are set,
 * re-registers on the observables it read, and then writes the views. Bit 0x20 (new model) and bit
 * 0x40 (invalidateAll) are in every block's mask, so either one refreshes every view.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.cards.BR;

public class CardCarouselV2BindingImpl extends CardCarouselV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Puts the view with id header into slot 5 of the array that mapBindings fills;
        // mapBindings locates slots 0 to 4 itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvarex.cards.R.id.header, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerView;

    public CardCarouselV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root container, 1 to 4 are the bound child views, and 5 is the
        // header view listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardCarouselV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, which matches registration ids 0 to 4 in
        // executeBindings and onFieldChange. The order of the casts decides which array slot each
        // super-class view comes from, so reordering them would hand the wrong views to the super
        // class.
        super(bindingComponent, root, 5
                , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        this.carousel.setTag(null);
        this.carouselTitle.setTag(null);
        this.collectionTitle.setTag(null);
        this.collectionTitleSpannable.setTag(null);
        this.containerView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until that pass runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any per-field bits are replaced by 0x40. That loses
            // nothing, because 0x40 is in every mask in executeBindings and the next pass
            // recomputes everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the all-ones starting value of mDirtyFlags before the
            // constructor's invalidateAll replaces it with 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves the
        // binding unchanged. A value of another type fails at the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.cards.CardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.belvarex.cards.CardModel ViewModel) {
        // The field is written before bit 0x20 is set, so the pass that requestRebind schedules
        // reads the new model. A null model is allowed: every text then binds null and every
        // visibility becomes GONE.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, so these cases must stay in step with those calls. An unknown slot
        // returns false, and nothing is rebound.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleSpannableTextField((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1:
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelCardItemsField((androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>>) object, fieldId);
            case 3:
                return onChangeViewModelVisibilityField((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelHeaderField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleSpannableTextField(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelTitleSpannableTextField, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. A change reported for any other
        // property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        // Same rule as above, using bit 0x2, which drives collectionTitle's text and visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardItemsField(androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>> ViewModelCardItemsField, int fieldId) {
        // Bit 0x4 only causes the carousel list to be handed over again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityField(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityField, int fieldId) {
        // Changes reach this handler through the LiveData registration made in slot 3. Bit 0x8
        // drives only the root container's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderField(androidx.databinding.ObservableField<java.lang.String> ViewModelHeaderField, int fieldId) {
        // Bit 0x10 refreshes only carouselTitle's text; that view's visibility depends on
        // cardType, which nothing observes.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step matters: a change that arrives
            // while the views are being written sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleFieldGet = null;
        java.util.List<com.belvarex.cards.CardModel> viewModelCardItemsFieldGet = null;
        java.lang.String viewModelHeaderFieldGet = null;
        android.text.SpannableString viewModelTitleSpannableTextFieldGet = null;
        java.lang.Boolean viewModelVisibilityFieldGetValue = null;
        int viewModelTitleSpannableTextFieldGetLength = 0;
        int carouselTitleVisibility = 0;
        int viewModelTitleVisibility = 0;
        boolean viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = false;
        boolean viewModelTitleVisibility1 = false;
        com.belvarex.cards.CardModel viewModel = mViewModel;
        com.belvarex.cards.CardModel.CardType viewModelCardType = null;
        boolean viewModelCardTypeUseCarouselHeaderText = false;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelTitleSpannableTextField = null;
        boolean viewModelTitleSpannableVisibility1 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeaderField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        int viewModelTitleSpannableTextFieldGetLengthViewVISIBLEViewGONE = 0;
        int viewModelTitleFieldGetLengthViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>> viewModelCardItemsField = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibilityField = null;
        int viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;

        // 0x7f is the union of bits 0x1 to 0x40. Every write mask below lies inside it, so with
        // none of these bits set, no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = 0x40 (invalidateAll) + 0x20 (new model) + 0x1 (spannable title changed).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleSpannableTextField
                        viewModelTitleSpannableTextField = viewModel.getTitleSpannableTextField();
                    }
                // Registering slot 0 on the field just read moves the listener onto the current
                // model's field. When the model is null, the field is null and no field is
                // observed in that slot.
                updateRegistration(0, viewModelTitleSpannableTextField);


                    if (viewModelTitleSpannableTextField != null) {
                        // read viewModel.titleSpannableTextField.get()
                        viewModelTitleSpannableTextFieldGet = viewModelTitleSpannableTextField.get();
                    }


                    // A null SpannableString counts as length 0. For example, null or empty text
                    // gives 0, so the view is GONE; a 12-character title gives 12 > 0, so the view
                    // is VISIBLE.
                    viewModelTitleSpannableTextFieldGetLength = ((viewModelTitleSpannableTextFieldGet) != null ? viewModelTitleSpannableTextFieldGet.length() : 0);
                    viewModelTitleSpannableVisibility1 = viewModelTitleSpannableTextFieldGetLength > 0;
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelTitleSpannableVisibility1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.titleSpannableTextField.length() > 0 ? View.VISIBLE : View.GONE
                    viewModelTitleSpannableTextFieldGetLengthViewVISIBLEViewGONE = ((viewModelTitleSpannableVisibility1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x62 adds bit 0x2 to the same two bits. The length test below works like the
            // spannable one: "Top" gives 3 and VISIBLE, and null gives 0 and GONE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.getTitleField();
                    }
                updateRegistration(1, viewModelTitleField);


                    if (viewModelTitleField != null) {
                        // read viewModel.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }


                    viewModelTitleVisibility = ((viewModelTitleFieldGet) != null ? viewModelTitleFieldGet.length() : 0);
                    viewModelTitleVisibility1 = viewModelTitleVisibility > 0;
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelTitleVisibility1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.titleField.length() > 0 ? View.VISIBLE : View.GONE
                    viewModelTitleFieldGetLengthViewVISIBLEViewGONE = ((viewModelTitleVisibility1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The list is only read here; the write phase hands it to the carousel. It is null
            // when the model or the field is null.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardItemsField
                        viewModelCardItemsField = viewModel.getCardItemsField();
                    }
                updateRegistration(2, viewModelCardItemsField);


                    if (viewModelCardItemsField != null) {
                        // read viewModel.cardItemsField.get()
                        viewModelCardItemsFieldGet = viewModelCardItemsField.get();
                    }
            }
            // visibilityField is LiveData, so it is registered with updateLiveDataRegistration.
            // safeUnbox turns a null Boolean into false, so a missing value, or a missing model,
            // hides the whole container.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityField
                        viewModelVisibilityField = viewModel.getVisibilityField();
                    }
                updateLiveDataRegistration(3, viewModelVisibilityField);


                    if (viewModelVisibilityField != null) {
                        // read viewModel.visibilityField.getValue()
                        viewModelVisibilityFieldGetValue = viewModelVisibilityField.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityField.getValue())
                    viewModelVisibilityFieldGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityFieldGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelVisibilityFieldGetValueViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityField.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE = ((viewModelVisibilityFieldGetValueViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // cardType is read directly rather than through an observable. carouselTitle's
            // visibility is therefore recomputed only when a new model is set or invalidateAll
            // runs (mask 0x60). A null cardType hides the title.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.cardType
                        viewModelCardType = viewModel.getCardType();
                    }


                    if (viewModelCardType != null) {
                        // read viewModel.cardType.getUseCarouselHeaderText()
                        viewModelCardTypeUseCarouselHeaderText = viewModelCardType.getUseCarouselHeaderText();
                    }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelCardTypeUseCarouselHeaderText) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.cardType.getUseCarouselHeaderText() ? View.VISIBLE : View.GONE
                    carouselTitleVisibility = ((viewModelCardTypeUseCarouselHeaderText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // headerField is read here, but its text is shown in carouselTitle, not in the header
            // view.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerField
                        viewModelHeaderField = viewModel.getHeaderField();
                    }
                updateRegistration(4, viewModelHeaderField);


                    if (viewModelHeaderField != null) {
                        // read viewModel.headerField.get()
                        viewModelHeaderFieldGet = viewModelHeaderField.get();
                    }
            }
        }
        // Write phase: each view is written only when a bit in its mask is set. The values come
        // from this pass, or stay at their null or 0 defaults when the model is null.
        if ((dirtyFlags & 0x64L) != 0) {

            // Passes the current list, which may be null, to setCarouselItems for the carousel
            // view.
            com.belvarex.cards.CardAdapterKt.setCarouselItems(this.carousel, viewModelCardItemsFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // carouselTitle takes its text from headerField and its visibility from cardType,
            // under separate masks, so one can change without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselTitle, viewModelHeaderFieldGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.carouselTitle.setVisibility(carouselTitleVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionTitle, viewModelTitleFieldGet);
            // Text and visibility share mask 0x62, so an empty title both clears the text and
            // collapses the view.
            this.collectionTitle.setVisibility(viewModelTitleFieldGetLengthViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionTitleSpannable, viewModelTitleSpannableTextFieldGet);
            this.collectionTitleSpannable.setVisibility(viewModelTitleSpannableTextFieldGetLengthViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The root container follows visibilityField. When only bit 0x8 is set, this write and
            // its read block are the only work the pass does.
            this.containerView.setVisibility(viewModelVisibilityFieldGetValueViewVISIBLEViewGONEViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
