/*
 * Binds a TaskCardModel to a card made of a title, a close image, a description and a
 * call-to-action button. Setting the view model or a change in one of six observed
 * ObservableFields sets a bit in mDirtyFlags, and setting the model also requests a rebind.
 * executeBindings takes and clears those bits under the lock. It re-reads only the values whose
 * bits are set, re-registers the fields it reads, and pushes the results into the views. The two
 * nested listener classes forward button and close taps to the current model.
 */
package com.belvarex.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.BR;
import com.belvarex.foundation.util.StringUtil;

public class CardTaskBindingImpl extends CardTaskBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-only views to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnCtaTappedAndroidViewViewOnClickListener;
    /**
     * Cached listener instances, created on the first bind that has a model and reused on later
     * rebinds through setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnCloseTappedAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five bound views, and the private constructor takes them from
        // indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, one for each field id 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared only after each view has been taken from the bindings array.
        this.buttonTitle.setTag(null);
        this.close.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // invalidateAll comes last, so the first executeBindings runs only after every view field
        // has been assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 is enough because 0x80 is inside every mask in executeBindings
                // (0xc1, 0xc0, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so every read and every view update
                // runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout, and any other id returns false. A value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.foundation.cards.TaskCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvarex.foundation.cards.TaskCardModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 lies in every mask, so a new model re-reads everything. For example, 0x40 &
            // 0xc8 is nonzero, so the title is reloaded.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding hear about the new model before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each slot
        // maps to one dirty bit. For example, slot 3 (titleField) sets 0x8. Unknown slots return
        // false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxLinesDescription((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMaxLinesTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowCloseButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelButtonTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDescriptionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaxLinesDescription(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaxLinesDescription, int fieldId) {
        // ObservableField reports a value change as BR._all. Any other fieldId is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxLinesTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaxLinesTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCloseButton(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowCloseButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which only the 0xe0 mask in executeBindings tests, so only the description
     * text and visibility are refreshed.
     */
    private boolean onChangeViewModelDescriptionField(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDescriptionColor = 0;
        android.content.res.Resources rootResources = null;
        int viewModelTitleColor = 0;
        com.belvarex.foundation.cards.TaskCardModel viewModel = mViewModel;
        java.lang.String viewModelTitleFieldGet = null;
        java.lang.String viewModelButtonTitleFieldGet = null;
        int viewModelCardBackgroundColor = 0;
        float viewModelCardTypeTitleTextSizeDimension = 0;
        com.belvarex.foundation.cards.CardModel.CardType viewModelCardType = null;
        android.view.View.OnClickListener ViewModelOnCloseTappedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelDescriptionFieldGet = null;
        android.view.View.OnClickListener ViewModelOnCtaTappedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaxLinesDescription = null;
        int ViewModelMaxLinesDescriptionGet = 0;
        int viewModelDescriptionColorRes = 0;
        int viewModelTitleColorRes = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowCloseButton = null;
        boolean viewModelShowCloseButtonGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonTitleField = null;
        boolean viewModelButtonTitleFieldEmpty = false;
        int viewModelCardBackgroundColorRes = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaxLinesTitle = null;
        int viewModelMaxLinesTitleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        boolean viewModelTitleFieldEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionField = null;
        boolean viewModelDescriptionFieldEmpty = false;
        int viewModelId = 0;
        int viewModelCardTypeTitleTextSize = 0;

        // 0xff covers all eight request bits. With none set, nothing is read, and every update
        // check below also fails.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is invalidate (0x80), new model (0x40) or maxLinesDescription (0x1). If only
            // maxLinesTitle changed (0x2), then 0x2 & 0xc1 is 0 and this block is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.maxLinesDescription
                        viewModelMaxLinesDescription = viewModel.getMaxLinesDescription();
                    }
                    // Registration happens even when the field is null, so slot 0 always tracks
                    // whatever the current model returns. safeUnbox turns a missing field or null
                    // value into 0, which is then passed to setMaxLines.
                    updateRegistration(0, viewModelMaxLinesDescription);


                    // read ViewModel.maxLinesDescription.get()
                    ViewModelMaxLinesDescriptionGet = safeUnbox(viewModelMaxLinesDescription != null ? viewModelMaxLinesDescription.get() : null);
            }
            // These values come from plain getters, not observed fields, so they are re-read only
            // when a model is set or invalidateAll runs. Changing them inside the same model does
            // not update the views by itself.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.descriptionColor
                        viewModelDescriptionColorRes = viewModel.getDescriptionColor();
                        // bind ViewModel.onCtaTapped
                        if (mViewModelOnCtaTappedAndroidViewViewOnClickListener == null) {
                            mViewModelOnCtaTappedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns null for a null model, so the button then gets a null
                        // listener rather than one that would call a missing model.
                        ViewModelOnCtaTappedAndroidViewViewOnClickListener = mViewModelOnCtaTappedAndroidViewViewOnClickListener.setValue(viewModel);
                        // bind ViewModel.onCloseTapped
                        if (mViewModelOnCloseTappedAndroidViewViewOnClickListener == null) {
                            mViewModelOnCloseTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        ViewModelOnCloseTappedAndroidViewViewOnClickListener = mViewModelOnCloseTappedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read ViewModel.id
                        viewModelId = viewModel.getId();
                        // read ViewModel.cardBackgroundColor
                        viewModelCardBackgroundColorRes = viewModel.getCardBackgroundColor();
                        // read ViewModel.titleColor
                        viewModelTitleColorRes = viewModel.getTitleColor();
                        // read ViewModel.cardType
                        viewModelCardType = viewModel.getCardType();
                    }


                    // read getRoot().getContext().getColor(ViewModel.descriptionColor)
                    viewModelDescriptionColor = ContextCompat.getColor(getRoot().getContext(), viewModelDescriptionColorRes);
                    // read getRoot().getContext().getColor(ViewModel.cardBackgroundColor)
                    viewModelCardBackgroundColor = ContextCompat.getColor(getRoot().getContext(), viewModelCardBackgroundColorRes);
                    // read getRoot().getContext().getColor(ViewModel.titleColor)
                    viewModelTitleColor = ContextCompat.getColor(getRoot().getContext(), viewModelTitleColorRes);
                if (viewModelCardType != null) {
                        // read ViewModel.cardType.getTitleTextSize()
                        viewModelCardTypeTitleTextSize = viewModelCardType.getTitleTextSize();
                }


                    // read getRoot().getContext().getResources()
                    rootResources = getRoot().getContext().getResources();


                    // read getResources().getDimension(ViewModel.cardType.getTitleTextSize())
                    if (rootResources != null) {
                        // The card type supplies a dimension resource id, which getDimension turns
                        // into a size in pixels for the title.
                        viewModelCardTypeTitleTextSizeDimension = rootResources.getDimension(viewModelCardTypeTitleTextSize);
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.maxLinesTitle
                        viewModelMaxLinesTitle = viewModel.getMaxLinesTitle();
                    }
                    updateRegistration(1, viewModelMaxLinesTitle);


                    // read ViewModel.maxLinesTitle.get()
                    viewModelMaxLinesTitleGet = safeUnbox(viewModelMaxLinesTitle != null ? viewModelMaxLinesTitle.get() : null);
            }
            // 0xc4 covers invalidate, new model and showCloseButton (0x4).
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showCloseButton
                        viewModelShowCloseButton = viewModel.getShowCloseButton();
                    }
                    updateRegistration(2, viewModelShowCloseButton);


                    // read ViewModel.showCloseButton.get()
                    viewModelShowCloseButtonGet = safeUnbox(viewModelShowCloseButton != null ? viewModelShowCloseButton.get() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelShowCloseButtonGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.titleField
                        viewModelTitleField = viewModel.getTitleField();
                    }
                    updateRegistration(3, viewModelTitleField);


                    // read ViewModel.titleField.get()
                    if (viewModelTitleField != null) {
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }


                    // read StringUtil.isEmpty(ViewModel.titleField.get())
                    viewModelTitleFieldEmpty = StringUtil.isEmpty(viewModelTitleFieldGet);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelTitleFieldEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buttonTitleField
                        viewModelButtonTitleField = viewModel.getButtonTitleField();
                    }
                    updateRegistration(4, viewModelButtonTitleField);


                    // read ViewModel.buttonTitleField.get()
                    if (viewModelButtonTitleField != null) {
                        viewModelButtonTitleFieldGet = viewModelButtonTitleField.get();
                    }


                    // read StringUtil.isEmpty(ViewModel.buttonTitleField.get())
                    viewModelButtonTitleFieldEmpty = StringUtil.isEmpty(viewModelButtonTitleFieldGet);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelButtonTitleFieldEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.descriptionField
                        viewModelDescriptionField = viewModel.getDescriptionField();
                    }
                    updateRegistration(5, viewModelDescriptionField);


                    // read ViewModel.descriptionField.get()
                    if (viewModelDescriptionField != null) {
                        viewModelDescriptionFieldGet = viewModelDescriptionField.get();
                    }


                    // read StringUtil.isEmpty(ViewModel.descriptionField.get())
                    viewModelDescriptionFieldEmpty = StringUtil.isEmpty(viewModelDescriptionFieldGet);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelDescriptionFieldEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        // Each update uses the same mask as its read block, so a view is touched only when the
        // values it shows were just re-read. Otherwise the locals keep their defaults and are
        // never applied.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.close.setVisibility(viewModelShowCloseButtonGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // An empty button title hides the button with GONE, so it takes no space in the card.
            this.buttonTitle.setVisibility(viewModelButtonTitleFieldEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTitle, viewModelButtonTitleFieldGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.description.setVisibility(viewModelDescriptionFieldEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionFieldGet);
        }
        // Listeners, colours, the card id and the title size are applied only on a new model or a
        // full invalidate, matching the 0xc0 read block.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.buttonTitle.setOnClickListener(ViewModelOnCtaTappedAndroidViewViewOnClickListener);
            this.close.setOnClickListener(ViewModelOnCloseTappedAndroidViewViewOnClickListener);
            this.description.setTextColor(viewModelDescriptionColor);
            this.mboundView0.setCardBackgroundColor(viewModelCardBackgroundColor);
            // The model id is passed to the card root through setViewId.
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setViewId(this.mboundView0, viewModelId);
            this.title.setTextColor(viewModelTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, viewModelCardTypeTitleTextSizeDimension);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.description.setMaxLines(ViewModelMaxLinesDescriptionGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.title.setMaxLines(viewModelMaxLinesTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
            // The title is hidden with GONE when its text is empty, in the same way as the
            // description and the button.
            this.title.setVisibility(viewModelTitleFieldEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model a tap is forwarded to. One instance serves the binding across rebinds.
         */
        private com.belvarex.foundation.cards.TaskCardModel value;
        public OnClickListenerImpl setValue(com.belvarex.foundation.cards.TaskCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is installed only when setValue returned this, that is with a non-null
            // model. A later setValue(null) removes it from the button in the same pass.
            this.value.onCtaTapped(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belvarex.foundation.cards.TaskCardModel value;
        public OnClickListenerImpl1 setValue(com.belvarex.foundation.cards.TaskCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The close image gets this listener under the same rule: it is removed whenever the
            // model is null.
            this.value.onCloseTapped(arg0); 
        }
    }
}
