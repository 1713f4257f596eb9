/*
 * Binds one carousel card to a CardModel using dirty bits. Bits 0x1 to 0x10 stand for local fields
 * 0 to 4 (caption, image URL, title, description, image resource), 0x20 for a replaced model and
 * 0x40 for a full invalidation. Setters and field callbacks only set bits and request a rebind.
 * executeBindings later reads and clears the bits, refreshes and re-registers the observables
 * behind them, derives visibility, line count and margin, and writes the views. Whether a caption
 * is present drives the caption, title and description layout together, while the points coin and
 * tap handling come from the model and its card type.
 */
package com.belvarex.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.BR;
import com.belvarex.foundation.R;

public class CardCarouselItemBindingImpl extends CardCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so every slot comes from a
        // tagged view.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;

    public CardCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, with one slot for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable local fields, with ids 0 to 4. The casts map slot 1 to the image, 2 to the
        // points coin, 3 to the title, 4 to the description and 5 to the caption. Slot 0 is the
        // root CardView.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.belvarex.foundation.ui.view.PointsCoin) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were only needed by mapBindings to locate the views, so they are cleared.
        this.caption.setTag(null);
        this.description.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.pointsCoin.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, and this call replaces it with 0x40 and schedules
        // the first full bind.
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

    /**
     * 0x20 is in every mask of executeBindings, so replacing the model refreshes every view. This
     * includes the points coin and click listener, which are read only on that path.
     */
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
                return onChangeViewModelCaptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImageUrlField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescriptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelImageResField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelCaptionField, int fieldId) {
        // Only BR._all, which ObservableField sends on set, counts as a change. Other property ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrlField(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrlField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageResField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelImageResField, int fieldId) {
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
        // Snapshot and clear under the lock, so a change that arrives during the pass sets a new
        // bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCaptionFieldGet = null;
        com.belvarex.foundation.cards.CardModel.CardType viewModelCardType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCaptionField = null;
        java.lang.String viewModelPointsFieldGetViewGONEViewVISIBLEViewStringFormat = null;
        int viewModelCaptionFieldGetViewHIDEViewVISIBLE = 0;
        java.lang.String viewModelTitleFieldGet = null;
        int viewModelImageResFieldGetSafeUnbox = 0;
        java.lang.Integer viewModelPointsFieldGet = null;
        java.lang.Integer viewModelImageResFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelImageResField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrlField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionField = null;
        com.belvarex.foundation.cards.CardModel viewModel = mViewModel;
        java.lang.String viewModelDescriptionFieldGet = null;
        java.lang.String viewModelImageUrlFieldGet = null;
        com.belvarex.foundation.databinding.CardCarouselItemBindingImpl.OnClickListenerImpl viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        boolean viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout = false;
        int pointsCoinVisibility = 0;
        int viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout3 = 0;
        float viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayoutDescriptionGetResourcesGetDimensionCardCarouselBottomMargin0 = 0;
        java.lang.Integer viewModelCardCardTypePointsCoinValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // The card type, points value and listener are read only here. A change inside the
            // current model's card type therefore shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onCardTapped(android.view.View)
                    viewModelOnCardTappedAndroidViewViewOnClickListener = (((mViewModelOnCardTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCardTappedAndroidViewViewOnClickListener).setValue(viewModel));
                }


                // read viewModel.cardType
                viewModelCardType = (viewModel != null) ? viewModel.getCardType() : null;


                // read viewModel.cardType.pointsCoinValue
                viewModelCardCardTypePointsCoinValue = (viewModelCardType != null) ? viewModelCardType.getPointsCoinValue() : null;


                // Example: a pointsCoinValue of 150 gives the text "150" and VISIBLE. A null value
                // gives GONE, and the text becomes "0", because safeUnbox turns null into 0.
                viewModelPointsFieldGet = viewModelCardCardTypePointsCoinValue;


                // read viewModel.cardType.pointsCoinValue == null
                boolean viewModelPointsFieldGetViewGONEViewVISIBLEViewModelCardCardTypePointsCoinValueIsNull = (viewModelPointsFieldGet)  == null;
                // The 0x200 and 0x400 bits only mark the branch taken in the local copy.
                // mDirtyFlags is not changed.
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelPointsFieldGetViewGONEViewVISIBLEViewModelCardCardTypePointsCoinValueIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.cardType.pointsCoinValue == null ? View.GONE : View.VISIBLE
                pointsCoinVisibility = (((viewModelPointsFieldGetViewGONEViewVISIBLEViewModelCardCardTypePointsCoinValueIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));


                // read String.valueOf(safeUnbox(viewModel.cardType.pointsCoinValue))
                viewModelPointsFieldGetViewGONEViewVISIBLEViewStringFormat = String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelPointsFieldGet));
            }
            // Field 0 (caption) is registered under slot 0 before its value is read. Its null
            // check then sets the caption's visibility, the title's line limit and the
            // description's margin at once.
            if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.captionField
                    viewModelCaptionField = viewModel.getCaptionField();
                }
                updateRegistration(0, viewModelCaptionField);


                if (viewModelCaptionField != null) {
                    // read viewModel.captionField.get()
                    viewModelCaptionFieldGet = viewModelCaptionField.get();
                }


                // read (viewModel.captionField.get()) == null
                viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout = ((viewModelCaptionFieldGet) == null);
                // Example: a null caption gives caption GONE, a title of up to 3 lines and a
                // description bottom margin of card_carousel_bottom_margin. A non-null caption,
                // even an empty one, gives VISIBLE, 2 lines and a margin of 0.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read (viewModel.captionField.get()) == null ? View.GONE : View.VISIBLE
                viewModelCaptionFieldGetViewHIDEViewVISIBLE = (((viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));


                if(viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout) {


                        // read (viewModel.captionField.get()) == null ? 3 : 2
                        viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout3 = 3;
                }
                else {


                        // read (viewModel.captionField.get()) == null ? 3 : 2
                        viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout3 = 2;
                }


                // getDimension returns the dimension already converted to pixels as a float, read
                // through the description view's resources.
                if(viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout) {


                        // read (viewModel.captionField.get()) == null ? (description.getResources().getDimension(R.dimen.card_carousel_bottom_margin)) : 0
                        viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayoutDescriptionGetResourcesGetDimensionCardCarouselBottomMargin0 = (description.getResources().getDimension(R.dimen.card_carousel_bottom_margin));
                }
                else {


                        // read (viewModel.captionField.get()) == null ? (description.getResources().getDimension(R.dimen.card_carousel_bottom_margin)) : 0
                        viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayoutDescriptionGetResourcesGetDimensionCardCarouselBottomMargin0 = 0;
                }
            }
            // Field 1, the image URL, is registered under slot 1.
            if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageUrlField
                    viewModelImageUrlField = viewModel.getImageUrlField();
                }
                updateRegistration(1, viewModelImageUrlField);


                if (viewModelImageUrlField != null) {
                    // read viewModel.imageUrlField.get()
                    viewModelImageUrlFieldGet = viewModelImageUrlField.get();
                }
            }
            // Field 2, the title text, is registered under slot 2.
            if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.getTitleField();
                }
                updateRegistration(2, viewModelTitleField);


                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
            }
            // Field 3, the description text, is registered under slot 3.
            if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.descriptionField
                    viewModelDescriptionField = viewModel.getDescriptionField();
                }
                updateRegistration(3, viewModelDescriptionField);


                if (viewModelDescriptionField != null) {
                    // read viewModel.descriptionField.get()
                    viewModelDescriptionFieldGet = viewModelDescriptionField.get();
                }
            }
            // Field 4 is the image resource. A null model, a null field or a null value all become
            // 0 through safeUnbox.
            if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageResField
                    viewModelImageResField = viewModel.getImageResField();
                }
                updateRegistration(4, viewModelImageResField);


                if (viewModelImageResField != null) {
                    // read viewModel.imageResField.get()
                    viewModelImageResFieldGet = viewModelImageResField.get();
                }


                // read safeUnbox(viewModel.imageResField.get())
                viewModelImageResFieldGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageResFieldGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // All four writes depend only on the caption null check. They run together under 0x61,
            // so the caption, title and description layout stay consistent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, viewModelCaptionFieldGet);
            this.caption.setVisibility(viewModelCaptionFieldGetViewHIDEViewVISIBLE);
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setMarginBottom(this.description, viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayoutDescriptionGetResourcesGetDimensionCardCarouselBottomMargin0);
            this.title.setMaxLines(viewModelCaptionFieldGetViewHIDEViewVISIBLEViewModelTitleFieldGetUseNoCaptionLayout3);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Runs before the URL call below whenever both are dirty, as on a full rebind, so
            // setImageUrl acts last on the same ImageView.
            this.imageView.setImageResource(viewModelImageResFieldGetSafeUnbox);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs only when the URL field or the model changes. The card_default drawable is
            // fetched twice per call and passed in both drawable positions.
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setImageUrl(this.imageView, viewModelImageUrlFieldGet, false, getDrawableFromResource(imageView, R.drawable.card_default), getDrawableFromResource(imageView, R.drawable.card_default));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The whole card root takes taps. The listener is null when the model is null, which
            // clears any earlier listener.
            this.mboundView0.setOnClickListener(viewModelOnCardTappedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsCoin, viewModelPointsFieldGetViewGONEViewVISIBLEViewStringFormat);
            this.pointsCoin.setVisibility(pointsCoinVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that taps go to. It is repointed each time the model is re-read.
         */
        private com.belvarex.foundation.cards.CardModel value;
        public OnClickListenerImpl setValue(com.belvarex.foundation.cards.CardModel value) {
            this.value = value;
            // A null model yields a null listener, so the card gets none. Otherwise the same
            // instance is returned.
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
