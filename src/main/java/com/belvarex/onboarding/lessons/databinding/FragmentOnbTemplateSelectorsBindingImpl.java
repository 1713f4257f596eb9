/*
 * Binds a LessonSelectorsTextPartUIModel to a scroll-view layout that holds a header, a details
 * text view and a selector view. setUiModel sets bit 0x2 and requests a rebind. executeBindings
 * takes and clears the bits under the lock, then pushes header, details, details visibility, the
 * selector list and formatted content descriptions into the views. The constructor's invalidateAll
 * makes the first pass bind everything.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;

public class FragmentOnbTemplateSelectorsBindingImpl extends FragmentOnbTemplateSelectorsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentOnbTemplateSelectorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 views: 0 the root scroll view, 1 header, 2 content, 3 selector
        // view. The private constructor casts them by index and passes the last three to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateSelectorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvarex.onboarding.lessons.presentation.view.OnbSelectorView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootScrollView.setTag(null);
        this.selectionView.setTag(null);
        this.textviewContent.setTag(null);
        this.textviewHeader.setTag(null);
        setRootTag(root);
        // Without this the views would stay unbound until setUiModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x6 mask in executeBindings, so it forces every view
                // update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the constructor's invalidateAll, while the field still holds all
            // ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than picasso or uiModel and changes nothing; a wrongly
        // typed value throws ClassCastException at the cast.
        boolean variableSet = true;
            if (BR.picasso == variableId) {
                setPicasso((com.squareup.picasso.Picasso) variable);
            }
            else if (BR.uiModel == variableId) {
                setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsTextPartUIModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPicasso(@Nullable com.squareup.picasso.Picasso Picasso) {
        this.mPicasso = Picasso;
    }
    @Override
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsTextPartUIModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Together with requestRebind, this bit schedules a pass that rewrites every bound
            // view property.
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
            // Snapshot and clear under the lock, so a setter that runs mid-pass sets bits for the
            // next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorsTextPartUIModel uiModel = mUiModel;
        // Defaults apply when uiModel is null. Visibility 0 is View.VISIBLE, so the details view
        // stays shown with null text.
        int uiModelDetailsVisibility = 0;
        java.util.List<com.belvarex.onboarding.lessons.presentation.uimodel.LessonSelectorUIModel> uiModelSelectors = null;
        java.lang.String detailsAdaText = null;
        java.lang.String headerAdaText = null;
        java.lang.String uiModelSelectorsHeader = null;
        java.lang.String uiModelDetails = null;
        java.lang.String uiModelHeader = null;

        // Flags holding neither the model bit nor the full-rebind bit skip every read and view
        // update.
        if ((dirtyFlags & 0x6L) != 0) {


                // Reads go through the local copy of mUiModel, so a setUiModel call during the
                // pass cannot mix two models in one update.
                if (uiModel != null) {
                    // read uiModel.selectors
                    uiModelSelectors = uiModel.getSelectors();
                    // read uiModel.detailsVisibility
                    uiModelDetailsVisibility = uiModel.getDetailsVisibility();
                    // read uiModel.selectorsHeader
                    uiModelSelectorsHeader = uiModel.getSelectorsHeader();
                    // read uiModel.details
                    uiModelDetails = uiModel.getDetails();
                    // read uiModel.header
                    uiModelHeader = uiModel.getHeader();
                }


                // read uiModel.details
                detailsAdaText = java.lang.String.format(com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewContent.getResources(), R.string.onb_ada_details), uiModelDetails);
                // read uiModel.header
                headerAdaText = java.lang.String.format(com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(textviewHeader.getResources(), R.string.onb_ada_header), uiModelHeader);
        }
        // Uses the same mask as the read block, so the values written are always the ones just
        // computed. With a null uiModel, the selector view receives a null header and list.
        if ((dirtyFlags & 0x6L) != 0) {

            com.belvarex.onboarding.lessons.presentation.adapter.SelectionViewBindingAdapterKt.setup(this.selectionView, uiModelSelectorsHeader, uiModelSelectors);
            // The model's int is passed straight to setVisibility.
            this.textviewContent.setVisibility(uiModelDetailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewContent, uiModelDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHeader, uiModelHeader);
            // Both descriptions are built with String.format from the onb_ada_details and
            // onb_ada_header strings, even when the text is null.
            if (getBuildSdkInt() >= 4) {
                textviewContent.setContentDescription(detailsAdaText);
                textviewHeader.setContentDescription(headerAdaText);
            }
        }
    }
    // dirty flag bits: 0x2 uiModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
