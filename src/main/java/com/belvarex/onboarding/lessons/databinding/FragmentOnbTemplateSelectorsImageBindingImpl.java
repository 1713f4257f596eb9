/*
 * Binds a LessonSelectorsImagePartUIModel and a Picasso instance to a scroll-view layout with a
 * header, an image and a selector view. setPicasso and setUiModel set bits 0x1 and 0x2 and request
 * a rebind. executeBindings takes and clears the bits under the lock: a model change or full
 * rebind refreshes the header, the selectors and both content descriptions, and any pending bit
 * reloads the image. invalidateAll in the constructor makes the first pass bind everything.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;

public class FragmentOnbTemplateSelectorsImageBindingImpl extends FragmentOnbTemplateSelectorsImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentOnbTemplateSelectorsImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 views: 0 root scroll view, 1 header, 2 image, 3 selector view;
        // three are cast by index and passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateSelectorsImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.belvarex.onboarding.lessons.presentation.view.OnbSelectorView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears each tag that mapBindings relied on to locate the view.
        this.imageview.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.selectionView.setTag(null);
        this.textviewHeader.setTag(null);
        setRootTag(root);
        // Makes the first pass bind every view before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x6 and 0x7 masks, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before invalidateAll runs, while the field is still all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than picasso and uiModel and leaves state alone; a wrongly
        // typed value throws ClassCastException.
        boolean variableSet = true;
            if (BR.picasso == variableId) {
                setPicasso((com.squareup.picasso.Picasso) variable);
            }
            else if (BR.uiModel == variableId) {
                setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsImagePartUIModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPicasso(@Nullable com.squareup.picasso.Picasso Picasso) {
        this.mPicasso = Picasso;
        synchronized(this) {
            // Bit 0x1 matches only the 0x7 mask: the image is reloaded while the text, selectors
            // and descriptions stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsImagePartUIModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Bit 0x2 matches both masks, so every view is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.squareup.picasso.Picasso picasso = mPicasso;
        com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsImagePartUIModel uiModel = mUiModel;
        java.lang.String imageUrl = null;
        java.lang.String headerAdaText = null;
        java.lang.String uiModelSelectorsHeader = null;
        java.lang.String uiModelHeader = null;
        java.lang.String uiModelAltText = null;
        java.lang.String imageAdaText = null;
        boolean uiModelAltTextNull = false;
        java.util.List<com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorUIModel> uiModelSelectors = null;

        // Example: flags 0x1 after setPicasso enter here but skip the 0x6 block, so only imageUrl
        // is read and the image reloads.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // Reads use the local copy of mUiModel; with it null, every value stays null
                    // and altText counts as null.
                    if (uiModel != null) {
                        // read uiModel.selectors
                        uiModelSelectors = uiModel.getSelectors();
                        // read uiModel.altText
                        uiModelAltText = uiModel.getAltText();
                        // read uiModel.selectorsHeader
                        uiModelSelectorsHeader = uiModel.getSelectorsHeader();
                        // read uiModel.header
                        uiModelHeader = uiModel.getHeader();
                    }


                    // read uiModel.altText == null
                    uiModelAltTextNull = (uiModelAltText) == (null);
                    // read uiModel.header
                    headerAdaText = java.lang.String.format(com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewHeader.getResources(), R.string.onb_ada_header), uiModelHeader);
                // A null altText selects the onb_ada_default_image string as the image
                // description; otherwise altText is used directly.
                if((dirtyFlags & 0x6L) != 0) {
                    if(uiModelAltTextNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read uiModel.altText == null ? @string/onb_ada_default_image : uiModel.altText
                    imageAdaText = ((uiModelAltTextNull) ? (com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(imageview.getResources(), R.string.onb_ada_default_image)) : (uiModelAltText));
            }

            // Read outside the 0x6 block so a Picasso-only change still has the current URL.
            if (uiModel != null) {
                // read uiModel.imageUrl
                imageUrl = uiModel.getImageUrl();
            }
        }
        // The header description is the onb_ada_header string formatted with the header, which is
        // passed even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (getBuildSdkInt() >= 4) {
                imageview.setContentDescription(imageAdaText);
                textviewHeader.setContentDescription(headerAdaText);
            }
            // The selector view receives the selectors header and list, both null when uiModel is
            // null.
            com.belvarex.onboarding.lessons.presentation.adapter.SelectionViewBindingAdapterKt.setup(this.selectionView, uiModelSelectorsHeader, uiModelSelectors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHeader, uiModelHeader);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits and passes picasso as held, null included.
            com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt.setImageUrl(this.imageview, imageUrl, picasso);
        }
    }
    // dirty flag bits: 0x1 picasso, 0x2 uiModel, 0x4 full rebind; 0x8/0x10 record whether uiModel.altText is null
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
