/*
 * Binds one card's view tree to a CardModel, turning its card type, colour resources and
 * observable fields into view properties and pushing its item list into a nested container.
 * Setting the model or changing any observed field ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those flags, reads only what the set bits call
 * for, registers the observable fields again under local ids 0 to 6 so their changes come back
 * through onFieldChange, and then writes each dirty group of view properties. One click listener
 * instance is kept and pointed at the current model on each rebind.
 */
package com.belvarex.foundation.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belvarex.foundation.BR;
import com.belvarex.foundation.R;
import com.belvarex.foundation.cards.CardModel;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.foundation.util.StringUtil;

import java.util.List;

public class CardBindingImpl extends CardBinding  {

    /**
     * Both stay null: there are no included bindings and no views captured by id alone, so every
     * mapped view comes from the binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView7;
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;

    /**
     * Bit map: 0x1 visibility, 0x2 image URL, 0x4 title, 0x8 description, 0x10 card items, 0x20
     * header and 0x40 image resource, one per observed field at 1 shifted left by its local id,
     * then 0x80 for the model itself and 0x200 for a full invalidate. Starting at -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 0x200, which each 0x2xx
     * group mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    public CardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 8 tagged views indexed 0 to 7, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, one slot for each observable field registered in
        // executeBindings; five views go to the base class and the other three are kept here.
        super(bindingComponent, root, 7
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            );
        this.description.setTag(null);
        this.header.setTag(null);
        this.headerImage.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.title.setTag(null);
        // Links the root view back to this binding before the first bind is requested.
        setRootTag(root);
        // Forces a first full bind with every group dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x200 alone is enough because every group mask tests
                // it, so any earlier individual bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left from a change that executeBindings has not yet processed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not set here, and a non-CardModel value for viewModel throws ClassCastException
        // at the cast.
        boolean variableSet = true;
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
        // Bit 0x80 makes the next pass re-read the card type, colours and listener, and also fetch
        // and register every observable field of the new model, because each field mask includes
        // 0x80.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the ones passed to updateRegistration in executeBindings, so 0 is the
        // visibility flag and 6 the image resource; an unknown id returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityField((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelImageUrlField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescriptionField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCardItemsField((ObservableField<List<CardModel>>) object, fieldId);
            case 5 :
                return onChangeViewModelHeaderField((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelImageResField((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows this pattern: only a whole-object change (BR._all) sets the
     * field's bit and returns true to request a rebind, while any other property id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelVisibilityField(ObservableBoolean ViewModelVisibilityField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrlField(ObservableField<String> ViewModelImageUrlField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(ObservableField<String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(ObservableField<String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardItemsField(ObservableField<List<CardModel>> ViewModelCardItemsField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderField(ObservableField<String> ViewModelHeaderField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageResField(ObservableField<Integer> ViewModelImageResField, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change arriving while views are
        // written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once for the whole pass; with a null model each observed field below
        // is registered as null and its text, URL or list value stays null.
        CardModel viewModel = mViewModel;
        Resources androidResources = null;
        // Resources are needed only for the card-type dimensions, which are resolved only on a
        // model change or full invalidate.
        if ((dirtyFlags & 0x280L) != 0) {
            androidResources = getRoot().getContext().getResources();
        }
        CardModel.CardType viewModelCardType = null;
        OnClickListenerImpl viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        int viewModelId = 0;
        int descriptionTextColor = 0;
        int cardBackgroundColor = 0;
        int titleTextColor = 0;
        int headerTextColor = 0;
        int cardMinHeight = 0;
        boolean viewModelCardTypeUseHeaderImage = false;
        boolean viewModelCardTypeClickable = false;
        int viewModelCardTypeMaxTextLines = 0;
        float contentMarginTop = 0f;
        float contentMarginBottom = 0f;
        int headerImageVisibility = 0;
        float titleLineSpacing = 0f;
        float titleTextSize = 0f;
        int cardVisibility = 0;
        String imageUrl = null;
        String titleText = null;
        boolean titleEmpty = false;
        int titleVisibility = 0;
        String descriptionText = null;
        int descriptionVisibility = 0;
        List<CardModel> cardItems = null;
        String headerText = null;
        int headerVisibility = 0;
        boolean imageResNull = false;
        int imageRes = 0;

        // 0x2ff covers all seven field bits plus the model and invalidate bits, so this block
        // computes values for whatever is dirty.
        if ((dirtyFlags & 0x2ffL) != 0) {
            if ((dirtyFlags & 0x280L) != 0) {
                int descriptionColorRes = 0;
                int cardBackgroundColorRes = 0;
                int titleColorRes = 0;
                int headerColorRes = 0;
                if (viewModel != null) {
                    // read viewModel::onCardTapped
                    if (mViewModelOnCardTappedAndroidViewViewOnClickListener == null) {
                        mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The cached listener is repointed at the current model rather than recreated,
                    // so one instance serves every rebind.
                    viewModelOnCardTappedAndroidViewViewOnClickListener = mViewModelOnCardTappedAndroidViewViewOnClickListener.setValue(viewModel);
                    descriptionColorRes = viewModel.getDescriptionColor();
                    viewModelId = viewModel.getId();
                    cardBackgroundColorRes = viewModel.getCardBackgroundColor();
                    titleColorRes = viewModel.getTitleColor();
                    headerColorRes = viewModel.getHeaderColor();
                    // read viewModel.cardType
                    viewModelCardType = viewModel.getCardType();
                }
                // The model supplies colour resource ids; ContextCompat resolves each one to a
                // colour int against the root view's context.
                descriptionTextColor = ContextCompat.getColor(getRoot().getContext(), descriptionColorRes);
                cardBackgroundColor = ContextCompat.getColor(getRoot().getContext(), cardBackgroundColorRes);
                titleTextColor = ContextCompat.getColor(getRoot().getContext(), titleColorRes);
                headerTextColor = ContextCompat.getColor(getRoot().getContext(), headerColorRes);

                int titleTextSizeRes = 0;
                int titleLineSpacingRes = 0;
                boolean useBottomMargin = false;
                if (viewModelCardType != null) {
                    cardMinHeight = viewModelCardType.getCardMinHeight();
                    viewModelCardTypeUseHeaderImage = viewModelCardType.getUseHeaderImage();
                    viewModelCardTypeClickable = viewModelCardType.getClickable();
                    viewModelCardTypeMaxTextLines = viewModelCardType.getMaxTextLines();
                    titleLineSpacingRes = viewModelCardType.getTitleLineSpacing();
                    titleTextSizeRes = viewModelCardType.getTitleTextSize();
                    useBottomMargin = viewModelCardType.getUseBottomMargin();
                }
                if ((dirtyFlags & 0x280L) != 0) {
                    if (viewModelCardTypeUseHeaderImage) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Content sits flush with the top when a header image is shown, otherwise it gets
                // card_content_margin; for example a card type without a header image gives a top
                // margin of card_content_margin and a GONE header image.
                contentMarginTop = viewModelCardTypeUseHeaderImage ? 0f : mboundView2.getResources().getDimension(R.dimen.card_content_margin);
                headerImageVisibility = viewModelCardTypeUseHeaderImage ? View.VISIBLE : View.GONE;
                boolean noBottomMargin = !useBottomMargin;
                if ((dirtyFlags & 0x280L) != 0) {
                    if (noBottomMargin) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // androidResources is set here because both are keyed on 0x280; the card type
                // holds dimension resource ids, which getDimension turns into pixel values.
                if (androidResources != null) {
                    titleLineSpacing = androidResources.getDimension(titleLineSpacingRes);
                    titleTextSize = androidResources.getDimension(titleTextSizeRes);
                }
                // The bottom margin is card_content_margin only when the card type asks for it, so
                // a null card type yields 0.
                contentMarginBottom = noBottomMargin ? 0f : mboundView2.getResources().getDimension(R.dimen.card_content_margin);
            }
            if ((dirtyFlags & 0x281L) != 0) {
                ObservableBoolean viewModelVisibilityField = null;
                if (viewModel != null) {
                    // read viewModel.visibilityField
                    viewModelVisibilityField = viewModel.getVisibilityField();
                }
                // Registering under local id 0 routes later changes of this field to
                // onChangeViewModelVisibilityField; passing null drops the registration held for
                // that id.
                updateRegistration(0, viewModelVisibilityField);
                boolean viewModelVisibilityFieldGet = false;
                if (viewModelVisibilityField != null) {
                    // read viewModel.visibilityField.get()
                    viewModelVisibilityFieldGet = viewModelVisibilityField.get();
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModelVisibilityFieldGet) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // A missing field or a false value hides the whole card with GONE, so it takes no
                // space in its parent.
                cardVisibility = viewModelVisibilityFieldGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableField<String> viewModelImageUrlField = null;
                if (viewModel != null) {
                    // read viewModel.imageUrlField
                    viewModelImageUrlField = viewModel.getImageUrlField();
                }
                // Only the URL string is read here; both image views receive it in the write
                // phase.
                updateRegistration(1, viewModelImageUrlField);
                if (viewModelImageUrlField != null) {
                    // read viewModel.imageUrlField.get()
                    imageUrl = viewModelImageUrlField.get();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.getTitleField();
                }
                updateRegistration(2, viewModelTitleField);
                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    titleText = viewModelTitleField.get();
                }
                // titleEmpty drives the title's visibility, the 0x40000 bit read further down and
                // the condition on the description's top margin.
                titleEmpty = StringUtil.isEmpty(titleText);
                if ((dirtyFlags & 0x284L) != 0) {
                    if (titleEmpty) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<String> viewModelDescriptionField = null;
                if (viewModel != null) {
                    // read viewModel.descriptionField
                    viewModelDescriptionField = viewModel.getDescriptionField();
                }
                updateRegistration(3, viewModelDescriptionField);
                if (viewModelDescriptionField != null) {
                    // read viewModel.descriptionField.get()
                    descriptionText = viewModelDescriptionField.get();
                }
                // An empty or missing description hides its view with GONE instead of leaving a
                // blank line.
                boolean descriptionEmpty = StringUtil.isEmpty(descriptionText);
                if ((dirtyFlags & 0x288L) != 0) {
                    if (descriptionEmpty) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableField<List<CardModel>> viewModelCardItemsField = null;
                if (viewModel != null) {
                    // read viewModel.cardItemsField
                    viewModelCardItemsField = viewModel.getCardItemsField();
                }
                // The list from the field goes to setEntries in the write phase together with the
                // card_list_item layout; a missing field or model leaves it null.
                updateRegistration(4, viewModelCardItemsField);
                if (viewModelCardItemsField != null) {
                    // read viewModel.cardItemsField.get()
                    cardItems = viewModelCardItemsField.get();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<String> viewModelHeaderField = null;
                if (viewModel != null) {
                    // read viewModel.headerField
                    viewModelHeaderField = viewModel.getHeaderField();
                }
                updateRegistration(5, viewModelHeaderField);
                if (viewModelHeaderField != null) {
                    // read viewModel.headerField.get()
                    headerText = viewModelHeaderField.get();
                }
                // Same rule as for the description: no header text means the header view is GONE.
                boolean headerEmpty = StringUtil.isEmpty(headerText);
                if ((dirtyFlags & 0x2a0L) != 0) {
                    if (headerEmpty) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                headerVisibility = headerEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableField<Integer> viewModelImageResField = null;
                if (viewModel != null) {
                    // read viewModel.imageResField
                    viewModelImageResField = viewModel.getImageResField();
                }
                updateRegistration(6, viewModelImageResField);
                Integer viewModelImageResFieldGet = null;
                if (viewModelImageResField != null) {
                    // read viewModel.imageResField.get()
                    viewModelImageResFieldGet = viewModelImageResField.get();
                }
                // safeUnbox turns a null Integer into 0, so imageRes is 0 when no resource is set,
                // while imageResNull keeps that distinction for the image visibility and bit
                // 0x4000000 marks a present resource.
                imageRes = ViewDataBinding.safeUnbox(viewModelImageResFieldGet);
                imageResNull = viewModelImageResFieldGet == null;
                if ((dirtyFlags & 0x2c0L) != 0) {
                    if (imageResNull) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
        }

        // values only needed when the title is shown or an image resource is set
        float descriptionMarginTopDimension = 0f;
        // 0x40000 (title shown) and 0x4000000 (image resource present) come from the blocks above;
        // the card type is read again because the model-change block may not have run in this
        // pass, for example when only the title field changed.
        if ((dirtyFlags & 0x4040000L) != 0) {
            if (viewModel != null) {
                viewModelCardType = viewModel.getCardType();
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (viewModelCardType != null) {
                    // Needed so the image visibility honours the header-image setting even when
                    // only the image resource changed.
                    viewModelCardTypeUseHeaderImage = viewModelCardType.getUseHeaderImage();
                }
                if ((dirtyFlags & 0x280L) != 0) {
                    if (viewModelCardTypeUseHeaderImage) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                int descriptionMarginTopRes = viewModelCardType != null ? viewModelCardType.getDescriptionMarginTop() : 0;
                // The card type's descriptionMarginTop resource id becomes the pixel gap between
                // title and description.
                descriptionMarginTopDimension = getRoot().getContext().getResources().getDimension(descriptionMarginTopRes);
            }
        }
        float descriptionMarginTop = 0f;
        // The gap applies only when the title is shown; an empty title leaves the description with
        // a top margin of 0.
        if ((dirtyFlags & 0x284L) != 0 && !titleEmpty) {
            descriptionMarginTop = descriptionMarginTopDimension;
        }
        int imageVisibility = 0;
        if ((dirtyFlags & 0x2c0L) != 0) {
            // the plain image is hidden when there is no image resource or the header image is used
            if (imageResNull) {
                viewModelCardTypeUseHeaderImage = true;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                if (viewModelCardTypeUseHeaderImage) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Example: a null image resource gives GONE whatever the card type, while a set
            // resource with a card type that has no header image gives VISIBLE.
            imageVisibility = !viewModelCardTypeUseHeaderImage ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x284L) != 0) {
            // The description's top margin is rewritten together with the title because it depends
            // on whether the title is empty.
            BindingAdaptersKt.setMarginTop(this.description, descriptionMarginTop);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
            this.description.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Everything in this group depends only on the model and its card type, so it is
            // written only on a model change or full invalidate.
            this.description.setTextColor(descriptionTextColor);
            this.header.setTextColor(headerTextColor);
            this.headerImage.setVisibility(headerImageVisibility);
            BindingAdaptersKt.setMinHeight(this.mboundView0, cardMinHeight);
            this.mboundView0.setCardBackgroundColor(cardBackgroundColor);
            BindingAdaptersKt.setViewId(this.mboundView0, viewModelId);
            // setOnClick sets the listener and then clickable from the card type; with a null
            // model the listener passed is null.
            ViewBindingAdapter.setOnClick(this.mboundView0, viewModelOnCardTappedAndroidViewViewOnClickListener, viewModelCardTypeClickable);
            BindingAdaptersKt.setMarginTop(this.mboundView2, contentMarginTop);
            BindingAdaptersKt.setMarginBottom(this.mboundView2, contentMarginBottom);
            // Line spacing, max lines, text size and colour of the title all come from the card
            // type and the model's colour resource.
            TextViewBindingAdapter.setLineSpacingExtra(this.title, titleLineSpacing);
            this.title.setMaxLines(viewModelCardTypeMaxTextLines);
            this.title.setTextColor(titleTextColor);
            TextViewBindingAdapter.setTextSize(this.title, titleTextSize);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.header, headerText);
            this.header.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // The same resource goes to both image views; their visibilities decide which one is
            // seen.
            this.headerImage.setImageResource(imageRes);
            this.image.setVisibility(imageVisibility);
            this.image.setImageResource(imageRes);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // Runs after the resource block, so when both are dirty the URL adapter is called last
            // for each view; card_default is passed for both drawable arguments.
            BindingAdaptersKt.setImageUrl(this.headerImage, imageUrl, false,
                    getDrawableFromResource(this.headerImage, R.drawable.card_default),
                    getDrawableFromResource(this.headerImage, R.drawable.card_default));
            BindingAdaptersKt.setImageUrl(this.image, imageUrl, false,
                    getDrawableFromResource(this.image, R.drawable.card_default),
                    getDrawableFromResource(this.image, R.drawable.card_default));
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // GONE here removes the whole card from layout, not just its content.
            this.mboundView0.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // The nested container is filled from the model's card list using card_list_item for
            // each entry.
            BindingAdaptersKt.setEntries(this.mboundView7, cardItems, R.layout.card_list_item);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CardModel value;

        /**
         * Returns null for a null model, so the binding attaches no listener at all instead of one
         * holding no model.
         */
        public OnClickListenerImpl setValue(CardModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap, with the tapped view, to the model set by the last rebind.
            this.value.onCardTapped(view);
        }
    }
}
