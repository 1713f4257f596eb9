/*
 * Binds a LessonTextPartUIModel to a scrolling layout with a header TextView and a content
 * TextView. The model's header and details become the views' text and are also formatted into
 * their content descriptions. setUiModel and invalidateAll each set a bit in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits and pushes
 * values into the views. Bit 0x1 marks a new uiModel and bit 0x2 comes from invalidateAll; either
 * one rebinds both views in full.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;

public class FragmentOnbTemplateTextOnlyBindingImpl extends FragmentOnbTemplateTextOnlyBinding  {

    /**
     * Both tables stay null, so mapBindings gets no included-layout table and no extra id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ScrollView scrollView;

    public FragmentOnbTemplateTextOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from root into an array: index 0 is the ScrollView root, 1
        // the header and 2 the content, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateTextOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields to the superclass, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Clears each view's tag once the view has been mapped, and setRootTag then tags the root
        // with this binding.
        this.scrollView.setTag(null);
        this.textviewContent.setTag(null);
        this.textviewHeader.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings fills both views even if setUiModel is never called;
        // with no model, the views get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 instead of OR-ing it in. Dropping a pending 0x1 does
                // no harm, because 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, that is after a setter or invalidateAll and before
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.uiModel is the only variable of this layout, so any other id returns false and leaves
        // the binding unchanged. A value of the wrong type throws ClassCastException at the cast.
        if (BR.uiModel == variableId) {
            setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextPartUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextPartUIModel uiModel) {
        // The field is written before the dirty bit, so executeBindings, which reads mUiModel
        // after taking the flags, sees this model.
        this.mUiModel = uiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about the uiModel change, then asks for a rebind that
        // runs executeBindings.
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter that runs during binding then sets
        // fresh bits for another pass instead of having them wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextPartUIModel uiModel = mUiModel;
        java.lang.String uiModelHeader = null;
        java.lang.String uiModelDetails = null;
        java.lang.String contentAdaDetailsValue = null;
        java.lang.String headerAdaHeaderValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves header and details null, so the views get null text and the
                // content descriptions are formatted with null arguments.
                if (uiModel != null) {
                    // read uiModel.details
                    uiModelDetails = uiModel.getDetails();
                    // read uiModel.header
                    uiModelHeader = uiModel.getHeader();
                }


                // read com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue( textviewContent.getResources(), R.string.onb_ada_details)
                contentAdaDetailsValue = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue( textviewContent.getResources(), R.string.onb_ada_details);
                // read com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue( textviewHeader.getResources(), R.string.onb_ada_header)
                headerAdaHeaderValue = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue( textviewHeader.getResources(), R.string.onb_ada_header);
        }
        // Both views are rebound whenever the model or invalidate bit is present; changes are not
        // tracked per property.
        if ((dirtyFlags & 0x3L) != 0) {

            java.lang.String textviewContentJavaLangStringFormatContentAdaDetailsValueUiModelDetails = null;
            java.lang.String textviewHeaderJavaLangStringFormatHeaderAdaHeaderValueUiModelHeader = null;
            textviewContentJavaLangStringFormatContentAdaDetailsValueUiModelDetails = java.lang.String.format(contentAdaDetailsValue, uiModelDetails);
            textviewHeaderJavaLangStringFormatHeaderAdaHeaderValueUiModelHeader = java.lang.String.format(headerAdaHeaderValue, uiModelHeader);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewContent, uiModelDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHeader, uiModelHeader);
            if (getBuildSdkInt() >= 4) {
                this.textviewContent.setContentDescription(textviewContentJavaLangStringFormatContentAdaDetailsValueUiModelDetails);
                this.textviewHeader.setContentDescription(textviewHeaderJavaLangStringFormatHeaderAdaHeaderValueUiModelHeader);
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
