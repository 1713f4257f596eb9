/*
 * Keeps a card carousel layout in step with a CardModel. Calls to setViewModel, and changes in any
 * of five observable fields, only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later reads and clears those bits, pulls only the values behind them and pushes them into the
 * views. Bits 0x1 to 0x10 stand for local fields 0 to 4 (visibility, title, button title, card
 * items, header), 0x20 for a replaced model and 0x40 for a full invalidation. Each observable is
 * registered under its slot during executeBindings, so onFieldChange only fires for fields read in
 * an earlier pass.
 */
package com.belvarex.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.BR;
import com.belvarex.foundation.R;
import com.belvarex.foundation.cards.CardAdapterKt;

public class CardCarouselBindingImpl extends CardCarouselBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 6 of the bindings array is the header view, which is found by its id because no
        // expression binds it. mapBindings uses this map to place it there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;

    public CardCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 5 hold views with bound expressions, and 6 holds the header from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local fields, matching ids 0 to 4 in onFieldChange. The
        // casts fix which slot feeds which public view: 4 the carousel, 2 carouselTitle, 3
        // collectionTitle, 6 header and 5 seeAll.
        super(bindingComponent, root, 5
            , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            );
        // The tags were only needed by mapBindings to locate the views, so they are cleared once
        // the views are held in fields.
        this.carousel.setTag(null);
        this.carouselTitle.setTag(null);
        this.collectionTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.seeAll.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind. mDirtyFlags starts with all bits set, and this call
        // overwrites it with 0x40. No view is written until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.foundation.cards.CardModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvarex.foundation.cards.CardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCardItemsField((androidx.databinding.ObservableField<java.util.List<com.belvarex.foundation.cards.CardModel>>) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityField(androidx.databinding.ObservableBoolean ViewModelVisibilityField, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableBoolean and ObservableField
        // send on set) marks the field dirty. Any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardItemsField(androidx.databinding.ObservableField<java.util.List<com.belvarex.foundation.cards.CardModel>> ViewModelCardItemsField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderField(androidx.databinding.ObservableField<java.lang.String> ViewModelHeaderField, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving mid-pass then sets a fresh bit and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleFieldGet = null;
        int viewModelVisibilityFieldInt = 0;
        java.lang.String viewModelHeaderFieldGet = null;
        java.lang.String viewModelButtonTitleFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        androidx.databinding.ObservableBoolean viewModelVisibilityField = null;
        androidx.databinding.ObservableField<java.util.List<com.belvarex.foundation.cards.CardModel>> viewModelCardItemsField = null;
        com.belvarex.foundation.cards.CardModel viewModel = mViewModel;
        com.belvarex.foundation.cards.CardModel.CardType viewModelCardType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeaderField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonTitleField = null;
        boolean viewModelVisibilityFieldGet = false;
        boolean viewModelCardTypeUseCarouselHeaderText = false;
        com.belvarex.foundation.databinding.CardCarouselBindingImpl.OnClickListenerImpl viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        java.util.List<com.belvarex.foundation.cards.CardModel> viewModelCardItemsFieldGet = null;
        int viewModelCollectionTitleVisibilityViewGONEViewVISIBLE = 0;
        int viewModelButtonTitleFieldGetViewGONEViewVISIBLE = 0;

        // 0x7f covers every bit that can be set from outside. With none set there is nothing to
        // read, and every write below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The card type and click listener are not observable, so they are re-read only when
            // the model is replaced or everything is invalidated. For example, a
            // useCarouselHeaderText of true gives VISIBLE for both titles, while false or a null
            // card type gives GONE.
            if ((dirtyFlags & 0x60L) != 0) {
                // One OnClickListenerImpl is kept for the binding's lifetime and repointed at the
                // current model, so a new model does not allocate a new listener.
                if (viewModel != null) {
                    // read viewModel.onCardTapped(android.view.View)
                    viewModelOnCardTappedAndroidViewViewOnClickListener = (((mViewModelOnCardTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCardTappedAndroidViewViewOnClickListener).setValue(viewModel));
                }


                // read viewModel.cardType
                viewModelCardType = (viewModel != null) ? viewModel.getCardType() : null;


                // read viewModel.cardType.useCarouselHeaderText
                viewModelCardTypeUseCarouselHeaderText = (viewModelCardType != null) ? viewModelCardType.getUseCarouselHeaderText() : false;
                // The 0x400 and 0x200 bits only mark the branch taken in the local copy.
                // mDirtyFlags itself is not touched.
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelCardTypeUseCarouselHeaderText) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.cardType.useCarouselHeaderText ? View.VISIBLE : View.GONE
                viewModelCollectionTitleVisibilityViewGONEViewVISIBLE = ((viewModelCardTypeUseCarouselHeaderText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Field 0 is registered under slot 0 before its value is read, so later set calls come
            // back as localFieldId 0. With a null model, null is registered and the value stays
            // false, which hides the inner layout.
            if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visibilityField
                    viewModelVisibilityField = viewModel.getVisibilityField();
                }
                updateRegistration(0, viewModelVisibilityField);


                if (viewModelVisibilityField != null) {
                    // read viewModel.visibilityField.get()
                    viewModelVisibilityFieldGet = viewModelVisibilityField.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelVisibilityFieldGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.visibilityField.get() ? View.VISIBLE : View.GONE
                viewModelVisibilityFieldInt = (((viewModelVisibilityFieldGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            }
            // Field 1 supplies the text of collectionTitle.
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
            }
            // Example: a null button title hides seeAll. Any non-null string, even an empty one,
            // shows seeAll with that text.
            if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonTitleField
                    viewModelButtonTitleField = viewModel.getButtonTitleField();
                }
                updateRegistration(2, viewModelButtonTitleField);


                if (viewModelButtonTitleField != null) {
                    // read viewModel.buttonTitleField.get()
                    viewModelButtonTitleFieldGet = viewModelButtonTitleField.get();
                }


                // read (viewModel.buttonTitleField.get()) == null ? View.GONE : View.VISIBLE
                viewModelButtonTitleFieldGetViewGONEViewVISIBLE = ((((viewModelButtonTitleFieldGet) == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
                if((dirtyFlags & 0x64L) != 0) {
                    if(((viewModelButtonTitleFieldGetViewGONEViewVISIBLE) == (android.view.View.GONE))) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // Field 3 supplies the list handed to CardAdapterKt.setCarouselItems. A null model or
            // a null list passes null through.
            if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cardItemsField
                    viewModelCardItemsField = viewModel.getCardItemsField();
                }
                updateRegistration(3, viewModelCardItemsField);


                if (viewModelCardItemsField != null) {
                    // read viewModel.cardItemsField.get()
                    viewModelCardItemsFieldGet = viewModelCardItemsField.get();
                }
            }
            // Field 4 is the header text, which goes to carouselTitle rather than collectionTitle.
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
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // Also runs on bit 0x8 alone, so a new list set on the observable reaches the carousel
            // without replacing the model.
            CardAdapterKt.setCarouselItems(this.carousel, viewModelCardItemsFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselTitle, viewModelHeaderFieldGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Both titles share the one visibility derived from the card type.
            this.carouselTitle.setVisibility(viewModelCollectionTitleVisibilityViewGONEViewVISIBLE);
            this.collectionTitle.setVisibility(viewModelCollectionTitleVisibilityViewGONEViewVISIBLE);
            // Null when the model is null, which replaces any earlier listener with none.
            this.seeAll.setOnClickListener(viewModelOnCardTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionTitle, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Only the inner ConstraintLayout is hidden. The root CardView's visibility is never
            // changed here.
            this.mboundView1.setVisibility(viewModelVisibilityFieldInt);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seeAll, viewModelButtonTitleFieldGet);
            // The text and the visibility both follow the same button-title value, so they always
            // agree.
            this.seeAll.setVisibility(viewModelButtonTitleFieldGetViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that taps are forwarded to. It is repointed each time the model is re-read.
         */
        private com.belvarex.foundation.cards.CardModel value;
        /**
         * Returns null for a null model, so the caller installs no listener. Otherwise it returns
         * this same instance.
         */
        public OnClickListenerImpl setValue(com.belvarex.foundation.cards.CardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCardTapped(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
