/*
 * Binds a carousel text item model to a card holding one title text view. setViewModel, or a
 * change to the model's observable title, sets bits in mDirtyFlags and requests a rebind;
 * executeBindings later reads those bits to decide what to refresh. Bit 0x1 marks a title change,
 * 0x2 a new model and 0x4 a full invalidation. The card's size, colors and click listener are
 * refreshed only for 0x2 or 0x4, while the title text is refreshed for any bit, and the nested
 * listener forwards card taps to the model's onCardTapped.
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
import com.belvarex.cards.CardModel;
import com.belvarex.cards.R;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.foundation_util.ContextExtensionsKt;

public class CardCarouselTextItemBindingImpl extends CardCarouselTextItemBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings finds just the two bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root card view, index 0 in the mapped bindings; receives size, background color and the tap
     * listener.
     */
    @NonNull
    private final CardView mboundView0;
    /**
     * Title text view, index 1 in the mapped bindings; receives the title text and its color.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Kept across rebinds so a new model only retargets this one listener instance instead of
     * allocating another.
     */
    private OnClickListenerImpl mViewModelOnCardTappedAndroidViewViewOnClickListener;

    public CardCarouselTextItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from the inflated root, matching the two bound fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardCarouselTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, which executeBindings uses for the model's title field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the view's tag once mapBindings has located the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with its root view.
        setRootTag(root);
        // Schedules a first full bind, since no model-derived values have been applied yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both the 0x6 and 0x7 checks in
                // executeBindings, so everything is rebound, and it replaces the all-ones initial
                // field value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind was requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((CardModel.CardType.CarouselTextItem.ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CardModel.CardType.CarouselTextItem.ItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next executeBindings re-read every model-derived value, not only the
            // title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only requests a rebind; executeBindings runs later and also picks up any bits set in the
        // meantime.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title field registered in executeBindings; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only BR._all notifications mark the title dirty; a notification for any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 alone passes the 0x7 check but not the 0x6 one (0x1 & 0x6 = 0), so only
                    // the title text is rebound.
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
            // Flags are copied and cleared under the lock, so bits set by another thread during
            // this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleColor = 0;
        ObservableField<String> viewModelTitle = null;
        CardModel.CardType.CarouselTextItem.ItemModel viewModel = mViewModel;
        int viewModelWidth = 0;
        float viewModelCardWidth = 0f;
        int viewModelCardBackgroundColor = 0;
        OnClickListenerImpl viewModelOnCardTappedAndroidViewViewOnClickListener = null;
        int viewModelHeight = 0;
        float viewModelCardHeight = 0f;
        String viewModelTitleGet = null;

        // Example: after setViewModel the flags are 0x2; both 0x2 & 0x7 and 0x2 & 0x6 are nonzero,
        // so layout values and the title are both read.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With a null model the raw values stay 0 and the listener stays null, so this
                // pass leaves the card without a tap listener.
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
                    // setValue returns null for a null model and the listener otherwise; the model
                    // is non-null here, so the listener itself comes back.
                    viewModelOnCardTappedAndroidViewViewOnClickListener = mViewModelOnCardTappedAndroidViewViewOnClickListener.setValue(viewModel);

                }
                // Each value goes through ContextExtensionsKt with a resource color or dimension
                // as the last argument; how the raw model value and that resource combine is
                // decided by those helpers.
                viewModelTitleColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelTitleColor, getColorFromResource(mboundView1, R.color.carousel_text_item_title));
                viewModelCardWidth = ContextExtensionsKt.getDimension(getRoot().getContext(), viewModelWidth, mboundView0.getResources().getDimension(R.dimen.card_carousel_item_width));
                viewModelCardBackgroundColor = ContextExtensionsKt.getColor(getRoot().getContext(), viewModelCardBackgroundColor, getColorFromResource(mboundView0, R.color.carousel_text_item_background));
                viewModelCardHeight = ContextExtensionsKt.getDimension(getRoot().getContext(), viewModelHeight, mboundView0.getResources().getDimension(R.dimen.card_carousel_item_height));
            }

                // Runs for any dirty bit, so the title field is re-read even when only layout
                // values were invalidated.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitleField();
                }
                // Ties slot 0 to the current title field so its changes reach onFieldChange; a
                // different or null field drops the previous registration.
                updateRegistration(0, viewModelTitle);

                // A null model or null field leaves the text null.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        // Layout, colors and listener are written only when 0x2 or 0x4 is set, the same bits under
        // which they were computed; a title-only change leaves them untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setLayoutWidth(this.mboundView0, viewModelCardWidth);
            BindingAdaptersKt.setLayoutHeight(this.mboundView0, viewModelCardHeight);
            // A null listener here clears any earlier one from the card.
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
     * Holds the current model and forwards card taps to its onCardTapped; the binding keeps one
     * instance and retargets it on each model rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CardModel.CardType.CarouselTextItem.ItemModel value;
        public OnClickListenerImpl setValue(CardModel.CardType.CarouselTextItem.ItemModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener rather than one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onCardTapped(view); 
        }
    }
}
