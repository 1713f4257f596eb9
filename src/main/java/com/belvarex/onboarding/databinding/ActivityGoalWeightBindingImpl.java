/*
 * Binds a ProfileViewModelKt to the goal-weight screen: a scroll view with an inner layout that
 * includes an assessment header, a container filled with entry rows, and a button. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots those bits and updates only the views whose inputs changed, then runs the header's own
 * binding. Bits are header 0x1, isButtonEnabled 0x2, viewModel 0x4 and invalidate-all 0x8, and the
 * masks used are unions of them.
 */
package com.belvarex.onboarding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.onboarding.BR;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.HeaderViewModel;
import com.belvarex.onboarding.tips.model.ProfileViewModelKt;

import java.util.Set;

public class ActivityGoalWeightBindingImpl extends ActivityGoalWeightBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the included assessment_header is bound into slot 4 inside the
        // layout at slot 1, and the null id table means no view is exposed by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"assessment_header"},
            new int[] {4},
            new int[] {R.layout.assessment_header});
        sViewsWithIds = null;
    }
    // views
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final Button mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnButtonClickAndroidViewViewOnClickListener;

    public ActivityGoalWeightBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGoalWeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: 0 for the header binding and 1 for
        // isButtonEnabled, matching onFieldChange.
        super(bindingComponent, root, 2
            , (AssessmentHeaderBinding) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so views are populated even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since 0x8 alone already selects every branch in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The included header keeps its own flags, so it is invalidated separately.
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
        // A pending change in the header counts too, because executeBindings drives it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModelKt) variable);
        }
        else {
            // Unknown ids are reported as not set; a known id with a value of the wrong type fails
            // at the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProfileViewModelKt ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read every view-model property, including the
            // isButtonEnabled observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((AssessmentHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsButtonEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(AssessmentHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the header dirty; any other field id is
            // ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonEnabled(ObservableBoolean ViewModelIsButtonEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Flags are copied and cleared under the lock, so a change arriving while views update
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelButtonText = 0;
        boolean viewModelIsButtonEnabledGet = false;
        ProfileViewModelKt viewModel = mViewModel;
        ObservableBoolean viewModelIsButtonEnabled = null;
        Set viewModelEntryViewModels = null;
        HeaderViewModel viewModelHeaderViewModel = null;
        OnClickListenerImpl viewModelOnButtonClickAndroidViewViewOnClickListener = null;

        // Mask 0xe is isButtonEnabled, viewModel or invalidate-all; 0xc drops isButtonEnabled. So
        // a bare toggle (0x2) skips the view-model reads and only refreshes the button's enabled
        // state.
        if ((dirtyFlags & 0xeL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    // The listener object is created once and reused; setValue hands back null for
                    // a null view model, which leaves the button with no click listener.
                    if (viewModel != null) {
                        // read ViewModel.onButtonClick(android.view.View)
                        viewModelOnButtonClickAndroidViewViewOnClickListener = (((mViewModelOnButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read ViewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                        // read ViewModel.entryViewModels
                        viewModelEntryViewModels = viewModel.getEntryViewModels();
                        // read ViewModel.headerViewModel
                        viewModelHeaderViewModel = viewModel.getHeaderViewModel();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isButtonEnabled
                        viewModelIsButtonEnabled = viewModel.isButtonEnabled();
                    }
                    // Re-registering slot 1 on each pass makes the binding observe whichever
                    // ObservableBoolean the current view model returns.
                    updateRegistration(1, viewModelIsButtonEnabled);


                    if (viewModelIsButtonEnabled != null) {
                        // read ViewModel.isButtonEnabled.get()
                        viewModelIsButtonEnabledGet = viewModelIsButtonEnabled.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs when the view model is new or everything was invalidated; entry rows are
            // rebuilt from the set by BindingAdaptersKt.setEntries with the activity_profile_entry
            // layout.
            this.header.setViewModel(viewModelHeaderViewModel);
            BindingAdaptersKt.setEntries(this.mboundView2, viewModelEntryViewModels, R.layout.activity_profile_entry);
            this.mboundView3.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
            this.mboundView3.setText(viewModelButtonText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView3.setEnabled(viewModelIsButtonEnabledGet);
        }
        // Runs the header binding's pending work synchronously in the same pass.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ProfileViewModelKt value;
        public OnClickListenerImpl setValue(ProfileViewModelKt value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the view model stored by the last setValue.
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.isButtonEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
