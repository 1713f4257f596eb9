/*
 * Binds a LessonImageHeadlineUIModel and a Picasso instance to a layout with a LinearLayout root,
 * a header TextView and an ImageView. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock and refreshes only the
 * views that the changed inputs feed. Header text and both content descriptions follow the model
 * bit, while the image load follows either input. The constructor ends with invalidateAll, so the
 * first pass binds every view.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;

public class FragmentOnbTemplateLargeImageHeadlineBindingImpl extends FragmentOnbTemplateLargeImageHeadlineBinding  {

    /**
     * Neither included layouts nor id-only views are mapped, so mapBindings fills its array from
     * the layout's tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView headerView;
    @NonNull
    private final android.widget.ImageView imageView;

    public FragmentOnbTemplateLargeImageHeadlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views indexed 0 root layout, 1 header, 2 image, which the private
        // constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateLargeImageHeadlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // A layout whose view at an index has another type fails this cast with
        // ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.headerView = (android.widget.TextView) bindings[1];
        this.headerView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets every view even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 alone matches both the 0x6 and 0x7 masks in
                // executeBindings, so it covers every input.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value before the constructor's
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than picasso or uiModel and changes nothing; a value of
        // the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
            if (BR.picasso == variableId) {
                setPicasso((com.squareup.picasso.Picasso) variable);
            }
            else if (BR.uiModel == variableId) {
                setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageHeadlineUIModel) variable);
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
            // Bit 0x1 matches only the 0x7 mask, so a new Picasso reloads the image but leaves the
            // text and content descriptions untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageHeadlineUIModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Bit 0x2 matches both masks, so text, descriptions and the image are all refreshed.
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
        // Snapshot and clear under the lock: a setter that runs during the pass sets fresh bits
        // for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.squareup.picasso.Picasso picasso = mPicasso;
        com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageHeadlineUIModel uiModel = mUiModel;
        java.lang.String header = null;
        java.lang.String imageUrl = null;
        java.lang.String headerAdaText = null;
        java.lang.String uiModelImageUrl = null;
        java.lang.String altText = null;
        java.lang.String imageAdaText = null;
        boolean altTextNull = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // Read outside the 0x6 block so a Picasso-only change (flags 0x1) still reloads the
            // image from the current URL.
            if (uiModel != null) {
                // read uiModel.imageUrl
                uiModelImageUrl = uiModel.getImageUrl();
            }

            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null uiModel, header and altText stay null, the null header is still
                    // passed to String.format with the onb_ada_header string, and the image gets
                    // the default description.
                    if (uiModel != null) {
                        // read uiModel.altText
                        altText = uiModel.getAltText();
                        // read uiModel.header
                        header = uiModel.getHeader();
                    }


                    // read uiModel.altText == null
                    altTextNull = (altText) == (null);
                    // read uiModel.header
                    headerAdaText = java.lang.String.format(com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(headerView.getResources(), R.string.onb_ada_header), header);
                // A null altText, including one caused by a null uiModel, selects the
                // onb_ada_default_image string; otherwise altText itself becomes the image's
                // content description.
                if((dirtyFlags & 0x6L) != 0) {
                    if(altTextNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read uiModel.altText == null ? @string/onb_ada_default_image : uiModel.altText
                    imageAdaText = ((altTextNull) ? (com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(imageView.getResources(), R.string.onb_ada_default_image)) : (altText));
            }
        }
        // Example: after setUiModel only, flags are 0x2. Because 0x2 & 0x6 is nonzero, both
        // descriptions and the header text are written here, and 0x2 & 0x7 also reloads the image
        // below.
        if ((dirtyFlags & 0x6L) != 0) {

            if (getBuildSdkInt() >= 4) {
                headerView.setContentDescription(headerAdaText);
                imageView.setContentDescription(imageAdaText);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, header);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read uiModel.imageUrl
                imageUrl = uiModelImageUrl;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits and passes picasso as held, null included.
            com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt.setImageUrl(this.imageView, imageUrl, picasso);
        }
    }
    // dirty flag bits: 0x1 picasso, 0x2 uiModel, 0x4 full rebind; 0x8/0x10 record whether uiModel.altText is null
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
