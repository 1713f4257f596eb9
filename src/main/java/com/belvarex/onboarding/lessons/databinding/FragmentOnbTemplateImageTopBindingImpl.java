/*
 * Binds a Picasso instance and a LessonImagePartUIModel to the image-top layout: a root ScrollView
 * holding an image, a header text and a content text. The setters store values, set dirty bits and
 * request a rebind, and executeBindings applies only the changes those bits cover. Besides loading
 * the image and setting the texts and formatted descriptions, the binding uses the alt text for
 * two things. A null alt text gives the image the default description, and an empty alt text makes
 * the image non-focusable.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;

public class FragmentOnbTemplateImageTopBindingImpl extends FragmentOnbTemplateImageTopBinding {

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

    public FragmentOnbTemplateImageTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four mapped slots: 0 is the root ScrollView, and 1 to 3 are the image, header and
        // content views of this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateImageTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order (1 image, 3 content, 2 header) differs from the bottom and middle
        // bindings and must match this layout's indices.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
                // 0x4 passes both the 0x7 and 0x6 masks, so the first pass after construction
                // binds every view, including focusability.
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
        // Returns false for any id other than picasso or uiModel. A mistyped value throws
        // ClassCastException.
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
        // Only the image reload reacts to bit 0x1, so the texts, descriptions and focusability
        // stay as they were.
        this.mPicasso = Picasso;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel UiModel) {
        // Bit 0x2 triggers the whole text, description and focus block as well as the image
        // reload. A null model yields a default image description and a focusable image.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a change made during
            // binding waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.squareup.picasso.Picasso picasso = mPicasso;
        com.belvarex.onboarding.lessons.presentation.uimodel.LessonImagePartUIModel uiModel = mUiModel;
        java.lang.String uiModelDetails = null;
        java.lang.String uiModelAltText = null;
        java.lang.String uiModelImageUrl = null;
        java.lang.String uiModelHeader = null;
        android.content.res.Resources imageviewResources = null;
        android.content.res.Resources textviewContentResources = null;
        java.lang.String textviewContentAndroidStringR2StringOnb_ada_details = null;
        java.lang.String textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails = null;
        android.content.res.Resources textviewHeaderResources = null;
        java.lang.String textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader = null;
        boolean uiModelAltTextIsNull = false;
        boolean uiModelAltTextIsEmpty = false;
        java.lang.String textviewHeaderAndroidStringR2StringOnb_ada_header = null;
        boolean uiModelAltTextIsNotEmpty = false;

        // Example: after only setUiModel, dirtyFlags is 0x2. Both this block and the 0x6 blocks
        // run, so the URL, texts, descriptions and focusability are all refreshed.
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
                // The details are formatted into the onb_ada_details pattern fetched through
                // getStringNoDefaultValue, and the header goes into onb_ada_header in the same
                // way.
                textviewContentAndroidStringR2StringOnb_ada_details = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewContentResources, R.string.onb_ada_details);
                textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails = String.format(textviewContentAndroidStringR2StringOnb_ada_details, uiModelDetails);
                // read String.format(textviewHeader.getResources().getString(R.string.onb_ada_header), uiModel.getHeader())
                textviewHeaderResources = textviewHeader.getResources();
                textviewHeaderAndroidStringR2StringOnb_ada_header = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewHeaderResources, R.string.onb_ada_header);
                textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader = String.format(textviewHeaderAndroidStringR2StringOnb_ada_header, uiModelHeader);
            if((dirtyFlags & 0x6L) != 0) {
                if(uiModelAltTextIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // isEmpty is checked only for a non-null alt text, so null counts as not empty.
                // Example: an alt text of "" makes isEmpty true, so the image becomes
                // non-focusable with an empty description. A null alt text leaves the image
                // focusable and switches to the default text below.
                if (uiModelAltText != null) {
                    // read uiModel.getAltText().isEmpty()
                    uiModelAltTextIsEmpty = uiModelAltText.isEmpty();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(uiModelAltTextIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the image is focusable unless its alt text is empty
                uiModelAltTextIsNotEmpty = !uiModelAltTextIsEmpty;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // without alt text the image is described by the default image text
                if(uiModelAltTextIsNull) {
                        // The default description is looked up only when the alt text is null. An
                        // empty string is kept as it is.
                        imageviewResources = imageview.getResources();
                        uiModelAltText = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(imageviewResources, R.string.onb_ada_default_image);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The three descriptions are applied only when getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.imageview.setContentDescription(uiModelAltText);
                this.textviewContent.setContentDescription(textviewContentAndroidStringR2StringOnb_ada_detailsUiModelDetails);
                this.textviewHeader.setContentDescription(textviewHeaderAndroidStringR2StringOnb_ada_headerUiModelHeader);
            }
            // Focusability is set on every UI-model bind at any SDK level. It is false only for an
            // empty alt text.
            this.imageview.setFocusable(uiModelAltTextIsNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewContent, uiModelDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHeader, uiModelHeader);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so the adapter always receives the current URL and
            // Picasso. The URL is null while no model is set.
            com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt.setImageUrl(this.imageview, uiModelImageUrl, picasso);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): picasso
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): !uiModel.getAltText().isEmpty()
        flag 4 (0x10L): uiModel.getAltText().isEmpty()
        flag 5 (0x20L): uiModel.getAltText() != null
        flag 6 (0x40L): uiModel.getAltText() == null
    flag mapping end*/
}
