/*
 * Shows the ProgressBar only while the view model's isLoading observable is true. Pending work is
 * tracked as bits in mDirtyFlags: setting the view model sets 0x2, a change to isLoading sets 0x1,
 * and invalidateAll sets 0x4. Each path then calls requestRebind, which schedules executeBindings.
 * That method takes and clears the flags under the lock and reapplies visibility if any of the
 * three bits is set. Registration slot 0 follows whichever ObservableBoolean the current view
 * model returns, so swapping view models re-subscribes on the next pass.
 */
package com.belvarex.community.post.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvarex.community.post.presentation.BR;

public class FeedVideoControlsLayoutBindingImpl extends FeedVideoControlsLayoutBinding  {

    /**
     * Both stay null, so mapBindings gets no include table and no ID map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeedVideoControlsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 holds the root ConstraintLayout and index 1
        // the ProgressBar, which the private constructor then picks apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FeedVideoControlsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the single observable slot used for isLoading.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.videoControlsLoading.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies visibility even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of or-ing replaces any pending bits; because the mask 0x7
                // includes 0x4, the next pass still recomputes everything.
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
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other ID returns false. A value that is not a
        // VideoControlsViewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records that the view-model reference changed, so the next pass re-reads
            // isLoading from the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, the isLoading field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Only a BR._all notification marks flag 0x1 and asks for a rebind; any other field ID
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means changes made during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingVideoControlsLoadingAndroidViewViewVISIBLEViewVISIBLEGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model, viewModelIsLoading stays null, updateRegistration(0,
                // null) drops any earlier subscription, and the bar falls back to GONE.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingVideoControlsLoadingAndroidViewViewVISIBLEViewVISIBLEGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setting a view model whose isLoading is true leaves dirtyFlags at 0x2; the
            // 0x7 mask matches, get() returns true, and the bar becomes VISIBLE. A later
            // set(false) raises 0x1, and the next pass hides it with GONE.
            this.videoControlsLoading.setVisibility(viewModelIsLoadingVideoControlsLoadingAndroidViewViewVISIBLEViewVISIBLEGONE);
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x4
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
