/*
 * Keeps a card carousel item's views in step with a CardModel. setViewModel, or a change in one of
 * the model's seven observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and refreshes only the views tied to them.
 * Fields are watched through updateRegistration under local ids 0 to 6, which onFieldChange maps
 * back to bits 0x1 to 0x40. Bit 0x80 marks a new model and 0x100 a full invalidation; every
 * refresh mask contains both, so either one redraws every view. A tap on the card is forwarded to
 * the model through a reused OnClickListenerImpl.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvarex.cards.BR;
import com.belvarex.cards.R;
import com.belvarex.cards.CardModel;
import com.belvarex.cards.CardModelKt;
import com.belvarex.foundation.auth.user.model.ProgramPlan;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.foundation_util.ContextExtensionsKt;

public class CardCarouselItemBindingImpl extends CardCarouselItemBinding  {

    /**
     * Both stay null, so mapBindings is given no included layouts and no extra id-only views to
     * collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Shown only when the model's isVideo field holds true; a null field or value hides it.
     */
    @NonNull
    private final android.widget.ImageView imageBadge;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Collects seven views into an array by slot: 0 card, 1 image, 2 badge, 3 points coin, 4
     * title, 5 description, 6 caption.
     */
    public CardCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here is the number of observable fields this binding can watch, matching local ids
        // 0 to 6 in onFieldChange. The views are passed in the order caption, description,
        // imageView, pointsCoin, title.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.belvarex.foundation.ui.view.PointsCoin) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once the views have been collected into the bindings array.
        this.caption.setTag(null);
        this.description.setTag(null);
        this.imageView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageBadge = (android.widget.ImageView) bindings[2];
        this.imageBadge.setTag(null);
        this.pointsCoin.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view, even before a model is set. With no model the
        // texts are null, the badge and the coin are GONE, and the image resource is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment replaces any pending bits rather than adding to them. Nothing is lost,
        // because 0x100 is part of every refresh mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x100 left by the constructor, means executeBindings has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false. A value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.cards.CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvarex.cards.CardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every refresh mask, so a new model (or null) refreshes all views and
            // re-registers all seven fields on the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the ones passed to updateRegistration in executeBindings. A true
        // result tells the base class to schedule a rebind; unknown ids return false.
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
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        // ObservableField.set notifies with BR._all, so setting the field marks bit 0x1.
        // Notifications for any other property id are ignored and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelCaptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramPlanField(androidx.databinding.ObservableField<com.belvarex.foundation.auth.user.model.ProgramPlan> ViewModelProgramPlanField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsVideoField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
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
     * Marks bit 0x40, which only the image resource refresh reads.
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written then lands in mDirtyFlags and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float descriptionAndroidDimenCardCarouselBottomMarginMViewModelCaptionFieldGetInt0 = 0f;
        CardModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        int viewModelCardBackgroundColor = 0;
        java.lang.Float viewModelCardTypeVegetableServings = null;
        java.lang.String valueOfPointsCoinValue = null;
        int pointsCoinValueIsPresentViewVISIBLEViewGONE = 0;
        int viewModelMaxLines = 0;
        java.lang.String viewModelImageUrlFieldGet = null;
        int viewModelImageResFieldGetInt0 = 0;
        java.lang.String viewModelCaptionFieldGet = null;
        int viewModelIsVideoFieldGetViewVISIBLEViewGONE = 0;
        int viewModelCaptionFieldGetInt0MViewModelCaptionFieldGetVisibility = 0;
        ProgramPlan viewModelProgramPlanFieldGet = null;
        java.lang.String viewModelDescriptionFieldGet = null;
        java.lang.String viewModelTitleFieldGet = null;

        // 0x1ff covers all nine bits, so every value is computed in this block and left at its
        // default otherwise.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is the title bit plus 0x80 and 0x100. For example, a title change alone (0x1)
            // rereads only the title, while a new model reads everything.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    viewModelTitleField = viewModel.getTitleField();
                }
                // Moves the change listener to the current model's title field; a null field just
                // drops the previous registration.
                updateRegistration(0, viewModelTitleField);
                if (viewModelTitleField != null) {
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0x180L) != 0) {
                int viewModelCardBackground = 0;
                CardModel.CardType cardTypeMViewModelCardType = null;
                java.lang.Integer pointsCoinValue = null;
                if (viewModel != null) {
                    // One listener object is kept and reused across passes. setValue returns null
                    // for a null model, so the card's click listener is then cleared.
                    if (mViewModelOnCardTappedAndroidViewViewOnClickListener == null) {
                        mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnCardTappedAndroidViewViewOnClickListener = mViewModelOnCardTappedAndroidViewViewOnClickListener.setValue(viewModel);
                    viewModelCardBackground = viewModel.getCardBackgroundColor();
                    cardTypeMViewModelCardType = viewModel.getCardType();
                }
                // The model's background value is passed to ContextExtensionsKt.getColor together
                // with the carousel_item_background color resolved for cardView.
                viewModelCardBackgroundColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelCardBackground,
                        ViewDataBinding.getColorFromResource(cardView, R.color.carousel_item_background));
                if (cardTypeMViewModelCardType != null) {
                    viewModelCardTypeVegetableServings = cardTypeMViewModelCardType.getVegetableServings();
                    pointsCoinValue = cardTypeMViewModelCardType.getPointsCoinValue();
                }
                // A missing coin value unboxes to 0, so the text becomes "0", but the coin itself
                // is set to GONE.
                int integerValueOfViewModelPointsCoinValue = ViewDataBinding.safeUnbox(pointsCoinValue);
                boolean pointsCoinValueIsPresent = pointsCoinValue != null;
                if ((dirtyFlags & 0x180L) != 0) {
                    if (pointsCoinValueIsPresent) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                valueOfPointsCoinValue = String.valueOf(integerValueOfViewModelPointsCoinValue);
                pointsCoinValueIsPresentViewVISIBLEViewGONE = pointsCoinValueIsPresent ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelCaptionField = null;
                if (viewModel != null) {
                    viewModelCaptionField = viewModel.getCaptionField();
                }
                updateRegistration(1, viewModelCaptionField);
                if (viewModelCaptionField != null) {
                    viewModelCaptionFieldGet = viewModelCaptionField.get();
                }
                boolean viewModelCaptionFieldGetIsNull = viewModelCaptionFieldGet == null;
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModelCaptionFieldGetIsNull) {
                        dirtyFlags |= 0x11400L;
                    }
                    else {
                        dirtyFlags |= 0x8a00L;
                    }
                }
                // Without a caption the title may use an extra line
                viewModelMaxLines = viewModelCaptionFieldGetIsNull ? 3 : 2;
                viewModelCaptionFieldGetInt0MViewModelCaptionFieldGetVisibility = viewModelCaptionFieldGetIsNull ? View.GONE : View.VISIBLE;
                if (viewModelCaptionFieldGetIsNull) {
                    // With a caption the margin stays 0f. Without one the description gets
                    // card_carousel_bottom_margin as its bottom margin.
                    descriptionAndroidDimenCardCarouselBottomMarginMViewModelCaptionFieldGetInt0 = description.getResources().getDimension(R.dimen.card_carousel_bottom_margin);
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelDescriptionField = null;
                if (viewModel != null) {
                    viewModelDescriptionField = viewModel.getDescriptionField();
                }
                updateRegistration(2, viewModelDescriptionField);
                if (viewModelDescriptionField != null) {
                    viewModelDescriptionFieldGet = viewModelDescriptionField.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<ProgramPlan> viewModelProgramPlanField = null;
                if (viewModel != null) {
                    viewModelProgramPlanField = viewModel.getProgramPlanField();
                }
                updateRegistration(3, viewModelProgramPlanField);
                if (viewModelProgramPlanField != null) {
                    viewModelProgramPlanFieldGet = viewModelProgramPlanField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<Boolean> viewModelIsVideoField = null;
                if (viewModel != null) {
                    viewModelIsVideoField = viewModel.isVideoField();
                }
                updateRegistration(4, viewModelIsVideoField);
                // A null field or a null value both unbox to false, which hides the badge.
                boolean viewModelIsVideoFieldGet = ViewDataBinding.safeUnbox(viewModelIsVideoField != null ? viewModelIsVideoField.get() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelIsVideoFieldGet) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                viewModelIsVideoFieldGetViewVISIBLEViewGONE = viewModelIsVideoFieldGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewModelImageUrlField = null;
                if (viewModel != null) {
                    viewModelImageUrlField = viewModel.getImageUrlField();
                }
                updateRegistration(5, viewModelImageUrlField);
                if (viewModelImageUrlField != null) {
                    viewModelImageUrlFieldGet = viewModelImageUrlField.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<Integer> viewModelImageResField = null;
                if (viewModel != null) {
                    viewModelImageResField = viewModel.getImageResField();
                }
                updateRegistration(6, viewModelImageResField);
                // A null field or value becomes resource id 0, which is passed on to
                // setImageResource.
                viewModelImageResFieldGetInt0 = ViewDataBinding.safeUnbox(viewModelImageResField != null ? viewModelImageResField.get() : null);
            }
        }
        // Views are written only after all values are read, each block guarded by the same mask as
        // its read.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.caption, viewModelCaptionFieldGet);
            this.caption.setVisibility(viewModelCaptionFieldGetInt0MViewModelCaptionFieldGetVisibility);
            BindingAdaptersKt.setMarginBottom(this.description, descriptionAndroidDimenCardCarouselBottomMarginMViewModelCaptionFieldGetInt0);
            this.title.setMaxLines(viewModelMaxLines);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.description, viewModelDescriptionFieldGet);
        }
        // When both image bits are dirty, the resource is set first and setImageUrl runs after it.
        // card_default is given as the drawable for two of its parameters.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.imageView.setImageResource(viewModelImageResFieldGetInt0);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdaptersKt.setImageUrl(this.imageView, viewModelImageUrlFieldGet, false, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.card_default), null, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.card_default), false);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Receives null when there is no model, which removes the click handler.
            this.cardView.setOnClickListener(viewModelOnCardTappedAndroidViewViewOnClickListener);
            this.cardView.setCardBackgroundColor(viewModelCardBackgroundColor);
            TextViewBindingAdapter.setText(this.pointsCoin, valueOfPointsCoinValue);
            this.pointsCoin.setVisibility(pointsCoinValueIsPresentViewVISIBLEViewGONE);
            this.pointsCoin.setVegetableServings(viewModelCardTypeVegetableServings);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.imageBadge.setVisibility(viewModelIsVideoFieldGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Runs after the coin's text, visibility and servings have been set in the same pass
            // when both masks match.
            CardModelKt.setPointsCoinPointsProgram(this.pointsCoin, viewModelProgramPlanFieldGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
                private com.belvarex.cards.CardModel value;
                /**
                 * Returns null for a null model so that callers clear the view's listener instead
                 * of keeping a handler with no target.
                 */
                public OnClickListenerImpl setValue(com.belvarex.cards.CardModel value) {
                                    this.value = value;
                            return value == null ? null : this;
                    }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model that was most recently passed to setValue.
            this.value.onCardTapped(arg0);
        }
    }
    // dirty flag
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
    */
}
