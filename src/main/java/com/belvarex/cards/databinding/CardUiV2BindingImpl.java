/*
 * Binds one CardModel to a card layout made of a CardView, header and title texts, a header image
 * and a second image, a video icon, a close button, a banner, a description and a list of child
 * cards. Setting the model, or a change in one of its twelve observed fields, ORs a bit into
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits under the
 * same lock, reads only the parts of the model they mark, and pushes the results into the views.
 * Card-wide settings such as minimum height, clickability, margins and title sizing come from the
 * model's CardType and are read when the model itself is replaced. Two small listener classes hold
 * the current model and forward clicks on the card and on the close button to it.
 */
package com.belvarex.cards.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvarex.cards.BR;
import com.belvarex.cards.CardModel;
import com.belvarex.cards.CardModelKt;
import com.belvarex.cards.R;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.foundation_util.ContextExtensionsKt;
import com.belvarex.foundation_util.StringUtil;

import java.util.List;

/**
 * Bit layout of mDirtyFlags: 0x1 through 0x800 are the twelve observed model fields, in the order
 * used by onFieldChange (visibility, isVideo, imageUrl, title, showCloseButton, titleColor,
 * bannerTitle, description, cardItems, titleContentDescription, header, imageRes). 0x1000 means a
 * new model and 0x4000 means invalidateAll. Every view-update guard in executeBindings includes
 * 0x5000, so replacing the model or invalidating refreshes every view.
 */
public class CardUiV2BindingImpl extends CardUiV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings receives no included layouts and no id-to-index table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    /**
     * The view fields declared here are assigned only in the constructor, from the mapped array;
     * the other seven views are handed to the superclass constructor.
     */
    @NonNull
    private final android.widget.LinearLayout cardItemsLayout;
    @NonNull
    private final android.widget.ImageView videoIcon;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    // variables
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first pass that has a non-null model and is then
     * kept. Later passes only swap the model inside it, so the views keep the same listener
     * instance.
     */
    private OnClickListenerImpl1 mViewModelOnCloseTappedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and returns an array of 11 views indexed by binding
     * position, with 0 the CardView and 10 the items layout. The private constructor casts these
     * into fields.
     */
    public CardUiV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Indices 1, 3, 4, 6, 7, 8 and 9 go to the superclass constructor; 0, 2, 5 and 10 are kept
     * here. If the layout puts a different view type at an index, the cast throws
     * ClassCastException.
     */
    private CardUiV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable slots, matching the ids 0–11 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing each view's tag removes the marker that mapBindings used to find it.
        this.bannerText.setTag(null);
        this.close.setTag(null);
        this.description.setTag(null);
        this.header.setTag(null);
        this.headerImage.setTag(null);
        this.image.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.cardItemsLayout = (android.widget.LinearLayout) bindings[10];
        this.cardItemsLayout.setTag(null);
        this.videoIcon = (android.widget.ImageView) bindings[2];
        this.videoIcon.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the initial dirty state and schedules the first executeBindings. This replaces the
        // all-ones starting value of mDirtyFlags with 0x4000.
        invalidateAll();
    }

    /**
     * Marks everything stale by setting only the 0x4000 bit, which every guard in executeBindings
     * includes, and then schedules a rebind. Assigning instead of ORing drops any pending field
     * bits, but 0x4000 already covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. The flags are read under the same lock the setters
     * use.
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
     * Accepts only BR.viewModel. Any other id leaves state untouched and returns false, which
     * tells the caller the variable does not belong to this layout. A value of another type makes
     * the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.belvarex.cards.BR.viewModel == variableId) {
            setViewModel((com.belvarex.cards.CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, which may be null, and marks bit 0x1000. It then notifies observers of
     * this binding's viewModel property and schedules a rebind. The old model's fields stay
     * registered until executeBindings re-registers each slot with the new model's fields, since
     * 0x1000 is part of every field mask.
     */
    public void setViewModel(@Nullable com.belvarex.cards.CardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(com.belvarex.cards.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the binding library when an observable registered under slot localFieldId changes.
     * The slot number picks the handler and so the dirty bit. A true return makes the library
     * schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityField((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVideoField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelImageUrlField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowCloseButtonField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTitleColorField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelBannerTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDescriptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCardItemsField((androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>>) object, fieldId);
            case 9 :
                return onChangeViewModelTitleContentDescriptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelHeaderField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelImageResField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * All twelve handlers follow one rule. Only a whole-object change (fieldId BR._all, which
     * ObservableField.set reports) sets the field's bit and returns true; other property ids are
     * ignored. Slot 0 sets 0x1, slot 1 sets 0x2, and so on, doubling up to slot 11 at 0x800.
     */
    private boolean onChangeViewModelVisibilityField(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsVideoField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrlField(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrlField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCloseButtonField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowCloseButtonField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColorField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTitleColorField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelBannerTitleField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is set when a new list is stored through the field. Changing the list's contents
     * in place sends no notification.
     */
    private boolean onChangeViewModelCardItemsField(androidx.databinding.ObservableField<java.util.List<com.belvarex.cards.CardModel>> ViewModelCardItemsField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleContentDescriptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleContentDescriptionField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderField(androidx.databinding.ObservableField<java.lang.String> ViewModelHeaderField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Last slot, bit 0x800. It drives the resource of both images and the visibility of image.
     */
    private boolean onChangeViewModelImageResField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelImageResField, int fieldId) {
        if (fieldId == com.belvarex.cards.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass in three stages. First it reads the dirty fields from the model, then
     * it derives branch-dependent values such as the description margin, content description and
     * image visibility, and finally it writes to the views. Each stage is guarded by masks that
     * combine a field bit with 0x5000. Locals outside the snapshot keep zero or null defaults, and
     * each view write uses the same mask as the computation of its values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works against one model, even if setViewModel runs
        // meanwhile.
        CardModel viewModel = mViewModel;
        float contentMarginBottom;
        boolean titleContentDescriptionIsNull;
        String titleContentDescription;
        List<CardModel> cardItems;
        int viewId;
        int headerTextColor;
        int videoIconVisibility;
        int closeVisibility;
        ObservableField<String> viewModelTitleField;
        int titleTextColor;
        int maxTextLines;
        float titleLineSpacing;
        boolean titleEmpty;
        int backgroundColor;
        int cardMinHeight;
        OnClickListenerImpl1 onCloseTapped;
        float headerMarginBottom;
        int headerImageVisibility;
        boolean imageResIsNull;
        int bannerTextVisibility;
        String descriptionText;
        int cardVisibility;
        int descriptionTextColor;
        String bannerTitle;
        int descriptionVisibility;
        CardModel.CardType cardType;
        float titleTextSize;
        float contentMarginTop;
        int titleVisibility;
        String headerText;
        int headerVisibility;
        OnClickListenerImpl onCardTapped;
        boolean clickable;
        String titleText;
        boolean useHeaderImage;
        int imageRes;
        String imageUrl;
        // 0x5fff covers the twelve field bits, 0x1000 and 0x4000. If none is set, the final else
        // branch resets every local and no view is touched.
        if ((dirtyFlags & 0x5fffL) != 0) {
            // Card-wide settings (listeners, colors, card type, margins) are recomputed only for a
            // new model or after invalidateAll, not when a single field changes.
            long viewModelDirty = dirtyFlags & 0x5000L;
            if (viewModelDirty != 0) {
                int viewModelHeaderMarginBottom;
                int viewModelDescriptionColor;
                int viewModelCardBackgroundColor;
                int viewModelHeaderColor;
                if (viewModel != null) {
                    // The model is non-null here, so setValue stores it and returns the same
                    // cached instance.
                    OnClickListenerImpl cardTappedListener = this.mViewModelOnCardTappedAndroidViewViewOnClickListener;
                    if (cardTappedListener == null) {
                        cardTappedListener = new OnClickListenerImpl();
                        this.mViewModelOnCardTappedAndroidViewViewOnClickListener = cardTappedListener;
                    }
                    onCardTapped = cardTappedListener.setValue(viewModel);
                    viewModelDescriptionColor = viewModel.getDescriptionColor();
                    OnClickListenerImpl1 closeTappedListener = this.mViewModelOnCloseTappedAndroidViewViewOnClickListener;
                    if (closeTappedListener == null) {
                        closeTappedListener = new OnClickListenerImpl1();
                        this.mViewModelOnCloseTappedAndroidViewViewOnClickListener = closeTappedListener;
                    }
                    onCloseTapped = closeTappedListener.setValue(viewModel);
                    viewModelHeaderMarginBottom = viewModel.getHeaderMarginBottom();
                    viewId = viewModel.getId();
                    viewModelCardBackgroundColor = viewModel.getCardBackgroundColor();
                    viewModelHeaderColor = viewModel.getHeaderColor();
                    cardType = viewModel.getCardType();
                } else {
                    onCardTapped = null;
                    onCloseTapped = null;
                    cardType = null;
                    viewModelHeaderColor = 0;
                    viewModelHeaderMarginBottom = 0;
                    viewModelDescriptionColor = 0;
                    viewId = 0;
                    viewModelCardBackgroundColor = 0;
                }
                // Each color is resolved by passing the model's raw value, which is 0 when there
                // is no model, together with a default color read from the layout resources, to
                // ContextExtensionsKt.getColor.
                descriptionTextColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelDescriptionColor,
                        ViewDataBinding.getColorFromResource(description, R.color.card_default_description_color));
                // Same pattern for a dimension: the model's header margin is passed along with
                // card_header_margin_bottom, read in pixels by Resources.getDimension, as the
                // default.
                headerMarginBottom = ContextExtensionsKt.getDimension(getRoot().getContext(), viewModelHeaderMarginBottom,
                        header.getResources().getDimension(R.dimen.card_header_margin_bottom));
                backgroundColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelCardBackgroundColor,
                        ViewDataBinding.getColorFromResource(cardView, R.color.card_default_background));
                headerTextColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelHeaderColor,
                        ViewDataBinding.getColorFromResource(header, R.color.card_default_header_color));
                boolean useBottomMargin;
                int cardTypeTitleLineSpacing;
                int cardTypeTitleTextSize;
                // A model with no card type gives 0 for minimum height and max lines and false for
                // clickable, header image and bottom margin.
                if (cardType != null) {
                    cardMinHeight = cardType.getCardMinHeight();
                    useHeaderImage = cardType.getUseHeaderImage();
                    clickable = cardType.getClickable();
                    maxTextLines = cardType.getMaxTextLines();
                    cardTypeTitleLineSpacing = cardType.getTitleLineSpacing();
                    cardTypeTitleTextSize = cardType.getTitleTextSize();
                    useBottomMargin = cardType.getUseBottomMargin();
                } else {
                    cardTypeTitleLineSpacing = 0;
                    cardTypeTitleTextSize = 0;
                    cardMinHeight = 0;
                    useHeaderImage = false;
                    clickable = false;
                    maxTextLines = 0;
                    useBottomMargin = false;
                }
                // High bits above 0x4000 record which side of a condition this pass took. Of
                // these, 0x80000 (title not empty), 0x10000000 (title content description null)
                // and 0x2000000000 (image resource present) are tested further down.
                if (viewModelDirty != 0) {
                    if (useHeaderImage) {
                        dirtyFlags |= 0x50000000000L;
                    } else {
                        dirtyFlags |= 0x28000000000L;
                    }
                }
                // With a header image, the content block gets no top margin; without one, it gets
                // card_content_margin.
                headerImageVisibility = useHeaderImage ? View.VISIBLE : View.GONE;
                if (useHeaderImage) {
                    contentMarginTop = 0.0F;
                } else {
                    contentMarginTop = contentLayout.getResources().getDimension(R.dimen.card_content_margin);
                }
                // The type's title spacing and size are passed with
                // card_default_title_line_spacing and card_default_title_text_size as defaults.
                titleLineSpacing = ContextExtensionsKt.getDimension(getRoot().getContext(), cardTypeTitleLineSpacing,
                        title.getResources().getDimension(R.dimen.card_default_title_line_spacing));
                titleTextSize = ContextExtensionsKt.getDimension(getRoot().getContext(), cardTypeTitleTextSize,
                        title.getResources().getDimension(R.dimen.card_default_title_text_size));
                if ((dirtyFlags & 0x5000L) != 0) {
                    dirtyFlags |= !useBottomMargin ? 0x400000000L : 0x200000000L;
                }
                // The bottom margin is card_content_margin only when the type asks for it, and 0
                // otherwise.
                contentMarginBottom = !useBottomMargin ? 0.0F : contentLayout.getResources().getDimension(R.dimen.card_content_margin);
            } else {
                onCardTapped = null;
                onCloseTapped = null;
                cardType = null;
                descriptionTextColor = 0;
                titleLineSpacing = 0.0F;
                titleTextSize = 0.0F;
                contentMarginBottom = 0.0F;
                backgroundColor = 0;
                cardMinHeight = 0;
                useHeaderImage = false;
                clickable = false;
                viewId = 0;
                maxTextLines = 0;
                headerMarginBottom = 0.0F;
                headerImageVisibility = 0;
                headerTextColor = 0;
                contentMarginTop = 0.0F;
            }
            // Visibility comes from LiveData, so it is registered with updateLiveDataRegistration
            // instead of updateRegistration. LiveData changes reach onFieldChange only while the
            // binding has a lifecycle owner.
            long visibilityDirty = dirtyFlags & 0x5001L;
            if (visibilityDirty != 0) {
                LiveData<Boolean> visibilityField;
                if (viewModel != null) {
                    visibilityField = viewModel.getVisibilityField();
                } else {
                    visibilityField = null;
                }
                updateLiveDataRegistration(0, visibilityField);
                // A missing field or a null value unboxes to false. Example: value null gives
                // visible false, so cardVisibility is GONE until the LiveData holds true.
                boolean visible = ViewDataBinding.safeUnbox(visibilityField != null
                        ? visibilityField.getValue() : null);
                if (visibilityDirty != 0) {
                    // Records the branch taken: 0x400000 for visible, 0x200000 for hidden.
                    dirtyFlags |= visible ? 0x400000L : 0x200000L;
                }
                if (!visible) {
                    cardVisibility = View.GONE;
                } else {
                    cardVisibility = View.VISIBLE;
                }
            } else {
                cardVisibility = 0;
            }
            // A null isVideo unboxes to false, so the video icon is GONE unless the field holds
            // true.
            long isVideoDirty = dirtyFlags & 0x5002L;
            if (isVideoDirty != 0) {
                ObservableField<Boolean> videoField;
                if (viewModel != null) {
                    videoField = viewModel.isVideoField();
                } else {
                    videoField = null;
                }
                updateRegistration(1, videoField);
                boolean isVideo = ViewDataBinding.safeUnbox(videoField != null ? videoField.get() : null);
                if (isVideoDirty != 0) {
                    dirtyFlags |= isVideo ? 0x1000000000L : 0x800000000L;
                }
                if (!isVideo) {
                    videoIconVisibility = View.GONE;
                } else {
                    videoIconVisibility = View.VISIBLE;
                }
            } else {
                videoIconVisibility = 0;
            }
            if ((dirtyFlags & 0x5004L) != 0) {
                ObservableField<String> imageUrlField;
                if (viewModel != null) {
                    imageUrlField = viewModel.getImageUrlField();
                } else {
                    imageUrlField = null;
                }
                // Registering slot 2 replaces the field the previous model had there, so only the
                // current model's image URL triggers rebinds.
                updateRegistration(2, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
            // titleEmpty is computed here because it also decides the description's top margin
            // further down.
            long titleDirty = dirtyFlags & 0x5008L;
            if (titleDirty != 0) {
                if (viewModel != null) {
                    viewModelTitleField = viewModel.getTitleField();
                } else {
                    viewModelTitleField = null;
                }
                updateRegistration(3, viewModelTitleField);
                if (viewModelTitleField != null) {
                    titleText = viewModelTitleField.get();
                } else {
                    titleText = null;
                }
                titleEmpty = StringUtil.isEmpty(titleText);
                if (titleDirty != 0) {
                    // A non-empty title sets 0x80000, which later enables computing
                    // descriptionMarginTop from the card type.
                    dirtyFlags |= titleEmpty ? 0x100100000L : 0x80080000L;
                }
                if (titleEmpty) {
                    titleVisibility = View.GONE;
                } else {
                    titleVisibility = View.VISIBLE;
                }
            } else {
                viewModelTitleField = null;
                titleText = null;
                titleVisibility = 0;
                titleEmpty = false;
            }
            long showCloseDirty = dirtyFlags & 0x5010L;
            if (showCloseDirty != 0) {
                ObservableField<Boolean> showCloseButtonField;
                if (viewModel != null) {
                    showCloseButtonField = viewModel.getShowCloseButtonField();
                } else {
                    showCloseButtonField = null;
                }
                updateRegistration(4, showCloseButtonField);
                // The close button is shown only when the field holds true; null or a missing
                // field hides it.
                boolean showCloseButton = ViewDataBinding.safeUnbox(showCloseButtonField != null ? showCloseButtonField.get()
                        : null);
                if (showCloseDirty != 0) {
                    dirtyFlags |= showCloseButton ? 0x40000000L : 0x20000000L;
                }
                if (!showCloseButton) {
                    closeVisibility = View.GONE;
                } else {
                    closeVisibility = View.VISIBLE;
                }
            } else {
                closeVisibility = 0;
            }
            if ((dirtyFlags & 0x5020L) != 0) {
                ObservableField<Integer> titleColorField;
                if (viewModel != null) {
                    titleColorField = viewModel.getTitleColorField();
                } else {
                    titleColorField = null;
                }
                updateRegistration(5, titleColorField);
                // A null color unboxes to 0 before being passed with card_default_title_color as
                // the default.
                int titleColor = ViewDataBinding.safeUnbox(titleColorField != null ? titleColorField.get() : null);
                titleTextColor = ContextExtensionsKt.getColor(getRoot().getContext(), titleColor,
                        ViewDataBinding.getColorFromResource(title, R.color.card_default_title_color));
            } else {
                titleTextColor = 0;
            }
            long bannerTitleDirty = dirtyFlags & 0x5040L;
            if (bannerTitleDirty != 0) {
                ObservableField<String> bannerTitleField;
                if (viewModel != null) {
                    bannerTitleField = viewModel.getBannerTitleField();
                } else {
                    bannerTitleField = null;
                }
                updateRegistration(6, bannerTitleField);
                if (bannerTitleField != null) {
                    bannerTitle = bannerTitleField.get();
                } else {
                    bannerTitle = null;
                }
                // The banner tests only for null, so an empty string keeps it VISIBLE with no
                // text. Title, description and header use StringUtil.isEmpty instead.
                boolean bannerTitleIsNull = bannerTitle == null;
                if (bannerTitleDirty != 0) {
                    dirtyFlags |= bannerTitleIsNull ? 0x4000000L : 0x2000000L;
                }
                if (bannerTitleIsNull) {
                    bannerTextVisibility = View.GONE;
                } else {
                    bannerTextVisibility = View.VISIBLE;
                }
            } else {
                bannerTitle = null;
                bannerTextVisibility = 0;
            }
            long descriptionDirty = dirtyFlags & 0x5080L;
            if (descriptionDirty != 0) {
                ObservableField<String> descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.getDescriptionField();
                } else {
                    descriptionField = null;
                }
                updateRegistration(7, descriptionField);
                if (descriptionField != null) {
                    descriptionText = descriptionField.get();
                } else {
                    descriptionText = null;
                }
                // The description is hidden whenever StringUtil.isEmpty reports true for its text.
                boolean descriptionEmpty = StringUtil.isEmpty(descriptionText);
                if (descriptionDirty != 0) {
                    dirtyFlags |= descriptionEmpty ? 0x1000000L : 0x800000L;
                }
                if (descriptionEmpty) {
                    descriptionVisibility = View.GONE;
                } else {
                    descriptionVisibility = View.VISIBLE;
                }
            } else {
                descriptionText = null;
                descriptionVisibility = 0;
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                ObservableField<List<CardModel>> cardItemsField;
                if (viewModel != null) {
                    cardItemsField = viewModel.getCardItemsField();
                } else {
                    cardItemsField = null;
                }
                // Slot 8 watches only the field that holds the list. The list, null included, is
                // handed to setEntries as is.
                updateRegistration(8, cardItemsField);
                if (cardItemsField != null) {
                    cardItems = cardItemsField.get();
                } else {
                    cardItems = null;
                }
            } else {
                cardItems = null;
            }
            // The mask 0x5208 includes the title bit 0x8 because the title text is the fallback
            // when the content description is null.
            long contentDescriptionDirty = dirtyFlags & 0x5208L;
            if (contentDescriptionDirty != 0) {
                ObservableField<String> titleContentDescriptionField;
                if (viewModel != null) {
                    titleContentDescriptionField = viewModel.getTitleContentDescriptionField();
                } else {
                    titleContentDescriptionField = null;
                }
                updateRegistration(9, titleContentDescriptionField);
                if (titleContentDescriptionField != null) {
                    titleContentDescription = titleContentDescriptionField.get();
                } else {
                    titleContentDescription = null;
                }
                // A null content description sets 0x10000000, which makes the block after this
                // section re-read the title text.
                titleContentDescriptionIsNull = titleContentDescription == null;
                if (contentDescriptionDirty != 0) {
                    if (titleContentDescriptionIsNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                titleContentDescription = null;
                titleContentDescriptionIsNull = false;
            }
            long headerDirty = dirtyFlags & 0x5400L;
            if (headerDirty != 0) {
                ObservableField<String> headerField;
                if (viewModel != null) {
                    headerField = viewModel.getHeaderField();
                } else {
                    headerField = null;
                }
                updateRegistration(10, headerField);
                if (headerField != null) {
                    headerText = headerField.get();
                } else {
                    headerText = null;
                }
                // The header is hidden when StringUtil.isEmpty reports true for its text.
                boolean headerEmpty = StringUtil.isEmpty(headerText);
                if (headerDirty != 0) {
                    dirtyFlags |= headerEmpty ? 0x40000L : 0x20000L;
                }
                if (headerEmpty) {
                    headerVisibility = View.GONE;
                } else {
                    headerVisibility = View.VISIBLE;
                }
            } else {
                headerText = null;
                headerVisibility = 0;
            }
            long imageResDirty = dirtyFlags & 0x5800L;
            if (imageResDirty != 0) {
                ObservableField<Integer> imageResField;
                if (viewModel != null) {
                    imageResField = viewModel.getImageResField();
                } else {
                    imageResField = null;
                }
                updateRegistration(11, imageResField);
                Integer imageResValue;
                if (imageResField != null) {
                    imageResValue = imageResField.get();
                } else {
                    imageResValue = null;
                }
                // Example: a null resource gives imageRes 0 and imageResIsNull true, so
                // 0x4000000000 is set and image ends up GONE.
                imageRes = ViewDataBinding.safeUnbox(imageResValue);
                imageResIsNull = imageResValue == null;
                if (imageResDirty != 0) {
                    // A present resource sets 0x2000000000, which later re-reads useHeaderImage
                    // from the card type for the image visibility.
                    dirtyFlags |= imageResIsNull ? 0x4000000000L : 0x2000000000L;
                }
            } else {
                imageResIsNull = false;
                imageRes = 0;
            }
        } else {
            bannerTitle = null;
            onCloseTapped = null;
            onCardTapped = null;
            viewModelTitleField = null;
            imageUrl = null;
            headerText = null;
            descriptionText = null;
            cardType = null;
            titleText = null;
            titleContentDescription = null;
            cardItems = null;
            imageResIsNull = false;
            descriptionTextColor = 0;
            viewId = 0;
            bannerTextVisibility = 0;
            headerImageVisibility = 0;
            backgroundColor = 0;
            clickable = false;
            headerTextColor = 0;
            cardMinHeight = 0;
            titleTextColor = 0;
            cardVisibility = 0;
            imageRes = 0;
            headerVisibility = 0;
            descriptionVisibility = 0;
            useHeaderImage = false;
            titleVisibility = 0;
            closeVisibility = 0;
            titleTextSize = 0.0F;
            headerMarginBottom = 0.0F;
            maxTextLines = 0;
            titleLineSpacing = 0.0F;
            contentMarginTop = 0.0F;
            contentMarginBottom = 0.0F;
            titleEmpty = false;
            titleContentDescriptionIsNull = false;
            videoIconVisibility = 0;
        }
        // the title text is needed as content description fallback
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Reached when this pass saw a null content description. Example: only bit 0x200
            // changed, so the title block left titleText null, and this re-reads the title so the
            // fallback uses the real text. Registering slot 3 with the same field keeps the title
            // observed. With no model, field is null and titleText is left unchanged.
            ObservableField<String> field = viewModel != null ? viewModel.getTitleField() : viewModelTitleField;
            updateRegistration(3, field);
            if (field != null) {
                titleText = field.get();
            }
        }
        float descriptionMarginTop;
        // Runs when the image resource is present (0x2000000000) or the title is not empty
        // (0x80000).
        if ((dirtyFlags & 0x2000080000L) != 0) {
            if (viewModel != null) {
                // cardType is re-read because it is still null when the model was not new this
                // pass.
                cardType = viewModel.getCardType();
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (cardType != null) {
                    // Recovers the type's useHeaderImage, which stays false when only the imageRes
                    // field changed. Without it, the image visibility below would ignore the card
                    // type.
                    useHeaderImage = cardType.getUseHeaderImage();
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    if (useHeaderImage) {
                        dirtyFlags |= 0x50000000000L;
                    } else {
                        dirtyFlags |= 0x28000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // A missing type gives 0, which is passed with card_default_description_margin_top
                // as the default.
                int cardTypeDescriptionMarginTop = cardType != null ? cardType.getDescriptionMarginTop() : 0;
                descriptionMarginTop = ContextExtensionsKt.getDimension(getRoot().getContext(), cardTypeDescriptionMarginTop,
                        description.getResources().getDimension(R.dimen.card_default_description_margin_top));
            } else {
                descriptionMarginTop = 0.0F;
            }
        } else {
            descriptionMarginTop = 0.0F;
        }
        // no top margin for the description when there is no title
        if ((dirtyFlags & 0x5008L) == 0 || titleEmpty) {
            // Example: title "" gives titleEmpty true, so the description gets 0 top margin even
            // if the card type defines one.
            descriptionMarginTop = 0.0F;
        }
        // Example: content description "Open card" is used as is; a null content description with
        // title "Offers" gives "Offers"; both null gives null. Outside mask 0x5208 the value is
        // null and is not applied.
        String contentDescription = (dirtyFlags & 0x5208L) != 0 ? titleContentDescriptionIsNull ? titleText : titleContentDescription : null;
        long imageDirty = dirtyFlags & 0x5800L;
        int imageVisibility;
        if (imageDirty != 0) {
            // A missing image resource forces image to GONE. Otherwise image shows only when the
            // card type uses no header image. Example: resource 7 with useHeaderImage false gives
            // VISIBLE; a null resource gives GONE. Setting useHeaderImage here does not affect
            // headerImage, whose visibility was fixed earlier in the pass.
            if (imageResIsNull) {
                useHeaderImage = true;
            }
            if (imageDirty != 0) {
                dirtyFlags |= useHeaderImage ? 0x10000L : 0x8000L;
            }
            imageVisibility = useHeaderImage ? View.GONE : View.VISIBLE;
        } else {
            imageVisibility = 0;
        }
        // From here on, values are pushed to the views. Each block uses the same mask that guarded
        // the computation of its values.
        if ((dirtyFlags & 0x5040L) != 0) {
            TextViewBindingAdapter.setText(this.bannerText, bannerTitle);
            this.bannerText.setVisibility(bannerTextVisibility);
        }
        // Card-wide values are applied only for a new model or after invalidateAll.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.close.setOnClickListener(onCloseTapped);
            this.description.setTextColor(descriptionTextColor);
            BindingAdaptersKt.setMarginBottom(header, headerMarginBottom);
            this.header.setTextColor(headerTextColor);
            this.headerImage.setVisibility(headerImageVisibility);
            BindingAdaptersKt.setMinHeight(this.cardView, cardMinHeight);
            this.cardView.setCardBackgroundColor(backgroundColor);
            BindingAdaptersKt.setViewId(this.cardView, viewId);
            // Passes the listener and the type's clickable flag together. With no model, the
            // listener is null.
            ViewBindingAdapter.setOnClick(this.cardView, onCardTapped, clickable);
            BindingAdaptersKt.setMarginTop(contentLayout, contentMarginTop);
            BindingAdaptersKt.setMarginBottom(contentLayout, contentMarginBottom);
            TextViewBindingAdapter.setLineSpacingExtra(this.title, titleLineSpacing);
            title.setMaxLines(maxTextLines);
            TextViewBindingAdapter.setTextSize(this.title, titleTextSize);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            this.close.setVisibility(closeVisibility);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            // The description's top margin is written with the title block because it depends on
            // whether the title is empty.
            BindingAdaptersKt.setMarginTop(description, descriptionMarginTop);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
            this.description.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            TextViewBindingAdapter.setText(this.header, headerText);
            this.header.setVisibility(headerVisibility);
        }
        // The resource goes to both headerImage and image. A null field passes resource 0 to both.
        if ((dirtyFlags & 0x5800L) != 0) {
            this.headerImage.setImageResource(imageRes);
            this.image.setVisibility(imageVisibility);
            this.image.setImageResource(imageRes);
        }
        // The same URL is loaded into both images, with card_default passed for each drawable
        // argument. When both the resource bit and the URL bit are set, this block runs after the
        // resource block.
        if ((dirtyFlags & 0x5004L) != 0) {
            ImageView headerImageView = this.headerImage;
            Context context = headerImageView.getContext();
            int defaultDrawable = R.drawable.card_default;
            BindingAdaptersKt.setImageUrl(headerImageView, imageUrl, false, AppCompatResources.getDrawable(context, defaultDrawable),
                    null, AppCompatResources.getDrawable(this.headerImage.getContext(), defaultDrawable), false);
            ImageView imageView = this.image;
            BindingAdaptersKt.setImageUrl(imageView, imageUrl, false,
                    AppCompatResources.getDrawable(imageView.getContext(), defaultDrawable), null,
                    AppCompatResources.getDrawable(this.image.getContext(), defaultDrawable), false);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            this.cardView.setVisibility(cardVisibility);
        }
        // Rebuilds the child cards from the list, using card_list_item as the row layout.
        if ((dirtyFlags & 0x5100L) != 0) {
            BindingAdaptersKt.setEntries(this.cardItemsLayout, cardItems, R.layout.card_list_item);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            this.videoIcon.setVisibility(videoIconVisibility);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            this.title.setTextColor(titleTextColor);
        }
        // The computed content description goes to the title view, not to the card.
        if ((dirtyFlags & 0x5208L) != 0) {
            CardModelKt.setContentDescriptionString(title, contentDescription);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onCardTapped receives clicks. It is replaced on each pass that handles a
         * new model.
         */
        private com.belvarex.cards.CardModel value;
        public OnClickListenerImpl setValue(com.belvarex.cards.CardModel value) {
            this.value = value;
            // Returning null for a null model lets the caller attach no listener instead of one
            // that would call into a null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model.
            value.onCardTapped(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belvarex.cards.CardModel value;
        /**
         * Same contract as OnClickListenerImpl, except that clicks are forwarded to onCloseTapped.
         */
        public OnClickListenerImpl1 setValue(com.belvarex.cards.CardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCloseTapped(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
