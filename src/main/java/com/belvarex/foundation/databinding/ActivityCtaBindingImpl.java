/*
 * Binds a CtaActivityViewModel to the call-to-action screen. The constructor maps seven views,
 * setViewModel stores the model and marks it dirty, and executeBindings then copies the title,
 * message, image, CTA text and skip text into the views, hiding each text whose content is blank.
 * Dirty bit 0x1 means the model changed and 0x2 means a full refresh; either one makes
 * executeBindings rewrite every view. One reusable click listener forwards taps on both the CTA
 * button and the skip text to the model's dismiss method.
 */
package com.belvarex.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.BR;
import com.belvarex.foundation.R;

public class ActivityCtaBindingImpl extends ActivityCtaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header has an id but no binding expression, so it is located by id and placed in
        // slot 6. The other views are found through their layout tags.
        sViewsWithIds.put(R.id.header, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelDismissAndroidViewViewOnClickListener;

    public ActivityCtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots (indices 0 to 6) that mapBindings fills before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to views as follows: cta 4, header 6, image 1, message 3, skip 5, title 2.
        // Slot 0 is the root ScrollView, which is kept locally.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views, then attaches this binding
        // to the root through setRootTag.
        this.cta.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.skip.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every view even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings refresh
                // everything, just as 0x1 does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. The field starts with every bit
            // set, so a fresh instance reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is recognised. Any other id leaves the binding untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.foundation.ui.activity.CtaActivity.CtaActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvarex.foundation.ui.activity.CtaActivity.CtaActivityViewModel ViewModel) {
        // The model is stored before the flag is raised, so the rebind that requestRebind
        // schedules reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the parent receives 0 local fields), so only
        // setViewModel and invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setViewModel call made while the views are
        // being written then sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelMessage = null;
        // A local snapshot, so every getter below reads the same model even if setViewModel runs
        // meanwhile.
        com.belvarex.foundation.ui.activity.CtaActivity.CtaActivityViewModel viewModel = mViewModel;
        java.lang.Integer viewModelSkip = null;
        java.lang.Boolean viewModelUseRegionForImage = null;
        boolean viewModelUseRegionForImageSafeUnbox = false;
        java.lang.CharSequence viewModelGetStringOrEmptyViewGetRootGetContextViewModelSkip = null;
        // Despite its name, this holds whether the title is blank.
        // viewModelSkipEmptyViewGONEViewVISIBLE is derived from it and sets the title's
        // visibility.
        boolean viewModelSkipEmpty1 = false;
        int viewModelSkipEmptyViewGONEViewVISIBLE = 0;
        int viewModelMessageEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelMessageEmpty = false;
        // Drives the skip view's visibility. It is computed from the resolved skip string, not
        // from the raw Integer, so a skip value that resolves to blank text hides the view.
        int viewModelSkipEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelSkipEmpty = false;
        OnClickListenerImpl viewModelDismissAndroidViewViewOnClickListener = null;
        java.lang.Integer viewModelImageId = null;
        int viewModelImageIdSafeUnbox = 0;
        java.lang.CharSequence viewModelTitle = null;
        java.lang.CharSequence viewModelCta = null;

        // With a null model the getters are skipped, which leaves null texts and a null click
        // listener. safeUnbox then yields 0 for the image id and false for useRegionForImage.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener is created once and reused. setValue swaps in the current model, so
                // a rebind allocates nothing new.
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.useRegionForImage
                    viewModelUseRegionForImage = viewModel.getUseRegionForImage();
                    // read the dismiss listener bound to viewModel
                    viewModelDismissAndroidViewViewOnClickListener = (((mViewModelDismissAndroidViewViewOnClickListener == null) ? (mViewModelDismissAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelDismissAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.imageId
                    viewModelImageId = viewModel.getImageId();
                    // read viewModel.skip
                    viewModelSkip = viewModel.getSkip();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.cta
                    viewModelCta = viewModel.getCta();
                }
            // read viewModel.message.isBlank()
            viewModelMessageEmpty = kotlin.text.StringsKt.isBlank(viewModelMessage);
            // read viewModel.useRegionForImage.safeUnbox()
            viewModelUseRegionForImageSafeUnbox = ViewDataBinding.safeUnbox(viewModelUseRegionForImage);



            // read getStringOrEmpty(viewModel.skip)
            viewModelGetStringOrEmptyViewGetRootGetContextViewModelSkip = com.belvarex.foundation_util.ContextExtensionsKt.getStringOrEmpty(getRoot().getContext(), viewModelSkip);
            // read viewModel.title.isBlank()
            viewModelSkipEmpty1 = kotlin.text.StringsKt.isBlank(viewModelTitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSkipEmpty1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.message.isBlank() ? View.GONE : View.VISIBLE
            viewModelMessageEmptyViewGONEViewVISIBLE = ((viewModelMessageEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read getStringOrEmpty(viewModel.skip).isBlank()
            viewModelSkipEmpty = kotlin.text.StringsKt.isBlank(viewModelGetStringOrEmptyViewGetRootGetContextViewModelSkip);
            // read viewModel.title.isBlank() ? View.GONE : View.VISIBLE
            viewModelSkipEmptyViewGONEViewVISIBLE = ((viewModelSkipEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSkipEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read getStringOrEmpty(viewModel.skip).isBlank() ? View.GONE : View.VISIBLE
            viewModelSkipEmptyViewVISIBLEViewGONE = ((viewModelSkipEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.imageId.safeUnbox()
            viewModelImageIdSafeUnbox = ViewDataBinding.safeUnbox(viewModelImageId);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only on SDK 4 or newer, and the CTA text doubles as
            // the button's accessible label.
            if(getBuildSdkInt() >= 4) {
                this.cta.setContentDescription(viewModelCta);
            }
            // The CTA button and the skip text share one listener, so tapping either calls dismiss
            // on the same model.
            this.cta.setOnClickListener(viewModelDismissAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cta, viewModelCta);
            // setImage receives the unboxed id and region flag, which is 0 and false when the
            // model supplied nulls.
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setImage(this.image, viewModelImageIdSafeUnbox, viewModelUseRegionForImageSafeUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessage);
            // For example, a message of "   " is blank and the view becomes GONE, while "Hi"
            // leaves it VISIBLE.
            this.message.setVisibility(viewModelMessageEmptyViewGONEViewVISIBLE);
            this.skip.setOnClickListener(viewModelDismissAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skip, viewModelGetStringOrEmptyViewGetRootGetContextViewModelSkip);
            this.skip.setVisibility(viewModelSkipEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            this.title.setVisibility(viewModelSkipEmptyViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belvarex.foundation.ui.activity.CtaActivity.CtaActivityViewModel value;
        public OnClickListenerImpl setValue(com.belvarex.foundation.ui.activity.CtaActivity.CtaActivityViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The model is read at tap time, so a later setValue changes what this same listener
            // dismisses.
            this.value.dismiss(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
