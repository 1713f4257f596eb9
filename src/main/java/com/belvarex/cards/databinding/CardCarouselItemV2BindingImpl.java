/*
 * Binds a carousel card model to a card layout by keeping a bit set of dirty flags. setViewModel
 * and the seven field-change handlers only set bits and ask for a rebind. executeBindings then
 * takes and clears the bits under the object lock, recomputes only the values whose bits are set,
 * and pushes them into the views. While reading each observable field it registers a listener on
 * it, so later set() calls on that field come back through onFieldChange. The model's card type
 * drives the points coin, the caption decides the title's line count and the description's margin,
 * and the logo string decides whether the logo view shows.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.cards.BR;
import com.belvarex.cards.R;

public class CardCarouselItemV2BindingImpl extends CardCarouselItemV2Binding  {

    /**
     * No included layouts, so mapBindings gets null for the includes argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression; mapBindings stores each one at the
     * index given here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The guideline goes into slot 9 of the bindings array, which is why the private
        // constructor casts bindings[9] to Guideline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_guideline, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Root child whose background gets the same card color as the CardView in executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * ImageView whose visibility follows isVideoField: VISIBLE when true, GONE when false or null.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;

    /**
     * Collects the views into a ten-slot array, indices 0 through 9, that the private constructor
     * then reads by index.
     */
    public CardCarouselItemV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 7 as the local field count, one for each observable field that executeBindings
     * registers under ids 0 to 6. The bound views are cast out of the array by slot, so the slot
     * numbers must agree with the layout mapping.
     */
    private CardCarouselItemV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.belvarex.foundation.ui.view.PointsCoin) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is reset to null once the view has been taken from the array; the
        // root tag is then set separately.
        this.caption.setTag(null);
        this.description.setTag(null);
        this.imageView.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.pointsCoin.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs last so the first pass binds every view even before a model is set. With a null
        // model, texts are null, colors fall back to the model value 0 path, and the points coin
        // is hidden.
        invalidateAll();
    }

    /**
     * Writes only flag 8 (0x100), replacing any pending bits. Every block mask in executeBindings
     * includes 0x100, so a full recompute follows. For example, 0x100 & 0x181 is 0x100, which is
     * non-zero, so the title block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set; the bits are cleared only at the start of
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and leaves the current model
     * untouched; a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.cards.CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 7 (0x80), which appears in every block mask (0x181, 0x180, 0x182 and so on).
     * Replacing the model therefore recomputes every value and moves each field listener onto the
     * new model's observables. The field itself is written outside the lock.
     */
    public void setViewModel(@Nullable com.belvarex.cards.CardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Property observers are told about the new model before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings passed to updateRegistration, and id n marks bit
     * 1<<n. For example, id 3 (programPlanField) marks 0x8. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCaptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescriptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProgramPlanField((androidx.databinding.ObservableField<com.belvarex.foundation.auth.user.model.ProgramPlan>) object, fieldId);
            case 4 :
                return onChangeViewModelIsVideoField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelImageUrlField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelImageResField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts, which is the id ObservableField.set notifies with. A change reported
     * under any other property id returns false and marks nothing.
     */
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the caption block (mask 0x182): caption text and visibility, the
     * description's bottom margin and the title's max lines.
     */
    private boolean onChangeViewModelCaptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelCaptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only refreshes the description text (mask 0x184).
     */
    private boolean onChangeViewModelDescriptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads the program plan and passes it to the points coin adapter (mask 0x188).
     */
    private boolean onChangeViewModelProgramPlanField(androidx.databinding.ObservableField<com.belvarex.foundation.auth.user.model.ProgramPlan> ViewModelProgramPlanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 recomputes the video overlay visibility (mask 0x190).
     */
    private boolean onChangeViewModelIsVideoField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsVideoField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reloads the image from its URL (mask 0x1a0).
     */
    private boolean onChangeViewModelImageUrlField(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrlField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reapplies the image resource id (mask 0x1c0).
     */
    private boolean onChangeViewModelImageResField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelImageResField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change signalled during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults when their block is skipped. The apply blocks below use the
        // same masks, so a view is only written when its value was computed. The exception is
        // hidePointsCoin, which starts as true.
        java.lang.String viewModelTitleFieldGet = null;
        com.belvarex.cards.CardModel viewModel = mViewModel;
        java.lang.String viewModelImageUrlFieldGet = null;
        java.lang.String viewModelCaptionFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsVideoField = null;
        java.lang.Integer viewModelImageResFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionField = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelImageResField = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        int viewModelIsVideoViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.belvarex.foundation.auth.user.model.ProgramPlan> viewModelProgramPlanField = null;
        com.belvarex.foundation.auth.user.model.ProgramPlan viewModelProgramPlanFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCaptionField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrlField = null;
        java.lang.String viewModelDescriptionFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelImageResField = null;
        android.view.View.OnClickListener viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        java.lang.Boolean viewModelIsVideoFieldGet = null;
        boolean viewModelIsVideoFieldGetBooleanValue = false;
        com.belvarex.cards.CardModel.CardType viewModelGetCardType = null;
        java.lang.String viewModelGetLogoGetRootGetContext = null;
        java.lang.Float viewModelCardTypeGetVegetableServings = null;
        boolean viewModelCardTypeGetPointsCoinValueNull = false;
        boolean viewModelCardTypeGetShouldHidePointsCoin = false;
        boolean hidePointsCoin = true;
        java.lang.String pointsCoinText = null;
        int pointsCoinVisibility = 0;
        int logoUrlIsEmptyViewGONEViewVISIBLE = 0;
        int mboundView0BackgroundColor = 0;
        int mboundView2BackgroundColor = 0;
        int descriptionTextColor = 0;
        int captionTextColor = 0;
        int titleTextColor = 0;
        int viewModelCaptionFieldGetNullViewGONEViewVISIBLE = 0;
        int viewModelCaptionFieldGetNull32 = 0;
        float descriptionMarginBottom = 0f;

        // 0x1ff covers flags 0 through 8; the bits above 0x100 are only set locally inside this
        // method.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 covers the title field, a model change and invalidateAll.
            if ((dirtyFlags & 0x181L) != 0) {

                    // read viewModel != null ? viewModel.getTitleField() : null
                    viewModelTitleField = ((viewModel != null) ? viewModel.getTitleField() : null);
                    // Registering under id 0 moves the listener onto this observable, or drops it
                    // when null, so later set() calls reach onChangeViewModelTitleField.
                    updateRegistration(0, viewModelTitleField);
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = ((viewModelTitleField != null) ? viewModelTitleField.get() : null);
            }
            // Runs only on a model change or invalidateAll. The colors, card type and logo come
            // from plain getters with no registration, so later changes to them reach the views
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x180L) != 0) {

                    // read viewModel != null ? viewModel.onCardTapped(view) : null
                    viewModelOnCardTappedAndroidViewViewOnClickListener = ((viewModel != null) ? (((mViewModelOnCardTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCardTappedAndroidViewViewOnClickListener).setValue(viewModel)) : null);
                    // read viewModel.getCardBackgroundColor()
                    int viewModelGetCardBackgroundColor = 0;
                    // read viewModel.getTextColor()
                    int viewModelGetTextColor = 0;

                    // With a null model the two color values stay 0, and the card type and logo
                    // stay null.
                    if (viewModel != null) {
                        // read viewModel.getCardBackgroundColor()
                        viewModelGetCardBackgroundColor = viewModel.getCardBackgroundColor();
                        // read viewModel.getTextColor()
                        viewModelGetTextColor = viewModel.getTextColor();
                        // read viewModel.getCardType()
                        viewModelGetCardType = viewModel.getCardType();
                        // read viewModel.getLogo(getRoot().getContext())
                        viewModelGetLogoGetRootGetContext = viewModel.getLogo(getRoot().getContext());
                    }

                    // Each color call gets the model's color value (0 when there is no model) plus
                    // a fallback color read from resources through the target view. Both
                    // backgrounds use the same fallback resource.
                    mboundView0BackgroundColor = com.belvarex.foundation_util.ContextExtensionsKt.getColor(getRoot().getContext(), viewModelGetCardBackgroundColor, androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, R.color.carousel_item_background));
                    mboundView2BackgroundColor = com.belvarex.foundation_util.ContextExtensionsKt.getColor(getRoot().getContext(), viewModelGetCardBackgroundColor, androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, R.color.carousel_item_background));
                    descriptionTextColor = com.belvarex.foundation_util.ContextExtensionsKt.getColor(getRoot().getContext(), viewModelGetTextColor, androidx.databinding.ViewDataBinding.getColorFromResource(description, R.color.textColorPrimary));
                    captionTextColor = com.belvarex.foundation_util.ContextExtensionsKt.getColor(getRoot().getContext(), viewModelGetTextColor, androidx.databinding.ViewDataBinding.getColorFromResource(caption, R.color.ww540));
                    titleTextColor = com.belvarex.foundation_util.ContextExtensionsKt.getColor(getRoot().getContext(), viewModelGetTextColor, androidx.databinding.ViewDataBinding.getColorFromResource(title, R.color.ww000));

                    // read viewModelCardType.getPointsCoinValue()
                    java.lang.Integer viewModelCardTypegetPointsCoinValue = null;

                    // A null card type leaves vegetable servings and the coin value null, which
                    // later hides the coin.
                    if (viewModelGetCardType != null) {
                        // read viewModelCardType.getVegetableServings()
                        viewModelCardTypeGetVegetableServings = viewModelGetCardType.getVegetableServings();
                        // read viewModelCardType.getPointsCoinValue()
                        viewModelCardTypegetPointsCoinValue = viewModelGetCardType.getPointsCoinValue();
                    }

                    // read logoUrl.isEmpty()
                    boolean logoUrlIsEmpty = false;
                    // A null logo leaves logoUrlIsEmpty false, so the logo view stays VISIBLE;
                    // only a non-null string whose isEmpty() is true hides it.
                    if (viewModelGetLogoGetRootGetContext != null) {
                        logoUrlIsEmpty = viewModelGetLogoGetRootGetContext.isEmpty();
                    }
                    if((dirtyFlags & 0x180L) != 0) {
                        if(logoUrlIsEmpty) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardType.getPointsCoinValue())
                    int viewModelCardTypeGetPointsCoinValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTypegetPointsCoinValue);
                    // read viewModelCardType.getPointsCoinValue() == null
                    viewModelCardTypeGetPointsCoinValueNull = (viewModelCardTypegetPointsCoinValue == null);
                    // read logoUrl.isEmpty() ? View.GONE : View.VISIBLE
                    logoUrlIsEmptyViewGONEViewVISIBLE = (logoUrlIsEmpty) ? (0x8) : (0x0);

                    // Bit 0x400 records a null coin value and 0x200 a non-null one. 0x200 gates
                    // the getShouldHidePointsCoin read below, so that getter is only called when a
                    // value exists. The text is built even for null: safeUnbox gives 0, so the
                    // text becomes "0" while the coin is hidden. A value of 25 gives "25".
                    if ((dirtyFlags & 0x180L) != 0) {
                        if(viewModelCardTypeGetPointsCoinValueNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardType.getPointsCoinValue()))
                    pointsCoinText = java.lang.String.valueOf(viewModelCardTypeGetPointsCoinValueInt);
            }
            // Mask 0x182 covers the caption field, a model change and invalidateAll.
            if ((dirtyFlags & 0x182L) != 0) {

                    // read viewModel != null ? viewModel.getCaptionField() : null
                    viewModelCaptionField = ((viewModel != null) ? viewModel.getCaptionField() : null);
                    // Registered under id 1, which onFieldChange routes to
                    // onChangeViewModelCaptionField.
                    updateRegistration(1, viewModelCaptionField);
                    // read viewModel.captionField.get()
                    viewModelCaptionFieldGet = ((viewModelCaptionField != null) ? viewModelCaptionField.get() : null);

                    // read viewModel.captionField.get() == null
                    boolean viewModelCaptionFieldGetNull = (viewModelCaptionFieldGet == null);

                    // A null caption gives GONE, a bottom margin from the dimension resource for
                    // the description, and 3 title lines. Any non-null caption, empty included,
                    // gives VISIBLE, margin 0 and 2 title lines.
                    if ((dirtyFlags & 0x182L) != 0) {
                        if(viewModelCaptionFieldGetNull) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // read viewModelCaptionField.get() == null ? 3 : 2
                    viewModelCaptionFieldGetNull32 = (viewModelCaptionFieldGetNull) ? (3) : (2);
                    // read viewModelCaptionField.get() == null ? @dimen/card_carousel_bottom_margin_v2 : 0f
                    descriptionMarginBottom = (viewModelCaptionFieldGetNull) ? (description.getResources().getDimension(R.dimen.card_carousel_bottom_margin_v2)) : (0f);
                    // read viewModelCaptionField.get() == null ? View.GONE : View.VISIBLE
                    viewModelCaptionFieldGetNullViewGONEViewVISIBLE = (viewModelCaptionFieldGetNull) ? (0x8) : (0x0);
            }
            // Registered under id 2. The description text is then read, and is null when there is
            // no model.
            if ((dirtyFlags & 0x184L) != 0) {

                    // read viewModel != null ? viewModel.getDescriptionField() : null
                    viewModelDescriptionField = ((viewModel != null) ? viewModel.getDescriptionField() : null);
                    updateRegistration(2, viewModelDescriptionField);
                    // read viewModel.descriptionField.get()
                    viewModelDescriptionFieldGet = ((viewModelDescriptionField != null) ? viewModelDescriptionField.get() : null);
            }
            // Registered under id 3. The plan read here is applied to the points coin near the end
            // of the method.
            if ((dirtyFlags & 0x188L) != 0) {

                    // read viewModel != null ? viewModel.getProgramPlanField() : null
                    viewModelProgramPlanField = ((viewModel != null) ? viewModel.getProgramPlanField() : null);
                    updateRegistration(3, viewModelProgramPlanField);
                    // read viewModel.programPlanField.get()
                    viewModelProgramPlanFieldGet = ((viewModelProgramPlanField != null) ? viewModelProgramPlanField.get() : null);
            }
            // Registered under id 4. A null Boolean unboxes to false, so the video overlay goes
            // GONE (0x8).
            if ((dirtyFlags & 0x190L) != 0) {

                    // read viewModel != null ? viewModel.isVideoField() : null
                    viewModelIsVideoField = ((viewModel != null) ? viewModel.isVideoField() : null);
                    updateRegistration(4, viewModelIsVideoField);
                    // read viewModel.isVideoField.get()
                    viewModelIsVideoFieldGet = ((viewModelIsVideoField != null) ? viewModelIsVideoField.get() : null);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVideoField.get())
                    viewModelIsVideoFieldGetBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVideoFieldGet);
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewModelIsVideoFieldGetBooleanValue) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVideoField.get()) ? View.VISIBLE : View.GONE
                    viewModelIsVideoViewVISIBLEViewGONE = (viewModelIsVideoFieldGetBooleanValue) ? (0x0) : (0x8);
            }
            // Registered under id 5. A null URL is still passed to the image adapter.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read viewModel != null ? viewModel.getImageUrlField() : null
                    viewModelImageUrlField = ((viewModel != null) ? viewModel.getImageUrlField() : null);
                    updateRegistration(5, viewModelImageUrlField);
                    // read viewModel.imageUrlField.get()
                    viewModelImageUrlFieldGet = ((viewModelImageUrlField != null) ? viewModelImageUrlField.get() : null);
            }
            // Registered under id 6. A null Integer unboxes to 0, and that 0 is what
            // setImageResource receives.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // read viewModel != null ? viewModel.getImageResField() : null
                    viewModelImageResField = ((viewModel != null) ? viewModel.getImageResField() : null);
                    updateRegistration(6, viewModelImageResField);
                    // read viewModel.imageResField.get()
                    viewModelImageResFieldGet = ((viewModelImageResField != null) ? viewModelImageResField.get() : null);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.imageResField.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelImageResField = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageResFieldGet);
            }
        }
        // 0x200 is set only in this pass, when the model changed or was invalidated and the coin
        // value is non-null. Otherwise shouldHide stays false, but the null branch below hides the
        // coin anyway.
        if ((dirtyFlags & 0x200L) != 0) {

                // read viewModelCardType.getShouldHidePointsCoin()
                if (viewModelGetCardType != null) {
                    viewModelCardTypeGetShouldHidePointsCoin = viewModelGetCardType.getShouldHidePointsCoin();
                }
        }
        // A null coin value always hides the coin; otherwise the card type decides. For example,
        // value 40 with shouldHide false gives VISIBLE (0x0), and value null gives GONE (0x8). A
        // null model leaves the card type null, so the coin is hidden.
        if ((dirtyFlags & 0x180L) != 0) {

                // read viewModelCardType.getPointsCoinValue() == null ? true : viewModelCardType.getShouldHidePointsCoin()
                hidePointsCoin = ((viewModelCardTypeGetPointsCoinValueNull) ? (true) : (viewModelCardTypeGetShouldHidePointsCoin));
                if ((dirtyFlags & 0x180L) != 0) {
                    if(hidePointsCoin) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read hidePointsCoin ? View.GONE : View.VISIBLE
                pointsCoinVisibility = (hidePointsCoin) ? (0x8) : (0x0);
        }
        // Applies the caption-dependent values together, so the title's line count and the
        // description's margin always match the caption's visibility.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, viewModelCaptionFieldGet);
            this.caption.setVisibility(viewModelCaptionFieldGetNullViewGONEViewVISIBLE);
            // getDimension returns the dimension in pixels as a float, which the margin adapter
            // receives as is.
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setMarginBottom(this.description, descriptionMarginBottom);
            this.title.setMaxLines(viewModelCaptionFieldGetNull32);
        }
        // Model-level values are applied together. The click listener is set on every such pass,
        // and a null model passes null, which removes the listener.
        if ((dirtyFlags & 0x180L) != 0) {

            this.caption.setTextColor(captionTextColor);
            this.description.setTextColor(descriptionTextColor);
            // Visibility is set before the URL adapter loads the logo string, which may be null.
            this.logo.setVisibility(logoUrlIsEmptyViewGONEViewVISIBLE);
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setImageUrl(this.logo, viewModelGetLogoGetRootGetContext, false, null, null, null, false);
            this.mboundView0.setOnClickListener(viewModelOnCardTappedAndroidViewViewOnClickListener);
            this.mboundView0.setCardBackgroundColor(mboundView0BackgroundColor);
            // The FrameLayout's background color is wrapped in a ColorDrawable before it is set as
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView2BackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsCoin, pointsCoinText);
            this.pointsCoin.setVisibility(pointsCoinVisibility);
            // Servings may be null when the model has no card type.
            this.pointsCoin.setVegetableServings(viewModelCardTypeGetVegetableServings);
            this.title.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionFieldGet);
        }
        // Runs before the URL block. When both bits are set in one pass, as on a model change, the
        // URL adapter is called last on the same ImageView.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.imageView.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelImageResField);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The same default drawable is passed in two argument positions; each getDrawable call
            // loads its own instance from AppCompatResources.
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setImageUrl(this.imageView, viewModelImageUrlFieldGet, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.card_default), null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.card_default), false);
        }
        // Only the visibility of the video overlay changes; its image comes from the layout.
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView3.setVisibility(viewModelIsVideoViewVISIBLEViewGONE);
        }
        // Runs after the coin's text and visibility when both are dirty, and receives null when
        // there is no model or no plan.
        if ((dirtyFlags & 0x188L) != 0) {

            com.belvarex.cards.CardModelKt.setPointsCoinPointsProgram(this.pointsCoin, viewModelProgramPlanFieldGet);
        }
        // Title text is set separately from its color and max lines, which come from the model and
        // caption blocks above.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One listener instance is reused across passes and pointed at the current model by
         * setValue. setValue returns null for a null model, so setOnClickListener receives null
         * instead of a listener. onClick forwards the clicked view to the model's onCardTapped.
         */
        private com.belvarex.cards.CardModel value;
        public OnClickListenerImpl setValue(com.belvarex.cards.CardModel value) {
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
    /* flag mapping
        flag 0 (0x1L): viewModel.titleField
        flag 1 (0x2L): viewModel.captionField
        flag 2 (0x4L): viewModel.descriptionField
        flag 3 (0x8L): viewModel.programPlanField
        flag 4 (0x10L): viewModel.isVideoField
        flag 5 (0x20L): viewModel.imageUrlField
        flag 6 (0x40L): viewModel.imageResField
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.getCardType().getPointsCoinValue() == null ? true : viewModel.getCardType().getShouldHidePointsCoin()
        flag 10 (0x400L): viewModel.getCardType().getPointsCoinValue() == null ? true : viewModel.getCardType().getShouldHidePointsCoin()
        flag 11 (0x800L): viewModel.captionField.get() == null ? @dimen/card_carousel_bottom_margin_v2 : 0f
        flag 12 (0x1000L): viewModel.captionField.get() == null ? @dimen/card_carousel_bottom_margin_v2 : 0f
        flag 13 (0x2000L): hidePointsCoin ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): hidePointsCoin ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): viewModel.captionField.get() == null ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): viewModel.captionField.get() == null ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): viewModel.captionField.get() == null ? 3 : 2
        flag 18 (0x40000L): viewModel.captionField.get() == null ? 3 : 2
        flag 19 (0x80000L): logoUrl.isEmpty() ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): logoUrl.isEmpty() ? View.GONE : View.VISIBLE
        flag 21 (0x200000L):  viewModel.isVideoField.get() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L):  viewModel.isVideoField.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
