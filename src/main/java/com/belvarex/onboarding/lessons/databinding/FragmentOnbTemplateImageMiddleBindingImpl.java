/*
 * Binds a Picasso instance and a LessonImagePartUIModel to the image-middle layout: a root
 * ScrollView with an image, a header text and a content text. Each setter stores its value, sets a
 * bit in mDirtyFlags and requests a rebind, and executeBindings then applies only the changes
 * those bits cover. The image reloads when either variable changes, while the texts and their
 * formatted descriptions follow only the UI model. No alt text is read here, so the image view
 * gets no content description from this binding.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;

public class FragmentOnbTemplateImageMiddleBindingImpl extends FragmentOnbTemplateImageMiddleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentOnbTemplateImageMiddleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots: slot 0 is the root ScrollView, and slots 1 to 3 hold the
        // header, image and content views in this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateImageMiddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order (2 image, 3 content, 1 header) is specific to this layout and must match
        // the indices that mapBindings assigns for it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageview.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewContent.setTag(null);
        this.textviewHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 matches both masks in executeBindings, so the next pass
                // rebinds every view. This also replaces the all-ones starting value during
                // construction.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false without touching any state, and a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.picasso == variableId) {
            setPicasso((com.squareup.picasso.Picasso) variable);
        }
        else if (BR.uiModel == variableId) {
            setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPicasso(@Nullable com.squareup.picasso.Picasso Picasso) {
        // Bit 0x1 only passes the 0x7 mask, so a new Picasso reloads the image without rewriting
        // the texts.
        this.mPicasso = Picasso;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel UiModel) {
        // Bit 0x2 passes both masks. A null model leaves every getter unread, so the texts receive
        // null and the descriptions are formatted with null details and header.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change can request a rebind; only the setters
        // and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means bits set by a concurrent setter
            // belong to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.squareup.picasso.Picasso picasso = mPicasso;
        com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel uiModel = mUiModel;
        java.lang.String uiModelDetails = null;
        java.lang.String uiModelHeader = null;
        java.lang.String uiModelImageUrl = null;
        android.content.res.Resources textviewContentResources = null;
        java.lang.String textviewContentAndroidStringR2StringOnb_ada_details = null;
        java.lang.String textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails = null;
        android.content.res.Resources textviewHeaderResources = null;
        java.lang.String textviewHeaderAndroidStringR2StringOnb_ada_header = null;
        java.lang.String textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader = null;

        // Example: right after construction, dirtyFlags is 0x4, so both this block and the 0x6
        // block run, and every view is filled.
        if ((dirtyFlags & 0x7L) != 0) {

                if (uiModel != null) {
                    // read uiModel.getImageUrl()
                    uiModelImageUrl = uiModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (uiModel != null) {
                    // read uiModel.getDetails()
                    uiModelDetails = uiModel.getDetails();
                    // read uiModel.getHeader()
                    uiModelHeader = uiModel.getHeader();
                }

                // read String.format(textviewContent.getResources().getString(R.string.onb_ada_details), uiModel.getDetails())
                textviewContentResources = textviewContent.getResources();
                // The details are formatted into the onb_ada_details pattern, which is read
                // through getStringNoDefaultValue on each UI-model bind.
                textviewContentAndroidStringR2StringOnb_ada_details = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewContentResources, R.string.onb_ada_details);
                textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails = String.format(textviewContentAndroidStringR2StringOnb_ada_details, uiModelDetails);
                // read String.format(textviewHeader.getResources().getString(R.string.onb_ada_header), uiModel.getHeader())
                textviewHeaderResources = textviewHeader.getResources();
                textviewHeaderAndroidStringR2StringOnb_ada_header = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewHeaderResources, R.string.onb_ada_header);
                textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader = String.format(textviewHeaderAndroidStringR2StringOnb_ada_header, uiModelHeader);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Here the image is loaded before the texts are set. Each step writes a different
            // view, so the order does not change the result.
            com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt.setImageUrl(this.imageview, uiModelImageUrl, picasso);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewContent, uiModelDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHeader, uiModelHeader);
            // The descriptions are set only when getBuildSdkInt() is at least 4; setText above
            // runs regardless.
            if (getBuildSdkInt() >= 4) {
                this.textviewContent.setContentDescription(textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails);
                this.textviewHeader.setContentDescription(textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): picasso
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
