/*
 * Binds the chat survey layout to a ChatSurveyViewModel that handles only the two buttons. The
 * constructor finds six views, wraps this binding in two click listeners with ids 1 and 2, and
 * calls invalidateAll. The first executeBindings then attaches those listeners to the exit and
 * submit buttons. A click goes through _internalCallbackOnClick, which reads mViewModel at that
 * moment, so a later model swap needs no new listeners. mDirtyFlags, guarded by
 * synchronized(this), records what changed: 0x1 for the model, 0x2 for a full rebind.
 */
package com.belvarex.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.BR;
import com.belvarex.crm.R;

public class FragmentChatSurveyBindingImpl extends FragmentChatSurveyBinding implements com.belvarex.crm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id, with their slots in the bindings array; slots 0 to 2 (container,
        // exit, submit) are not looked up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.button_horizontal_guideline, 4);
        sViewsWithIds.put(R.id.button_vertical_guideline, 5);
    }
    // listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChatSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of view slots, and slot 0 is the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChatSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tags on the views that were not found by id.
        this.container.setTag(null);
        this.surveyExit.setTag(null);
        this.surveySubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.belvarex.crm.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.belvarex.crm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x2 is the only bit that makes
                // executeBindings attach the listeners.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.viewModel returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, so the rebind that follows changes no view. For example, after
            // invalidateAll has run, setting a model leaves the flags at 0x1 and executeBindings
            // skips the listener block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Copies and clears the flags under the lock, so a model set during binding marks a
            // fresh change for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            this.surveyExit.setOnClickListener(mCallback7);
            this.surveySubmit.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids come from the listener constructors; a click while no model is set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onExit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSubmit();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
