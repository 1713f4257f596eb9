/*
 * Binds one ProfileEntryViewModel to an entry row: a clickable container, a label text view and a
 * text view showing the entry value or its hint. Setters and observable callbacks mark bits in
 * mDirtyFlags and request a rebind. executeBindings then applies only what changed. Bits are hint
 * 0x1, entry 0x2, viewModel 0x4 and invalidate-all 0x8.
 */
package com.belvarex.onboarding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvarex.onboarding.BR;
import com.belvarex.onboarding.profile.viewmodel.ProfileEntryViewModel;

public class ActivityProfileEntryBindingImpl extends ActivityProfileEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views, so all three bound views come straight from the
        // layout's binding slots.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityProfileEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityProfileEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the hint field, 1 for the entry field.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The initial full invalidation fills the row even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 by itself matches every mask used in executeBindings, so it stands for a
                // full rebind.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ProfileEntryViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProfileEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the label, the click handler and both observable
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEntry((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts; other field ids leave the flags unchanged and return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEntry(ObservableField<String> ViewModelEntry, int fieldId) {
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
            // Copying and zeroing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelHintGet = null;
        int viewModelLabel = 0;
        String viewModelEntryGet = null;
        ObservableField<String> viewModelHint = null;
        ProfileEntryViewModel viewModel = mViewModel;
        ObservableField<String> viewModelEntry = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits, so any change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // The hint mask 0xd is hint, viewModel or invalidate-all, so an entry-only change
            // (0x2) leaves the hint untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.hint
                        viewModelHint = viewModel.getHint();
                    }
                    // Registration follows whichever hint field the current view model returns, so
                    // its later changes set bit 0x1.
                    updateRegistration(0, viewModelHint);


                    if (viewModelHint != null) {
                        // read ViewModel.hint.get()
                        viewModelHintGet = viewModelHint.get();
                    }
            }
            // The label and click handler are plain properties with no observer, so only a new
            // view model or a full invalidation (0xc) re-reads them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.label
                        viewModelLabel = viewModel.getLabel();
                        // read ViewModel.onClick(android.view.View)
                        viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Example: the entry field changes and onChangeViewModelEntry sets 0x2. 0x2 & 0xe is
            // nonzero while 0x2 & 0xd and 0x2 & 0xc are zero, so only the displayed entry text is
            // rewritten.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.entry
                        viewModelEntry = viewModel.getEntry();
                    }
                    updateRegistration(1, viewModelEntry);


                    if (viewModelEntry != null) {
                        // read ViewModel.entry.get()
                        viewModelEntryGet = viewModelEntry.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The label is read as an int and passed to the resource-id overload of setText.
            this.mboundView1.setText(viewModelLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The hint and the entry text share mboundView2, so the hint is what shows while the
            // entry text is empty.
            this.mboundView2.setHint(viewModelHintGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelEntryGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ProfileEntryViewModel value;
        public OnClickListenerImpl setValue(ProfileEntryViewModel value) {
            this.value = value;
            // A null view model yields a null listener, which clears the row's click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Delegates the click to the view model set most recently.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hint
        flag 1 (0x2L): viewModel.entry
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
