/*
 * Connects a TaskCardModel to the card layout's five views: the card container, title, close icon,
 * description and call-to-action button. Each observable on the model owns one dirty bit (0x1 to
 * 0x40), replacing the model sets 0x80, and invalidating everything sets 0x100. setViewModel and
 * onFieldChange only set bits and ask for a rebind. executeBindings later takes and clears the
 * bits, recomputes only the values whose mask matches, re-registers listeners on the current
 * observables, and then pushes the results into the views. The dirty field starts with every bit
 * set, so the first pass always binds everything.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.cards.BR;
import com.belvarex.cards.R;
import com.belvarex.foundation_util.ContextExtensionsKt;
import com.belvarex.foundation_util.StringUtil;

/**
 * Every view update is guarded by a mask that includes 0x80 and 0x100, so a new model or a full
 * invalidation refreshes all views. A single field change refreshes only the views that depend on
 * it.
 */
public class CardTaskBindingImpl extends CardTaskBinding  {

    /**
     * Null because the layout includes no other layouts; it is passed straight to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by ID alone; every bound view comes from the tagged
     * positions that mapBindings collects.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // variables
    private com.belvarex.cards.databinding.CardTaskBindingImpl.OnClickListenerImpl mViewModelOnCtaTappedAndroidViewViewOnClickListener;
    /**
     * Like the CTA listener above, this close listener is created on the first bind with a
     * non-null model and then pointed at each later model instead of being reallocated.
     */
    private com.belvarex.cards.databinding.CardTaskBindingImpl.OnClickListenerImpl1 mViewModelOnCloseTappedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree and fills a five-slot array with the tagged views, which
     * the private constructor then casts by position.
     */
    public CardTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots map to views by index: 0 is the card, 1 the title, 2 the close icon, 3 the
     * description and 4 the button. Swapping an index would cast the wrong view.
     */
    private CardTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 7 is the number of observable slots (0 to 6) that updateRegistration and
        // onFieldChange use. It must grow if the model gains another observed field.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings relied on, so later lookups on these views do
        // not find the binding markers.
        this.buttonTitle.setTag(null);
        this.cardPluginTaskView.setTag(null);
        this.close.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        this.setRootTag(root);
        // Forces an initial full bind. Without it the views keep their layout defaults until the
        // first setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x100 rather than OR-ing it in. Any pending field bits become redundant
                // because every mask checked in executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value, until executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout. Any other ID returns false so the
        // caller knows nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.cards.TaskCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvarex.cards.TaskCardModel ViewModel) {
        // The model is stored before its bit is set, so a rebind that sees 0x80 always reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 appears in every mask in executeBindings. A new model therefore recomputes
            // every value and re-registers all seven observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration or
        // updateLiveDataRegistration in executeBindings. The cast relies on each slot always
        // holding the type registered there, for example slot 5 is the LiveData. An unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxLinesDescription((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowCloseButtonField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDescriptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVisibilityField((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMaxLinesTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same pattern. A notification for the whole field (BR._all)
     * sets the field's bit and returns true, which lets the base class schedule a rebind. A
     * notification for any other property ID is ignored.
     */
    private boolean onChangeViewModelMaxLinesDescription(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaxLinesDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 drives only description.setMaxLines (mask 0x181).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 drives the title's text and visibility (mask 0x182).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 drives the button's text and visibility (mask 0x184).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCloseButtonField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowCloseButtonField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 drives the close icon's visibility (mask 0x188).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 drives the description's text and visibility (mask 0x190).
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityField(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 drives the whole card's visibility (mask 0x1a0).
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxLinesTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaxLinesTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 drives title.setMaxLines (mask 0x1c0).
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A notification that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a setViewModel call in the middle of a pass cannot mix two
        // models. That call's own bit triggers the next pass.
        com.belvarex.cards.TaskCardModel viewModel = mViewModel;
        // These defaults are what reach the views when the model or a field is null: null text, 0
        // for colors, ids and max lines, and false for the unboxed booleans.
        java.lang.Integer viewModelMaxLinesDescriptionGet = null;
        java.lang.String viewModelTitleFieldGet = null;
        int viewModelCardBackgroundColor = 0;
        int viewModelDescriptionColor = 0;
        int viewModelMaxLinesDescriptionGetUnbox = 0;
        int viewModelMaxLinesTitleGetUnbox = 0;
        int viewModelGetId = 0;
        int viewModelTitleColor = 0;
        android.view.View.OnClickListener viewModelOnCtaTappedAndroidViewView = null;
        java.lang.String viewModelButtonTitleFieldGet = null;
        java.lang.Boolean viewModelShowCloseButtonFieldGet = null;
        int cardBackgroundColor = 0;
        int descriptionTextColor = 0;
        int titleTextColor = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowCloseButtonField = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibilityField = null;
        android.view.View.OnClickListener viewModelOnCloseTappedAndroidViewView = null;
        float titleColorInt2Dimen = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaxLinesDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        java.lang.String viewModelDescriptionFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonTitleField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaxLinesTitle = null;
        com.belvarex.cards.CardModel.CardType viewModelCardType = null;
        boolean descriptionFieldFieldIsEmptyViewModelGetVisibilityFalse = false;
        boolean buttonTitleFieldFieldIsEmptyViewModelGetVisibilityFalse = false;
        int showCloseButtonFieldFieldIsEmptyViewModelGetVisibilityGone = 0;
        androidx.databinding.ObservableField<java.lang.String> descriptionField = null;
        boolean titleFieldFieldIsEmptyViewModelGetVisibilityFalse = false;
        int viewModelButtonTitleFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone = 0;
        boolean viewModelShowCloseButtonFieldGet1 = false;
        int titleFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone = 0;
        int descriptionFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone = 0;
        java.lang.Boolean viewModelVisibilityFieldGetValue = null;
        boolean viewModelVisibilityFieldGetValueUnbox = false;
        int viewModelVisibilityFieldGetValueViewModelGetVisibilityGone = 0;

        // 0x1ff covers bits 0 to 8, the only bits that callers ever set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Colors, ID, card type and listeners are plain getters, not observables. They are
            // only re-read when the model is replaced or everything is invalidated. Changing them
            // inside the same model object does not refresh the views.
            if ((dirtyFlags & 0x180L) != 0) {

                    // With a null model these locals stay 0 or null and go through the same
                    // resolution calls below.
                    if (viewModel != null) {
                        // read viewModel.getId()
                        viewModelGetId = viewModel.getId();
                        // read viewModel.cardBackgroundColor
                        viewModelCardBackgroundColor = viewModel.getCardBackgroundColor();
                        // read viewModel.descriptionColor
                        viewModelDescriptionColor = viewModel.getDescriptionColor();
                        // read viewModel::onCtaTapped
                        viewModelOnCtaTappedAndroidViewView = (((mViewModelOnCtaTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCtaTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCtaTappedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.titleColor
                        viewModelTitleColor = viewModel.getTitleColor();
                        // read viewModel::onCloseTapped
                        viewModelOnCloseTappedAndroidViewView = (((mViewModelOnCloseTappedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnCloseTappedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.cardType
                        viewModelCardType = viewModel.getCardType();
                    }

                    // resolve the colors, falling back to the card defaults
                    cardBackgroundColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelCardBackgroundColor, getColorFromResource(this.cardPluginTaskView, R.color.card_default_background));
                    descriptionTextColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelDescriptionColor, getColorFromResource(this.description, R.color.card_default_description_color));
                    titleTextColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelTitleColor, getColorFromResource(this.title, R.color.card_default_title_color));

                    // read viewModel.cardType.titleTextSize
                    int viewModelCardTypeTitleTextSize = viewModelCardType != null ? viewModelCardType.getTitleTextSize() : 0;
                    // When there is no card type, 0 is passed as the size together with the
                    // default title dimension.
                    titleColorInt2Dimen = ContextExtensionsKt.getDimension(getRoot().getContext(), viewModelCardTypeTitleTextSize, this.title.getResources().getDimension(R.dimen.card_default_title_text_size));
            }
            // For example, a change to maxLinesDescription sets 0x1; 0x1 & 0x181 is nonzero, so
            // only this block and the matching view update run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxLinesDescription
                        viewModelMaxLinesDescription = viewModel.getMaxLinesDescription();
                    }
                    // Slot 0 now watches the current model's observable, or nothing if it is null.
                    // This keeps listeners from piling up on an old model's fields. It runs before
                    // the read so later changes mark bit 0x1.
                    updateRegistration(0, viewModelMaxLinesDescription);


                    // A missing field or a null value both end up as 0 after safeUnbox, and 0 is
                    // then passed to setMaxLines.
                    if (viewModelMaxLinesDescription != null) {
                        // read viewModel.maxLinesDescription.get()
                        viewModelMaxLinesDescriptionGet = viewModelMaxLinesDescription.get();
                    }
                    // read safeUnbox(viewModel.maxLinesDescription.get())
                    viewModelMaxLinesDescriptionGetUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaxLinesDescriptionGet);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.getTitleField();
                    }
                    // Re-registers slot 1 on the current title observable, matching case 1 in
                    // onFieldChange.
                    updateRegistration(1, viewModelTitleField);


                    // A null field leaves the text null, so the empty check below treats it as
                    // empty and hides the title.
                    if (viewModelTitleField != null) {
                        // read viewModel.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }


                    // read StringUtil.isEmpty(viewModel.titleField.get())
                    titleFieldFieldIsEmptyViewModelGetVisibilityFalse = StringUtil.isEmpty(viewModelTitleFieldGet);
                // Records in the local copy which branch of the empty check was taken: 0x40000 for
                // an empty title, 0x20000 for a non-empty one, as the flag mapping lists.
                if((dirtyFlags & 0x182L) != 0) {
                    if(titleFieldFieldIsEmptyViewModelGetVisibilityFalse) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read (StringUtil.isEmpty(viewModel.titleField.get())) ? (8) : (0)
                    titleFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone = ((titleFieldFieldIsEmptyViewModelGetVisibilityFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The button text and its visibility are computed together, so the button is GONE
            // whenever its title is empty or missing.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonTitleField
                        viewModelButtonTitleField = viewModel.getButtonTitleField();
                    }
                    // Slot 2 tracks the current button-title observable, matching case 2 in
                    // onFieldChange.
                    updateRegistration(2, viewModelButtonTitleField);


                    if (viewModelButtonTitleField != null) {
                        // read viewModel.buttonTitleField.get()
                        viewModelButtonTitleFieldGet = viewModelButtonTitleField.get();
                    }


                    // read StringUtil.isEmpty(viewModel.buttonTitleField.get())
                    buttonTitleFieldFieldIsEmptyViewModelGetVisibilityFalse = StringUtil.isEmpty(viewModelButtonTitleFieldGet);
                // 0x1000 marks an empty button title and 0x800 a non-empty one.
                if((dirtyFlags & 0x184L) != 0) {
                    if(buttonTitleFieldFieldIsEmptyViewModelGetVisibilityFalse) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read (StringUtil.isEmpty(viewModel.buttonTitleField.get())) ? (8) : (0)
                    viewModelButtonTitleFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone = ((buttonTitleFieldFieldIsEmptyViewModelGetVisibilityFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The close icon is shown only for an explicit true. A null field or a null value both
            // unbox to false and give GONE.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCloseButtonField
                        viewModelShowCloseButtonField = viewModel.getShowCloseButtonField();
                    }
                    // Slot 3 tracks the current show-close observable, matching case 3 in
                    // onFieldChange.
                    updateRegistration(3, viewModelShowCloseButtonField);


                    if (viewModelShowCloseButtonField != null) {
                        // read viewModel.showCloseButtonField.get()
                        viewModelShowCloseButtonFieldGet = viewModelShowCloseButtonField.get();
                    }
                    // read safeUnbox(viewModel.showCloseButtonField.get())
                    viewModelShowCloseButtonFieldGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCloseButtonFieldGet);
                // 0x4000 marks true and 0x2000 false for the show-close value.
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelShowCloseButtonFieldGet1) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read (safeUnbox(viewModel.showCloseButtonField.get())) ? (0) : (8)
                    showCloseButtonFieldFieldIsEmptyViewModelGetVisibilityGone = ((viewModelShowCloseButtonFieldGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The description follows the same rule as the title: an empty or missing text hides
            // the view.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionField
                        descriptionField = viewModel.getDescriptionField();
                    }
                    // Slot 4 tracks the current description observable, matching case 4 in
                    // onFieldChange.
                    updateRegistration(4, descriptionField);


                    if (descriptionField != null) {
                        // read viewModel.descriptionField.get()
                        viewModelDescriptionFieldGet = descriptionField.get();
                    }


                    // read StringUtil.isEmpty(viewModel.descriptionField.get())
                    descriptionFieldFieldIsEmptyViewModelGetVisibilityFalse = StringUtil.isEmpty(viewModelDescriptionFieldGet);
                // 0x400 marks an empty description and 0x200 a non-empty one.
                if((dirtyFlags & 0x190L) != 0) {
                    if(descriptionFieldFieldIsEmptyViewModelGetVisibilityFalse) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (StringUtil.isEmpty(viewModel.descriptionField.get())) ? (8) : (0)
                    descriptionFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone = ((descriptionFieldFieldIsEmptyViewModelGetVisibilityFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The whole card depends on this LiveData. A null model, a null LiveData or an unset
            // value all unbox to false, which makes the card GONE.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityField
                        viewModelVisibilityField = viewModel.getVisibilityField();
                    }
                    // Slot 5 uses the LiveData registration instead of the observable one. The
                    // data binding library observes LiveData only while a lifecycle owner is set
                    // on the binding.
                    updateLiveDataRegistration(5, viewModelVisibilityField);


                    if (viewModelVisibilityField != null) {
                        // read viewModel.visibilityField.getValue()
                        viewModelVisibilityFieldGetValue = viewModelVisibilityField.getValue();
                    }
                    // read safeUnbox(viewModel.visibilityField.getValue())
                    viewModelVisibilityFieldGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityFieldGetValue);
                // 0x10000 marks visible and 0x8000 hidden.
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelVisibilityFieldGetValueUnbox) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read (safeUnbox(viewModel.visibilityField.getValue())) ? (0) : (8)
                    viewModelVisibilityFieldGetValueViewModelGetVisibilityGone = viewModelVisibilityFieldGetValueUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Unlike the description, safeUnbox here runs only when the observable exists. A
            // missing field still leaves the default 0, so the result is the same.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxLinesTitle
                        viewModelMaxLinesTitle = viewModel.getMaxLinesTitle();
                    }
                    // Slot 6 tracks the current maxLinesTitle observable, matching case 6 in
                    // onFieldChange.
                    updateRegistration(6, viewModelMaxLinesTitle);


                    if (viewModelMaxLinesTitle != null) {
                        // read viewModel.maxLinesTitle.get()
                        java.lang.Integer viewModelMaxLinesTitleGet = viewModelMaxLinesTitle.get();

                        // read safeUnbox(viewModel.maxLinesTitle.get())
                        viewModelMaxLinesTitleGetUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaxLinesTitleGet);
                    }
            }
        }

        // The apply phase uses the same masks as the compute phase, so a view is only touched when
        // its inputs were recomputed in this pass.
        if ((dirtyFlags & 0x180L) != 0) {

            // With a null model the listener is null, because setValue returns null, so the button
            // loses its click handler.
            this.buttonTitle.setOnClickListener(viewModelOnCtaTappedAndroidViewView);
            this.cardPluginTaskView.setCardBackgroundColor(cardBackgroundColor);
            // With a null model the ID passed here stays 0.
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setViewId(this.cardPluginTaskView, viewModelGetId);
            this.close.setOnClickListener(viewModelOnCloseTappedAndroidViewView);
            this.description.setTextColor(descriptionTextColor);
            this.title.setTextColor(titleTextColor);
            // The size was computed above from the card type, with the default title dimension
            // passed alongside it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, titleColorInt2Dimen);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTitle, viewModelButtonTitleFieldGet);
            // The text is set even when the view is hidden, so the view still holds the latest
            // value if it becomes visible again.
            this.buttonTitle.setVisibility(viewModelButtonTitleFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // This hides or shows the root card itself, which overrides the visibility of every
            // child set below.
            this.cardPluginTaskView.setVisibility(viewModelVisibilityFieldGetValueViewModelGetVisibilityGone);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.close.setVisibility(showCloseButtonFieldFieldIsEmptyViewModelGetVisibilityGone);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // A missing maxLinesDescription arrives here as 0.
            this.description.setMaxLines(viewModelMaxLinesDescriptionGetUnbox);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionFieldGet);
            // GONE when the description is empty, VISIBLE otherwise.
            this.description.setVisibility(descriptionFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // A missing maxLinesTitle arrives here as 0.
            this.title.setMaxLines(viewModelMaxLinesTitleGetUnbox);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
            // GONE when the title is empty, VISIBLE otherwise.
            this.title.setVisibility(titleFieldFieldIsEmptyViewModelGetVisibilityFalseViewModelGetVisibilityViewModelGetVisibilityGone);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on every bind that sees bit 0x80.
         */
        private com.belvarex.cards.TaskCardModel value;
        /**
         * Returns null for a null model, so the view receives no listener rather than one that
         * would dereference null on click. A non-null model returns this same instance, so a new
         * listener is not created on every rebind.
         */
        public OnClickListenerImpl setValue(com.belvarex.cards.TaskCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's CTA handler.
            this.value.onCtaTapped(view);
        }
    }
    /**
     * Same reuse and null rule as the CTA listener, but it routes clicks to the close handler.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belvarex.cards.TaskCardModel value;
        public OnClickListenerImpl1 setValue(com.belvarex.cards.TaskCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's close handler.
            this.value.onCloseTapped(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.maxLinesDescription
        flag 1 (0x2L): viewModel.titleField
        flag 2 (0x4L): viewModel.buttonTitleField
        flag 3 (0x8L): viewModel.showCloseButtonField
        flag 4 (0x10L): viewModel.descriptionField
        flag 5 (0x20L): viewModel.visibilityField
        flag 6 (0x40L): viewModel.maxLinesTitle
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L) / flag 10 (0x400L): StringUtil.isEmpty(viewModel.descriptionField.get()) false / true
        flag 11 (0x800L) / flag 12 (0x1000L): StringUtil.isEmpty(viewModel.buttonTitleField.get()) false / true
        flag 13 (0x2000L) / flag 14 (0x4000L): safeUnbox(viewModel.showCloseButtonField.get()) false / true
        flag 15 (0x8000L) / flag 16 (0x10000L): safeUnbox(viewModel.visibilityField.getValue()) false / true
        flag 17 (0x20000L) / flag 18 (0x40000L): StringUtil.isEmpty(viewModel.titleField.get()) false / true
    flag mapping end*/
}
