/*
 * Binds a ProfileViewModel to a split profile screen: a root layout that includes an assessment
 * header and holds a SwipeableViewPager exposed by id. The only data passed through is the view
 * model's headerViewModel, which goes to the header binding; the pager receives no bound values
 * here. Dirty bits are header 0x1, viewModel 0x2 and invalidate-all 0x4.
 */
package com.belvarex.onboarding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.ui.view.SwipeableViewPager;
import com.belvarex.onboarding.BR;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.HeaderViewModel;
import com.belvarex.onboarding.profile.viewmodel.ProfileViewModel;

public class ActivityProfileSplitBindingImpl extends ActivityProfileSplitBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the header include sits in slot 1 under the root at slot 0.
        // profile_viewpager is mapped to slot 2 so it can be handed to the base class, though
        // nothing binds to it.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"assessment_header"},
            new int[] {1},
            new int[] {R.layout.assessment_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_viewpager, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityProfileSplitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityProfileSplitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, 0, used for the header binding.
        super(bindingComponent, root, 1
            , (AssessmentHeaderBinding) bindings[1]
            , (SwipeableViewPager) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x6 mask, so it forces the header view model to be pushed
                // again.
                mDirtyFlags = 0x4L;
        }
        // The header's own dirty state is separate and must be reset too.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            // Unknown ids report false; a known id with the wrong type fails at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting bit 0x2 is enough for the next pass to re-read headerViewModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((AssessmentHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(AssessmentHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the header dirty. Its bit 0x1 lies outside mask 0x6, so a header
            // change alone just reruns the header's own binding below.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so updates arriving mid-pass schedule another
            // pass.
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        HeaderViewModel viewModelHeaderViewModel = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // headerViewModel is read as a plain field with no observer, so reassigning it is
                // not picked up until the view model is set again or everything is invalidated.
                if (viewModel != null) {
                    // read ViewModel.headerViewModel
                    viewModelHeaderViewModel = viewModel.headerViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model passes null to the header binding.
            this.header.setViewModel(viewModelHeaderViewModel);
        }
        // Runs the included header's pending bindings in this same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
