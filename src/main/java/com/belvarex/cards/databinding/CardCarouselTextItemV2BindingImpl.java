/*
 * Binds a CarouselTextItemV2ItemModel to a card with one title text view, using V2 dimension and
 * background resources as the fallback arguments. Setting the model raises bit 0x2, a title field
 * change raises 0x1 and invalidateAll sets 0x4; each requests a rebind. executeBindings then
 * snapshots the bits, recomputes size, colors and the tap listener only for 0x2 or 0x4, and
 * re-reads the title for any bit. Taps on the card reach the model through the nested listener.
 */
package com.belvarex.cards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvarex.cards.BR;
import com.belvarex.cards.CarouselTextItemV2ItemModel;
import com.belvarex.cards.R;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.foundation_util.ContextExtensionsKt;

public class CardCarouselTextItemV2BindingImpl extends CardCarouselTextItemV2Binding  {

    /**
     * No included layouts and no views bound only by id, so just the two bound views are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Card at binding index 0; takes width, height, background color and the click listener.
     */
    @NonNull
    private final CardView mboundView0;
    /**
     * Text view at binding index 1; takes the title and its color.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Single listener instance reused across binds, retargeted to whichever model is current.
     */
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;

    public CardCarouselTextItemV2BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps exactly two views from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardCarouselTextItemV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, reserved for the model's title field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tag after the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        // Forces an initial full bind before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, which passes both the 0x6 and 0x7 masks, so the
                // next pass recomputes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag word means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel; other ids return false without side effects.
        if (BR.viewModel == variableId) {
            setViewModel((CarouselTextItemV2ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CarouselTextItemV2ItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 causes layout, colors, listener and title all to be recomputed next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Binding is deferred: this schedules executeBindings rather than running it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title field; other slots are not handled and report false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(ObservableField<String> ViewModelTitle, int fieldId) {
        // Reacts only to BR._all; other field ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 & 0x6 is 0, so a title change rebinds the text alone and skips size,
                    // colors and listener.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so bits raised while bindings are applied
            // are kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleColor = 0;
        ObservableField<String> viewModelTitle = null;
        int viewModelWidth = 0;
        float viewModelCardWidth = 0f;
        int viewModelCardBackgroundColor = 0;
        CarouselTextItemV2ItemModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        int viewModelHeight = 0;
        float viewModelCardHeight = 0f;
        String viewModelTitleGet = null;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x7 and 0x4 & 0x6 are both
        // nonzero, so every value is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves each raw value at 0 and the listener null, so the card ends
                // up with no click listener.
                if (viewModel != null) {
                    // read viewModel.titleColor
                    viewModelTitleColor = viewModel.getTitleColor();
                    // read viewModel.width
                    viewModelWidth = viewModel.getWidth();
                    // read viewModel.cardBackgroundColor
                    viewModelCardBackgroundColor = viewModel.getCardBackgroundColor();
                    // read viewModel.height
                    viewModelHeight = viewModel.getHeight();

                    if (mViewModelOnCardTappedAndroidViewViewOnClickListener == null) {
                        mViewModelOnCardTappedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue hands back the listener itself for a non-null model and null
                    // otherwise.
                    viewModelOnCardTappedAndroidViewViewOnClickListener = mViewModelOnCardTappedAndroidViewViewOnClickListener.setValue(viewModel);

                }
                // Raw model values are passed to ContextExtensionsKt along with a V2 resource
                // color or dimension; the helpers decide the final value.
                viewModelTitleColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelTitleColor, getColorFromResource(mboundView1, R.color.carousel_text_item_title));
                viewModelCardWidth = ContextExtensionsKt.getDimension(getRoot().getContext(), viewModelWidth, mboundView0.getResources().getDimension(R.dimen.card_carousel_item_width_v2));
                viewModelCardBackgroundColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelCardBackgroundColor, getColorFromResource(mboundView0, R.color.see_all_card_background_v2));
                viewModelCardHeight = ContextExtensionsKt.getDimension(getRoot().getContext(), viewModelHeight, mboundView0.getResources().getDimension(R.dimen.card_carousel_item_height_v2));
            }

                // Reached for every dirty bit, so the title is re-read on layout-only changes too.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitleField();
                }
                // Points slot 0 at the current title field; switching to another or a null field
                // unregisters the old one, so a replaced model's title no longer triggers rebinds.
                updateRegistration(0, viewModelTitle);

                // Without a model or title field the text is set to null.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        // Only bits 0x2 and 0x4 reapply layout, colors and the listener; a pure title change skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setLayoutWidth(this.mboundView0, viewModelCardWidth);
            BindingAdaptersKt.setLayoutHeight(this.mboundView0, viewModelCardHeight);
            // Passing null removes any listener left from an earlier model.
            this.mboundView0.setOnClickListener(viewModelOnCardTappedAndroidViewViewOnClickListener);
            this.mboundView0.setCardBackgroundColor(viewModelCardBackgroundColor);
            this.mboundView1.setTextColor(viewModelTitleColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards clicks to the bound model's onCardTapped; one instance per binding, updated through
     * setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CarouselTextItemV2ItemModel value;
        public OnClickListenerImpl setValue(CarouselTextItemV2ItemModel value) {
            this.value = value;
            // Null result for a null model means no listener is attached instead of one without a
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onCardTapped(view); 
        }
    }
}
