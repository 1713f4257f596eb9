/*
 * Binds a card layout to a CardModel by keeping a bitmask of dirty flags, one bit per observable
 * field of the model plus a bit for the model itself and a bit for a full refresh. setViewModel,
 * invalidateAll and the per-field change callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the mask under the object lock, reads the model, and
 * derives visibility, colors and dimensions. It also sets extra internal bits that steer later
 * branches, then copies into the views only the values whose bits matched. Each observable is
 * re-registered under a fixed local slot from 0 to 11, and onFieldChange maps that slot back to
 * its bit, so slot order, bit order and masks must stay in step. Two small listener classes
 * forward clicks on the card and on the close button to the bound model.
 */
package com.belvarex.cards.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvarex.cards.BR;
import com.belvarex.cards.CardModel;
import com.belvarex.cards.CardModelKt;
import com.belvarex.cards.R;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.foundation_util.ContextExtensionsKt;
import com.belvarex.foundation_util.StringUtil;

import java.util.List;

/**
 * Besides the seven views handed to the superclass constructor, keeps its own references to four
 * more layout views and caches one click listener of each kind, so rebinds reuse them.
 */
public class CardBindingImpl extends CardBinding  {

    /**
     * Both stay null, so mapBindings is told there are no included layouts and no views located
     * only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Card root: executeBindings sets its visibility from visibilityField, and its background
     * color, minimum height, view id and click handling from the model and its card type.
     */
    @NonNull
    private final CardView mboundView0;
    /**
     * Container that setEntries fills from cardItemsField using the card_list_item layout.
     */
    @NonNull
    private final LinearLayout mboundView10;
    /**
     * Icon shown only when isVideoField holds true; driven by bit 0x2.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Content container whose top and bottom margins depend on the card type's header-image and
     * bottom-margin settings.
     */
    @NonNull
    private final RelativeLayout mboundView5;
    /**
     * Created on first use and then reused; each rebind with a model only swaps the model stored
     * inside it.
     */
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnCloseTappedAndroidViewViewOnClickListener;

    public CardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 11 tagged views under root, array indices 0 to 10, and hands them to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable slots, matching the local ids 0 to 11 handled in
        // onFieldChange.
        super(bindingComponent, root, 12
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[8]
            );
        // Clears the tags mapBindings used to locate each view, so the views no longer carry
        // layout binding markers.
        this.bannerText.setTag(null);
        this.close.setTag(null);
        this.description.setTag(null);
        this.header.setTag(null);
        this.headerImage.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.title.setTag(null);
        // Links the root view back to this binding instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so views get values even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is a refresh bit contained in every per-field mask of executeBindings
                // (0x5fff, 0x5000, 0x5001 and so on), so this one bit redraws all views;
                // assignment replaces any pending bits rather than adding to them.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; the field starts with all bits set and stays
            // nonzero until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the binding unchanged and
        // returns false, so the caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is part of every per-field mask, so a new model makes the next rebind re-read
            // and re-register all twelve observables.
            mDirtyFlags |= 0x1000L;
        }
        // Lets observers of this binding itself see that the variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each slot
        // sets one bit; for example slot 3 (titleField) sets 0x8. Unknown slots return false,
        // telling the caller nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityField((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVideoField((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelImageUrlField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowCloseButtonField((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTitleColorField((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelBannerTitleField((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelDescriptionField((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelCardItemsField((ObservableField<List<CardModel>>) object, fieldId);
            case 9 :
                return onChangeViewModelTitleContentDescriptionField((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelHeaderField((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelImageResField((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityField(MutableLiveData<Boolean> ViewModelVisibilityField, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty; a notification for a
        // single named property is reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoField(ObservableField<Boolean> ViewModelIsVideoField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrlField(ObservableField<String> ViewModelImageUrlField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(ObservableField<String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCloseButtonField(ObservableField<Boolean> ViewModelShowCloseButtonField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColorField(ObservableField<Integer> ViewModelTitleColorField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerTitleField(ObservableField<String> ViewModelBannerTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(ObservableField<String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardItemsField(ObservableField<List<CardModel>> ViewModelCardItemsField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleContentDescriptionField(ObservableField<String> ViewModelTitleContentDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderField(ObservableField<String> ViewModelHeaderField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is the last of the twelve; its bit 0x800 gates the image resource and the plain
     * image view's visibility.
     */
    private boolean onChangeViewModelImageResField(ObservableField<Integer> ViewModelImageResField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so changes arriving while views are updated
        // set fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; every branch below uses this snapshot even if setViewModel runs meanwhile.
        CardModel viewModel = mViewModel;
        float contentMarginBottom;
        boolean titleContentDescriptionNull;
        String titleContentDescription;
        List<CardModel> cardItems;
        int viewId;
        int headerColor;
        int videoIconVisibility;
        int closeVisibility;
        ObservableField<String> titleField;
        int titleColor;
        int maxTextLines;
        float titleLineSpacing;
        boolean titleEmpty;
        int cardBackgroundColor;
        int cardMinHeight;
        OnClickListenerImpl1 closeClickListener;
        float headerMarginBottom;
        int headerImageVisibility;
        boolean imageResNull;
        int bannerVisibility;
        String descriptionText;
        int cardVisibility;
        int descriptionColor;
        String bannerTitle;
        int descriptionVisibility;
        CardModel.CardType cardType;
        float titleTextSize;
        float contentMarginTop;
        int titleVisibility;
        String headerText;
        int headerVisibility;
        OnClickListenerImpl cardClickListener;
        boolean clickable;
        String titleText;
        boolean useHeaderImage;
        int imageRes;
        String imageUrl;

        // 0x5fff covers the twelve field bits, the model bit and the refresh bit; when none is
        // set, the final else branch gives every local a neutral value.
        if ((dirtyFlags & 0x5fffL) != 0) {
            // Model or refresh bit set: recompute everything taken from the model object or its
            // card type rather than from an observable.
            long viewModelFlags = dirtyFlags & 0x5000L;
            if (viewModelFlags != 0) {
                int viewModelHeaderMarginBottom;
                int viewModelDescriptionColor;
                int viewModelCardBackgroundColor;
                int viewModelHeaderColor;
                if (viewModel != null) {
                    // The listener is built lazily once; setValue returns null only for a null
                    // model, and this branch runs only with a model, so both listeners here are
                    // the cached objects.
                    if (mViewModelOnCardTappedAndroidViewViewOnClickListener == null) {
                        mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    cardClickListener = mViewModelOnCardTappedAndroidViewViewOnClickListener.setValue(viewModel);
                    viewModelDescriptionColor = viewModel.getDescriptionColor();
                    if (mViewModelOnCloseTappedAndroidViewViewOnClickListener == null) {
                        mViewModelOnCloseTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    closeClickListener = mViewModelOnCloseTappedAndroidViewViewOnClickListener.setValue(viewModel);
                    viewModelHeaderMarginBottom = viewModel.getHeaderMarginBottom();
                    viewId = viewModel.getId();
                    viewModelCardBackgroundColor = viewModel.getCardBackgroundColor();
                    viewModelHeaderColor = viewModel.getHeaderColor();
                    cardType = viewModel.getCardType();
                }
                else {
                    cardClickListener = null;
                    closeClickListener = null;
                    cardType = null;
                    viewModelHeaderColor = 0;
                    viewModelHeaderMarginBottom = 0;
                    viewModelDescriptionColor = 0;
                    viewId = 0;
                    viewModelCardBackgroundColor = 0;
                }
                // Each color and dimension goes through the context helper with the model's value
                // and a resource default; with a null model the raw value passed is 0.
                descriptionColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelDescriptionColor,
                        ViewDataBinding.getColorFromResource(description, R.color.card_default_description_color));
                headerMarginBottom = ContextExtensionsKt.getDimension(getRoot().getContext(), viewModelHeaderMarginBottom,
                        header.getResources().getDimension(R.dimen.card_header_margin_bottom));
                cardBackgroundColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelCardBackgroundColor,
                        ViewDataBinding.getColorFromResource(mboundView0, R.color.card_default_background));
                headerColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelHeaderColor,
                        ViewDataBinding.getColorFromResource(header, R.color.card_default_header_color));
                boolean useBottomMargin;
                int cardTypeTitleLineSpacing;
                int cardTypeTitleTextSize;
                // A missing card type gives 0 or false for every layout setting, so the header
                // image is hidden and clickable is false.
                if (cardType != null) {
                    cardMinHeight = cardType.getCardMinHeight();
                    useHeaderImage = cardType.getUseHeaderImage();
                    clickable = cardType.getClickable();
                    maxTextLines = cardType.getMaxTextLines();
                    cardTypeTitleLineSpacing = cardType.getTitleLineSpacing();
                    cardTypeTitleTextSize = cardType.getTitleTextSize();
                    useBottomMargin = cardType.getUseBottomMargin();
                }
                else {
                    cardTypeTitleLineSpacing = 0;
                    cardTypeTitleTextSize = 0;
                    cardMinHeight = 0;
                    useHeaderImage = false;
                    clickable = false;
                    maxTextLines = 0;
                    useBottomMargin = false;
                }
                // Records in high bits which header-image branch was taken: 0x50000000000 with a
                // header image, 0x28000000000 without.
                if (viewModelFlags != 0) {
                    if (useHeaderImage) {
                        dirtyFlags |= 0x50000000000L;
                    }
                    else {
                        dirtyFlags |= 0x28000000000L;
                    }
                }
                // With a header image the header image view is visible and the content gets no top
                // margin; without it the content gets card_content_margin on top.
                headerImageVisibility = useHeaderImage ? View.VISIBLE : View.GONE;
                if (useHeaderImage) {
                    contentMarginTop = 0.0F;
                }
                else {
                    contentMarginTop = mboundView5.getResources().getDimension(R.dimen.card_content_margin);
                }
                titleLineSpacing = ContextExtensionsKt.getDimension(getRoot().getContext(), cardTypeTitleLineSpacing,
                        title.getResources().getDimension(R.dimen.card_default_title_line_spacing));
                titleTextSize = ContextExtensionsKt.getDimension(getRoot().getContext(), cardTypeTitleTextSize,
                        title.getResources().getDimension(R.dimen.card_default_title_text_size));
                // Marks the bottom-margin choice: 0x400000000 when the card type has no bottom
                // margin, 0x200000000 when it has one.
                if ((dirtyFlags & 0x5000L) != 0) {
                    dirtyFlags |= !useBottomMargin ? 17179869184L : 8589934592L;
                }
                // The bottom margin is either 0 or the same card_content_margin used on top.
                contentMarginBottom = !useBottomMargin ? 0.0F : mboundView5.getResources().getDimension(R.dimen.card_content_margin);
            }
            else {
                // Without the model or refresh bit these are placeholders; all but useHeaderImage
                // are applied only under the 0x5000 check further down, so those zeros never reach
                // the views, while useHeaderImage still feeds the image visibility step.
                cardClickListener = null;
                closeClickListener = null;
                cardType = null;
                descriptionColor = 0;
                titleLineSpacing = 0.0F;
                titleTextSize = 0.0F;
                contentMarginBottom = 0.0F;
                cardBackgroundColor = 0;
                cardMinHeight = 0;
                useHeaderImage = false;
                clickable = false;
                viewId = 0;
                maxTextLines = 0;
                headerMarginBottom = 0.0F;
                headerImageVisibility = 0;
                headerColor = 0;
                contentMarginTop = 0.0F;
            }

            // visibilityField is LiveData, so it is registered with updateLiveDataRegistration
            // rather than updateRegistration; the mask 0x5001 also matches a new model or refresh.
            long visibilityFlags = dirtyFlags & 0x5001L;
            if (visibilityFlags != 0) {
                LiveData<Boolean> visibilityField;
                if (viewModel != null) {
                    // read viewModel.visibilityField
                    visibilityField = viewModel.getVisibilityField();
                }
                else {
                    visibilityField = null;
                }
                updateLiveDataRegistration(0, visibilityField);
                // safeUnbox turns a missing field or null value into false, so the card is GONE
                // until visibilityField holds true.
                boolean visible = ViewDataBinding.safeUnbox(visibilityField != null ? visibilityField.getValue() : null);
                if (visibilityFlags != 0) {
                    dirtyFlags |= visible ? 4194304L : 2097152L;
                }
                cardVisibility = visible ? View.VISIBLE : View.GONE;
            }
            else {
                cardVisibility = 0;
            }

            long isVideoFlags = dirtyFlags & 0x5002L;
            if (isVideoFlags != 0) {
                ObservableField<Boolean> isVideoField;
                if (viewModel != null) {
                    // read viewModel.isVideoField
                    isVideoField = viewModel.isVideoField();
                }
                else {
                    isVideoField = null;
                }
                // Re-registering under the same slot moves the listener to the current field
                // object, so a field replaced on the model stops driving this binding.
                updateRegistration(1, isVideoField);
                // As with visibility, a null field or value unboxes to false and hides the video
                // icon.
                boolean isVideo = ViewDataBinding.safeUnbox(isVideoField != null ? isVideoField.get() : null);
                if (isVideoFlags != 0) {
                    dirtyFlags |= isVideo ? 68719476736L : 34359738368L;
                }
                videoIconVisibility = isVideo ? View.VISIBLE : View.GONE;
            }
            else {
                videoIconVisibility = 0;
            }

            if ((dirtyFlags & 0x5004L) != 0) {
                ObservableField<String> imageUrlField;
                if (viewModel != null) {
                    // read viewModel.imageUrlField
                    imageUrlField = viewModel.getImageUrlField();
                }
                else {
                    imageUrlField = null;
                }
                updateRegistration(2, imageUrlField);
                if (imageUrlField != null) {
                    // read viewModel.imageUrlField.get()
                    imageUrl = imageUrlField.get();
                }
                else {
                    imageUrl = null;
                }
            }
            else {
                imageUrl = null;
            }

            // titleField is kept in a local because the content-description fallback after this
            // block may reuse it.
            long titleFlags = dirtyFlags & 0x5008L;
            if (titleFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.titleField
                    titleField = viewModel.getTitleField();
                }
                else {
                    titleField = null;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    // read viewModel.titleField.get()
                    titleText = titleField.get();
                }
                else {
                    titleText = null;
                }
                // Emptiness decides the title's visibility and, through marker bits, the
                // description margin: a non-empty title sets 0x80000 (inside 2148007936), an empty
                // one sets 0x100000 (inside 4296015872).
                titleEmpty = StringUtil.isEmpty(titleText);
                if (titleFlags != 0) {
                    dirtyFlags |= titleEmpty ? 4296015872L : 2148007936L;
                }
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                titleField = null;
                titleText = null;
                titleVisibility = 0;
                titleEmpty = false;
            }

            long closeButtonFlags = dirtyFlags & 0x5010L;
            if (closeButtonFlags != 0) {
                ObservableField<Boolean> showCloseButtonField;
                if (viewModel != null) {
                    // read viewModel.showCloseButtonField
                    showCloseButtonField = viewModel.getShowCloseButtonField();
                }
                else {
                    showCloseButtonField = null;
                }
                updateRegistration(4, showCloseButtonField);
                // A null field or null value unboxes to false, hiding the close button.
                boolean showCloseButton = ViewDataBinding.safeUnbox(showCloseButtonField != null ? showCloseButtonField.get() : null);
                if (closeButtonFlags != 0) {
                    dirtyFlags |= showCloseButton ? 1073741824L : 536870912L;
                }
                closeVisibility = showCloseButton ? View.VISIBLE : View.GONE;
            }
            else {
                closeVisibility = 0;
            }

            if ((dirtyFlags & 0x5020L) != 0) {
                ObservableField<Integer> titleColorField;
                if (viewModel != null) {
                    // read viewModel.titleColorField
                    titleColorField = viewModel.getTitleColorField();
                }
                else {
                    titleColorField = null;
                }
                updateRegistration(5, titleColorField);
                // A missing color unboxes to 0 and then passes through the same context helper
                // with card_default_title_color.
                int viewModelTitleColor = ViewDataBinding.safeUnbox(titleColorField != null ? titleColorField.get() : null);
                titleColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelTitleColor,
                        ViewDataBinding.getColorFromResource(title, R.color.card_default_title_color));
            }
            else {
                titleColor = 0;
            }

            long bannerTitleFlags = dirtyFlags & 0x5040L;
            if (bannerTitleFlags != 0) {
                ObservableField<String> bannerTitleField;
                if (viewModel != null) {
                    // read viewModel.bannerTitleField
                    bannerTitleField = viewModel.getBannerTitleField();
                }
                else {
                    bannerTitleField = null;
                }
                updateRegistration(6, bannerTitleField);
                if (bannerTitleField != null) {
                    // read viewModel.bannerTitleField.get()
                    bannerTitle = bannerTitleField.get();
                }
                else {
                    bannerTitle = null;
                }
                // The banner hides only on null; an empty string still shows it, whereas title,
                // description and header use StringUtil.isEmpty.
                boolean bannerTitleNull = bannerTitle == null;
                if (bannerTitleFlags != 0) {
                    dirtyFlags |= bannerTitleNull ? 67108864L : 33554432L;
                }
                bannerVisibility = bannerTitleNull ? View.GONE : View.VISIBLE;
            }
            else {
                bannerTitle = null;
                bannerVisibility = 0;
            }

            long descriptionFlags = dirtyFlags & 0x5080L;
            if (descriptionFlags != 0) {
                ObservableField<String> descriptionField;
                if (viewModel != null) {
                    // read viewModel.descriptionField
                    descriptionField = viewModel.getDescriptionField();
                }
                else {
                    descriptionField = null;
                }
                updateRegistration(7, descriptionField);
                if (descriptionField != null) {
                    // read viewModel.descriptionField.get()
                    descriptionText = descriptionField.get();
                }
                else {
                    descriptionText = null;
                }
                boolean descriptionEmpty = StringUtil.isEmpty(descriptionText);
                if (descriptionFlags != 0) {
                    dirtyFlags |= descriptionEmpty ? 16777216L : 8388608L;
                }
                // An empty description hides its view; the text is still written, so the view
                // keeps the empty value.
                descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                descriptionText = null;
                descriptionVisibility = 0;
            }

            if ((dirtyFlags & 0x5100L) != 0) {
                ObservableField<List<CardModel>> cardItemsField;
                if (viewModel != null) {
                    // read viewModel.cardItemsField
                    cardItemsField = viewModel.getCardItemsField();
                }
                else {
                    cardItemsField = null;
                }
                // The list reference goes straight to setEntries and is null when there is no
                // model or no field.
                updateRegistration(8, cardItemsField);
                if (cardItemsField != null) {
                    // read viewModel.cardItemsField.get()
                    cardItems = cardItemsField.get();
                }
                else {
                    cardItems = null;
                }
            }
            else {
                cardItems = null;
            }

            // The mask also includes the title bit 0x8, because a null content description falls
            // back to the title text.
            long contentDescriptionFlags = dirtyFlags & 0x5208L;
            if (contentDescriptionFlags != 0) {
                ObservableField<String> titleContentDescriptionField;
                if (viewModel != null) {
                    // read viewModel.titleContentDescriptionField
                    titleContentDescriptionField = viewModel.getTitleContentDescriptionField();
                }
                else {
                    titleContentDescriptionField = null;
                }
                updateRegistration(9, titleContentDescriptionField);
                if (titleContentDescriptionField != null) {
                    // read viewModel.titleContentDescriptionField.get()
                    titleContentDescription = titleContentDescriptionField.get();
                }
                else {
                    titleContentDescription = null;
                }
                // A null description sets 0x10000000, which triggers the fallback read of
                // titleField right after this block; a non-null one sets 0x8000000.
                titleContentDescriptionNull = titleContentDescription == null;
                if (contentDescriptionFlags != 0) {
                    if (titleContentDescriptionNull) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            else {
                titleContentDescription = null;
                titleContentDescriptionNull = false;
            }

            long headerFlags = dirtyFlags & 0x5400L;
            if (headerFlags != 0) {
                ObservableField<String> headerField;
                if (viewModel != null) {
                    // read viewModel.headerField
                    headerField = viewModel.getHeaderField();
                }
                else {
                    headerField = null;
                }
                updateRegistration(10, headerField);
                if (headerField != null) {
                    // read viewModel.headerField.get()
                    headerText = headerField.get();
                }
                else {
                    headerText = null;
                }
                // An empty header hides the header view, and its text is still written as given.
                boolean headerEmpty = StringUtil.isEmpty(headerText);
                if (headerFlags != 0) {
                    dirtyFlags |= headerEmpty ? 262144L : 131072L;
                }
                headerVisibility = headerEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                headerText = null;
                headerVisibility = 0;
            }

            // The resource id unboxes to 0 when missing, but the null case is kept separately
            // because it changes which image view is visible.
            long imageResFlags = dirtyFlags & 0x5800L;
            if (imageResFlags != 0) {
                ObservableField<Integer> imageResField;
                if (viewModel != null) {
                    // read viewModel.imageResField
                    imageResField = viewModel.getImageResField();
                }
                else {
                    imageResField = null;
                }
                updateRegistration(11, imageResField);
                Integer imageResValue;
                if (imageResField != null) {
                    // read viewModel.imageResField.get()
                    imageResValue = imageResField.get();
                }
                else {
                    imageResValue = null;
                }
                imageRes = ViewDataBinding.safeUnbox(imageResValue);
                imageResNull = imageResValue == null;
                if (imageResFlags != 0) {
                    // Non-null sets 0x2000000000, which makes the description-margin block re-read
                    // the card type's header-image setting; null sets 0x4000000000.
                    dirtyFlags |= imageResNull ? 274877906944L : 137438953472L;
                }
            }
            else {
                imageResNull = false;
                imageRes = 0;
            }
        }
        else {
            // No field, model or refresh bit is set, so every local gets a neutral value and the
            // apply steps below, which test these same low bits, are skipped.
            bannerTitle = null;
            closeClickListener = null;
            cardClickListener = null;
            titleField = null;
            imageUrl = null;
            headerText = null;
            descriptionText = null;
            cardType = null;
            titleText = null;
            titleContentDescription = null;
            cardItems = null;
            imageResNull = false;
            descriptionColor = 0;
            viewId = 0;
            bannerVisibility = 0;
            headerImageVisibility = 0;
            cardBackgroundColor = 0;
            clickable = false;
            headerColor = 0;
            cardMinHeight = 0;
            titleColor = 0;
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
            titleContentDescriptionNull = false;
            videoIconVisibility = 0;
        }
        // the title is the fallback content description
        if ((dirtyFlags & 0x10000000L) != 0) {
            // With a model the title field is fetched again; without one the local is always null
            // here. Example: only titleContentDescriptionField changes to null (bit 0x200), so the
            // title branch was skipped and this read supplies titleText for the content
            // description. Registering slot 3 keeps later title changes updating it.
            ObservableField<String> fallbackTitleField = viewModel != null ? viewModel.getTitleField() : titleField;
            updateRegistration(3, fallbackTitleField);
            if (fallbackTitleField != null) {
                titleText = fallbackTitleField.get();
            }
        }
        float descriptionMarginTop;
        // Runs when the title was non-empty (0x80000) or the image resource was non-null
        // (0x2000000000); the card type is re-read because the first block fetched it only when
        // the model or refresh bit was set.
        if ((dirtyFlags & 0x2000080000L) != 0) {
            if (viewModel != null) {
                // read viewModel.cardType
                cardType = viewModel.getCardType();
            }
            // Refreshes useHeaderImage for the image-visibility step. Example: only imageResField
            // changes to a valid id, so useHeaderImage starts false from the placeholder branch,
            // is re-read here as true for a header-image card, and the plain image view ends up
            // GONE.
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (cardType != null) {
                    // read viewModel.cardType.useHeaderImage
                    useHeaderImage = cardType.getUseHeaderImage();
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    if (useHeaderImage) {
                        dirtyFlags |= 0x50000000000L;
                    }
                    else {
                        dirtyFlags |= 0x28000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // The margin comes from the card type with card_default_description_margin_top as
                // the default; a missing card type passes 0.
                int cardTypeDescriptionMarginTop = cardType != null ? cardType.getDescriptionMarginTop() : 0;
                descriptionMarginTop = ContextExtensionsKt.getDimension(getRoot().getContext(), cardTypeDescriptionMarginTop,
                        description.getResources().getDimension(R.dimen.card_default_description_margin_top));
            }
            else {
                descriptionMarginTop = 0.0F;
            }
        }
        else {
            descriptionMarginTop = 0.0F;
        }
        // Any computed margin is dropped when the title is empty or its bits are not dirty, so the
        // description gets zero top margin whenever the title is hidden.
        if ((dirtyFlags & 0x5008L) == 0 || titleEmpty) {
            descriptionMarginTop = 0.0F;
        }
        // Uses the explicit content description, or the title text when it is null; for example a
        // null description with title "Sale" yields "Sale".
        String contentDescription = (dirtyFlags & 0x5208L) != 0 ? (titleContentDescriptionNull ? titleText : titleContentDescription) : null;
        long imageFlags = dirtyFlags & 0x5800L;
        int imageVisibility;
        if (imageFlags != 0) {
            // A null image resource forces useHeaderImage true, which only hides the plain image
            // view; the header image view's visibility was already set from the card type.
            if (imageResNull) {
                useHeaderImage = true;
            }
            if (imageFlags != 0) {
                // Marker bits for the chosen image branch: 0x10000 when the plain image is hidden,
                // 0x8000 when it is shown.
                dirtyFlags |= useHeaderImage ? 65536L : 32768L;
            }
            imageVisibility = useHeaderImage ? View.GONE : View.VISIBLE;
        }
        else {
            imageVisibility = 0;
        }

        if ((dirtyFlags & 0x5040L) != 0) {
            // Apply phase: each block writes to views only when its mask matched, so unchanged
            // views are not touched.
            TextViewBindingAdapter.setText(this.bannerText, bannerTitle);
            this.bannerText.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // Everything from the model object and its card type is applied together, including
            // both click listeners; with a null model the listeners are null and clickable is
            // false.
            this.close.setOnClickListener(closeClickListener);
            this.description.setTextColor(descriptionColor);
            BindingAdaptersKt.setMarginBottom(this.header, headerMarginBottom);
            this.header.setTextColor(headerColor);
            this.headerImage.setVisibility(headerImageVisibility);
            BindingAdaptersKt.setMinHeight(this.mboundView0, cardMinHeight);
            this.mboundView0.setCardBackgroundColor(cardBackgroundColor);
            BindingAdaptersKt.setViewId(this.mboundView0, viewId);
            ViewBindingAdapter.setOnClick(this.mboundView0, cardClickListener, clickable);
            BindingAdaptersKt.setMarginTop(this.mboundView5, contentMarginTop);
            BindingAdaptersKt.setMarginBottom(this.mboundView5, contentMarginBottom);
            TextViewBindingAdapter.setLineSpacingExtra(this.title, titleLineSpacing);
            this.title.setMaxLines(maxTextLines);
            TextViewBindingAdapter.setTextSize(this.title, titleTextSize);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            this.close.setVisibility(closeVisibility);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            // The description's top margin sits in the title group because it depends on whether
            // the title is empty.
            BindingAdaptersKt.setMarginTop(this.description, descriptionMarginTop);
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
        if ((dirtyFlags & 0x5800L) != 0) {
            // The same resource id goes to both image views; which one shows is decided by
            // imageVisibility and headerImageVisibility.
            this.headerImage.setImageResource(imageRes);
            this.image.setVisibility(imageVisibility);
            this.image.setImageResource(imageRes);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            Context headerImageContext = this.headerImage.getContext();
            // Both image views load the same URL, each receiving the card_default drawable twice
            // as adapter arguments.
            BindingAdaptersKt.setImageUrl(this.headerImage, imageUrl, false, AppCompatResources.getDrawable(headerImageContext, R.drawable.card_default), null, AppCompatResources.getDrawable(this.headerImage.getContext(), R.drawable.card_default), false);
            BindingAdaptersKt.setImageUrl(this.image, imageUrl, false, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.card_default), null, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.card_default), false);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            this.mboundView0.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            // Rebuilds the list container from cardItems with the card_list_item layout whenever
            // the list field or the model changes.
            BindingAdaptersKt.setEntries(this.mboundView10, cardItems, R.layout.card_list_item);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            this.mboundView2.setVisibility(videoIconVisibility);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            this.title.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x5208L) != 0) {
            // Written whenever the title or content-description slot changes, so the title
            // fallback follows title edits.
            CardModelKt.setContentDescriptionString(this.title, contentDescription);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements View.OnClickListener{
        private CardModel value;
        /**
         * Stores the model and returns itself, or null for a null model, so the view receives no
         * listener in that case.
         */
        public OnClickListenerImpl setValue(CardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Calls the model stored by the last setValue; the listener is only handed to a view
            // when that model was non-null.
            value.onCardTapped(arg0);
        }
    }
    /**
     * Same scheme as OnClickListenerImpl, but forwards clicks on the close button to
     * onCloseTapped.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private CardModel value;
        public OnClickListenerImpl1 setValue(CardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onCloseTapped(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibilityField
        flag 1 (0x2L): viewModel.isVideoField
        flag 2 (0x4L): viewModel.imageUrlField
        flag 3 (0x8L): viewModel.titleField
        flag 4 (0x10L): viewModel.showCloseButtonField
        flag 5 (0x20L): viewModel.titleColorField
        flag 6 (0x40L): viewModel.bannerTitleField
        flag 7 (0x80L): viewModel.descriptionField
        flag 8 (0x100L): viewModel.cardItemsField
        flag 9 (0x200L): viewModel.titleContentDescriptionField
        flag 10 (0x400L): viewModel.headerField
        flag 11 (0x800L): viewModel.imageResField
        flag 12 (0x1000L): viewModel
    flag mapping end*/
}
