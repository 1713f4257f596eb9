/*
 * Binds the articles layout to an ArticlesViewModel. Six ObservableField<Integer> values on the
 * model drive the visibility of six views, and three buttons forward their clicks to the model.
 * Each source of change owns one bit in mDirtyFlags: 0x1 to 0x20 for the six fields in local-field
 * order, 0x40 for a new view model and 0x80 for a full invalidation. Field listeners, setViewModel
 * and invalidateAll only set bits and request a rebind. executeBindings later reads and clears the
 * bits and updates only the views whose mask they hit.
 */
package com.belvarex.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvarex.crm.BR;
import com.belvarex.crm.R;

public class FragmentArticlesBindingImpl extends FragmentArticlesBinding implements com.belvarex.crm.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag: the list goes to slot 7 and the empty container to slot 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(android.R.id.list, 7);
        sViewsWithIds.put(R.id.empty_container, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    /**
     * Slot 5: a button whose clicks call getMoreArticles and whose visibility follows
     * showMoreButtonVisibility.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    public FragmentArticlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a nine-slot array. Slots 0 to 6 come from
        // binding tags in the layout and slots 7 and 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentArticlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root scroll view, 1 contact container, 2 contact-us button, 3 chat button, 4
        // frame layout, 5 button, 6 progress bar, 7 list, 8 empty container. The 6 is the number
        // of observable fields this binding can listen to, which matches local field ids 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Clearing a tag removes the marker mapBindings used to find that view.
        this.chatWithUs.setTag(null);
        this.contactContainer.setTag(null);
        this.contactUs.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.nestedScrollView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        // listeners
        mCallback8 = new com.belvarex.crm.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.belvarex.crm.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.belvarex.crm.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts at -1 from its initializer. This call narrows it to 0x80, so the
        // first pass attaches the listeners and, because 0x80 is in every field mask, reads all
        // six fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x80 alone already satisfies every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including 0x40 left by a new view model.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout. For any other id nothing is stored,
        // and the false result tells the caller the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.crm.article.search.ArticlesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.belvarex.crm.article.search.ArticlesViewModel ViewModel) {
        // Null is allowed. executeBindings then reads no fields and safeUnbox turns each missing
        // value into 0 (View.VISIBLE), so all six views become visible and clicks do nothing.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every field mask, so a new model makes the next pass re-read and
            // re-register all six fields. The listeners are not re-attached, because 0x80 stays
            // clear.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // must match the bit set in the matching helper.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowMoreProgressVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShowMoreContainerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelChatWithUsVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelContactUsOptionsVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelShowMoreButtonVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelContactUsVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowMoreProgressVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowMoreProgressVisibility, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty. Any other fieldId
        // returns false, which tells the caller that nothing needs rebinding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: if this field changes, 0x1 is set. Of the masks in executeBindings
                    // only 0xc1 contains 0x1, so only the progress bar is re-read and updated.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMoreContainerVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowMoreContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatWithUsVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelChatWithUsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactUsOptionsVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContactUsOptionsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMoreButtonVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowMoreButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactUsVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContactUsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelShowMoreProgressVisibilityCallbackParameter = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowMoreProgressVisibility = null;
        int viewModelContactUsOptionsVisibilityCallbackParameter = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelChatWithUsVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowMoreContainerVisibility = null;
        int viewModelShowMoreButtonVisibilityCallbackParameter = 0;
        int viewModelContactUsVisibilityCallbackParameter = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelContactUsOptionsVisibility = null;
        int viewModelChatWithUsVisibilityCallbackParameter = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowMoreButtonVisibility = null;
        int viewModelShowMoreContainerVisibilityCallbackParameter = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelContactUsVisibility = null;

        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same model even if setViewModel runs meanwhile.
        com.belvarex.crm.article.search.ArticlesViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: this field is re-read after a full invalidation, after a
            // new model, or after its own change. The five masks below follow the same pattern
            // with their field's bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        viewModelShowMoreProgressVisibility = viewModel.getShowMoreProgressVisibility();
                    }
                    // Moves the slot-0 listener to the current field. After a model swap, changes
                    // on the old model's field no longer reach this binding. With a null model the
                    // slot receives null.
                    updateRegistration(0, viewModelShowMoreProgressVisibility);
                    // A null field or a null value becomes 0; any other Integer is passed through
                    // as the visibility constant.
                    viewModelShowMoreProgressVisibilityCallbackParameter = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMoreProgressVisibility != null ? viewModelShowMoreProgressVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        viewModelShowMoreContainerVisibility = viewModel.getShowMoreContainerVisibility();
                    }
                    updateRegistration(1, viewModelShowMoreContainerVisibility);
                    viewModelShowMoreContainerVisibilityCallbackParameter = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMoreContainerVisibility != null ? viewModelShowMoreContainerVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        viewModelChatWithUsVisibility = viewModel.getChatWithUsVisibility();
                    }
                    updateRegistration(2, viewModelChatWithUsVisibility);
                    viewModelChatWithUsVisibilityCallbackParameter = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChatWithUsVisibility != null ? viewModelChatWithUsVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        viewModelContactUsOptionsVisibility = viewModel.getContactUsOptionsVisibility();
                    }
                    updateRegistration(3, viewModelContactUsOptionsVisibility);
                    viewModelContactUsOptionsVisibilityCallbackParameter = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContactUsOptionsVisibility != null ? viewModelContactUsOptionsVisibility.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        viewModelShowMoreButtonVisibility = viewModel.getShowMoreButtonVisibility();
                    }
                    updateRegistration(4, viewModelShowMoreButtonVisibility);
                    viewModelShowMoreButtonVisibilityCallbackParameter = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMoreButtonVisibility != null ? viewModelShowMoreButtonVisibility.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        viewModelContactUsVisibility = viewModel.getContactUsVisibility();
                    }
                    updateRegistration(5, viewModelContactUsVisibility);
                    viewModelContactUsVisibilityCallbackParameter = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContactUsVisibility != null ? viewModelContactUsVisibility.get() : null);
            }
        }
        // Only a full invalidation attaches listeners. In the shown code that is the first pass
        // after construction, plus any later invalidateAll call.
        if ((dirtyFlags & 0x80L) != 0) {

            this.chatWithUs.setOnClickListener(mCallback7);
            this.contactUs.setOnClickListener(mCallback6);
            this.mboundView5.setOnClickListener(mCallback8);
        }
        // Each view update repeats the mask of its read above. A view is therefore set only when
        // its value was just computed, not from the local's default 0.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.chatWithUs.setVisibility(viewModelChatWithUsVisibilityCallbackParameter);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.contactContainer.setVisibility(viewModelContactUsOptionsVisibilityCallbackParameter);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.contactUs.setVisibility(viewModelContactUsVisibilityCallbackParameter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView4.setVisibility(viewModelShowMoreContainerVisibilityCallbackParameter);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView5.setVisibility(viewModelShowMoreButtonVisibilityCallbackParameter);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView6.setVisibility(viewModelShowMoreProgressVisibilityCallbackParameter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Switches on the source id fixed when each listener was built. An id with no case is
        // ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.belvarex.crm.article.search.ArticlesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 3, the listener attached to mboundView5.
                    viewModel.getMoreArticles();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belvarex.crm.article.search.ArticlesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 1, the listener attached to the contactUs button.
                    viewModel.contactUs();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belvarex.crm.article.search.ArticlesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 2, the listener attached to the chatWithUs button.
                    viewModel.chatWithUs();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
