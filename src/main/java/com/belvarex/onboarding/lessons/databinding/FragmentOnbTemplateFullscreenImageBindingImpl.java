/*
 * Applies a LessonFullScreenImagePartUIModel and a Picasso instance to the full-screen image view.
 * Each setter stores its value, sets bit 0x1 (Picasso) or 0x2 (model) under a lock and requests a
 * rebind. executeBindings takes and clears the bits, then sets the image's content description
 * from the model's alt text or from a default resource string. It then loads the model's image URL
 * through PicassoBindingAdapterKt.setImageUrl.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sydalio.android.$InternalALPlugin;
import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenImagePartUIModel;

public class FragmentOnbTemplateFullscreenImageBindingImpl extends FragmentOnbTemplateFullscreenImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnbTemplateFullscreenImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: index 0 is the root ConstraintLayout and index 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateFullscreenImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks used in executeBindings (0x7 and 0x6), so a full rebind
                // updates both the description and the image.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown BR ids return false, and the casts throw ClassCastException on a value of the
        // wrong type.
        boolean variableSet = true;
        if (BR.picasso == variableId) {
            setPicasso((com.squareup.picasso.Picasso) variable);
        }
        else if (BR.uiModel == variableId) {
            setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenImagePartUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPicasso(com.squareup.picasso.Picasso Picasso) {
        this.mPicasso = Picasso;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setUiModel(com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenImagePartUIModel UiModel) {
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
            // Clearing in the same locked step lets setters that run during the pass queue their
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Picasso picasso = mPicasso;
        LessonFullScreenImagePartUIModel uiModel = mUiModel;

        boolean uiModelAltTextIsNull = false;
        String uiModelAltText = null;
        String uiModelImageUrl = null;
        String uiModelAltTextOrDefault = null;

        // A change to Picasso alone (0x1) only reloads the image URL; the alt text and description
        // need 0x2 or 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (uiModel != null) {
                    uiModelAltText = uiModel.getAltText();
                }
                // A null model counts as null alt text, so the image then gets the default
                // description.
                uiModelAltTextIsNull = uiModelAltText == null;
                if (uiModelAltTextIsNull) {
                    // 0x10 chooses the R.string.onb_ada_default_image text, and 0x8 chooses the
                    // model's alt text.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            uiModelImageUrl = (uiModel != null) ? uiModel.getImageUrl() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            uiModelAltTextOrDefault = uiModelAltTextIsNull
                    ? $InternalALPlugin.getStringNoDefaultValue(imageview.getResources(), R.string.onb_ada_default_image)
                    : uiModelAltText;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The content description is set only on build SDK level 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.imageview.setContentDescription(uiModelAltTextOrDefault);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setPicasso alone, dirtyFlags is 0x1, so only this call runs, with the
            // current model's URL and the new Picasso.
            PicassoBindingAdapterKt.setImageUrl(this.imageview, uiModelImageUrl, picasso);
        }
    }
    // dirty flag: 0x1 picasso, 0x2 uiModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
