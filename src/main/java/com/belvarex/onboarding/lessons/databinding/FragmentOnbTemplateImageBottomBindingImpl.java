/*
 * Binds a Picasso instance and a LessonImagePartUIModel to a layout whose root ScrollView holds an
 * image, a header text and a content text. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later copies and clears those bits under the object lock,
 * then updates only the views whose inputs changed. The image reloads when either variable
 * changes, while the texts and content descriptions follow only the UI model. A null alt text
 * makes the image's description fall back to the default image string.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;

public class FragmentOnbTemplateImageBottomBindingImpl extends FragmentOnbTemplateImageBottomBinding {

    /**
     * Both tables stay null because the layout includes no other layouts and no view is looked up
     * by id alone, so mapBindings fills its array only from the views it finds by binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot 0 of the mapped array, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentOnbTemplateImageBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 4-slot array: slot 0 is the root ScrollView and slots 1 to 3 are
        // the header, content and image views, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateImageBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields means nothing observable is watched, which is why onFieldChange
        // returns false. The slot order (3 image, 2 content, 1 header) belongs to this layout, and
        // the sibling bindings use other orders.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each tag removes the marker used to find the view during mapping. setRootTag
        // then links the root to this binding, and invalidateAll schedules the first full bind.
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
        // Assigns rather than ORs: 0x4 alone matches both the 0x7 and 0x6 masks in
        // executeBindings, so every view is rebound. Because the constructor calls this, it also
        // replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has not run since the last change, because
        // executeBindings resets the field to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setter. An id other than picasso or uiModel returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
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
        // The value is stored before bit 0x1 is set, so the next bind reads the new reference.
        // Only the image reload (mask 0x7) reacts to this bit; the text block (mask 0x6) ignores
        // it.
        this.mPicasso = Picasso;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel UiModel) {
        // Bit 0x2 matches both masks, so a new model refreshes the texts, the descriptions and the
        // image. A null model skips every getter, so the values passed to the views stay null,
        // except the image description, which falls back to the default text.
        this.mUiModel = UiModel;
        synchronized(this) {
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
        // The flags are copied and zeroed in one lock. A setter that runs during the bind
        // therefore sets a fresh bit for the next pass, and that bit is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass works from a single pair of values.
        com.squareup.picasso.Picasso picasso = mPicasso;
        com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel uiModel = mUiModel;
        java.lang.String uiModelImageUrl = null;
        java.lang.String uiModelDetails = null;
        java.lang.String uiModelHeader = null;
        java.lang.String uiModelAltText = null;
        java.lang.String textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails = null;
        android.content.res.Resources textviewContentResources = null;
        java.lang.String textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader = null;
        boolean uiModelAltTextIsNull = false;
        android.content.res.Resources imageviewResources = null;
        java.lang.String textviewContentAndroidStringR2StringOnb_ada_details = null;
        android.content.res.Resources textviewHeaderResources = null;
        java.lang.String textviewHeaderAndroidStringR2StringOnb_ada_header = null;

        // Example: after only setPicasso, dirtyFlags is 0x1. Since 0x1 & 0x7 is nonzero, the URL
        // is read here, but 0x1 & 0x6 is 0, so the text block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (uiModel != null) {
                    // read uiModel.getImageUrl()
                    uiModelImageUrl = uiModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (uiModel != null) {
                    // read uiModel.getAltText()
                    uiModelAltText = uiModel.getAltText();
                    // read uiModel.getDetails()
                    uiModelDetails = uiModel.getDetails();
                    // read uiModel.getHeader()
                    uiModelHeader = uiModel.getHeader();
                }

                // read uiModel.getAltText() == null
                uiModelAltTextIsNull = uiModelAltText == null;
                // read String.format(textviewContent.getResources().getString(R.string.onb_ada_details), uiModel.getDetails())
                textviewContentResources = textviewContent.getResources();
                // String.format inserts the details into the onb_ada_details pattern to build the
                // content view's description. The pattern is fetched through
                // getStringNoDefaultValue on every bind that touches the UI model.
                textviewContentAndroidStringR2StringOnb_ada_details = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewContentResources, R.string.onb_ada_details);
                textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails = String.format(textviewContentAndroidStringR2StringOnb_ada_details, uiModelDetails);
                // read String.format(textviewHeader.getResources().getString(R.string.onb_ada_header), uiModel.getHeader())
                textviewHeaderResources = textviewHeader.getResources();
                // The header gets the same treatment with the onb_ada_header pattern, and the
                // result becomes the header view's description.
                textviewHeaderAndroidStringR2StringOnb_ada_header = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewHeaderResources, R.string.onb_ada_header);
                textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader = String.format(textviewHeaderAndroidStringR2StringOnb_ada_header, uiModelHeader);
            if((dirtyFlags & 0x6L) != 0) {
                if(uiModelAltTextIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // without alt text the image is described by the default image text
                if (uiModelAltTextIsNull) {
                        // Resources are read from the image view only on this branch. A null
                        // uiModel also lands here, so the image still gets a description.
                        imageviewResources = imageview.getResources();
                        uiModelAltText = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(imageviewResources, R.string.onb_ada_default_image);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Content descriptions are applied only when getBuildSdkInt() is at least 4, while the
            // two setText calls below run at any level.
            if (getBuildSdkInt() >= 4) {
                this.imageview.setContentDescription(uiModelAltText);
                this.textviewContent.setContentDescription(textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails);
                this.textviewHeader.setContentDescription(textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewContent, uiModelDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHeader, uiModelHeader);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so the adapter always gets the current URL and
            // Picasso together. Either can be null; for example, a Picasso set before any UI model
            // passes a null URL.
            com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt.setImageUrl(this.imageview, uiModelImageUrl, picasso);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): picasso
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): uiModel.getAltText() != null
        flag 4 (0x10L): uiModel.getAltText() == null
    flag mapping end*/
}
