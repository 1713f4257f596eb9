/*
 * Binds an ActivityIntensityViewModel to a scrolling form that has three tappable rows (days
 * active, activity length, activity intensity) and a next button. mapBindings collects the
 * layout's views into a 13-slot array, and the constructor hands those views to the base class.
 * Three kinds of change set bits in mDirtyFlags: invalidateAll sets 0x20, setViewModel sets 0x10,
 * and changes to the view model's four observables set 0x1 to 0x8 through onFieldChange.
 * executeBindings takes and clears those bits under the lock, rereads and re-registers the
 * observables, and updates only the views whose bit mask overlaps the dirty bits. The four
 * click-listener holders are created once and reused, so later rebinds only swap the view model
 * they point at.
 */
package com.belvarex.onboarding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.BR;
import com.belvarex.onboarding.R;

public class FragmentActivityIntensityInformationBindingImpl extends FragmentActivityIntensityInformationBinding {

    /**
     * With no included layouts, sIncludes stays null; sViewsWithIds lets mapBindings place the
     * three row-title views, which are located by id rather than by binding tag, into array slots
     * 10, 11 and 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.days_active_row_title, 10);
        sViewsWithIds.put(R.id.activity_length_row_title, 11);
        sViewsWithIds.put(R.id.activity_intensity_row_title, 12);
    }

    // views
    private final android.widget.ScrollView mboundView0;
    // variables
    private OnClickListenerImpl3 mViewModelOnIntensityOfActivityClickedAndroidViewViewOnClickListener;
    /**
     * Each listener field holds a reusable holder for one view-model click method; executeBindings
     * creates it on first use and afterwards only retargets it with setValue.
     */
    private OnClickListenerImpl2 mViewModelOnActiveDaysClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnNextClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnLengthOfActivityClickedAndroidViewViewOnClickListener;

    /**
     * Bit mask of pending work, laid out in the flag mapping at the end of the class; the
     * constructor's invalidateAll replaces this starting value with 0x20 before any binding pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentActivityIntensityInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, so the valid slot indexes are 0 to 12, matching
        // the highest index used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentActivityIntensityInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can register (local field ids 0 to 3 in
        // onFieldChange); the views must be passed in the exact parameter order of the base
        // constructor.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[9]
        );
        // Clearing each tag removes the binding marker mapBindings used to find the view, leaving
        // the tag free for other code.
        this.activityIntensityDivider.setTag(null);
        this.activityIntensityRow.setTag(null);
        this.activityIntensityRowValue.setTag(null);
        this.activityLengthDivider.setTag(null);
        this.activityLengthRow.setTag(null);
        this.activityLengthRowValue.setTag(null);
        this.daysActiveRow.setTag(null);
        this.daysActiveRowValue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, which fills every view from whatever view model has been
        // set by then (none yet, so defaults apply).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings (0x3f, 0x32, 0x3d, 0x30, 0x38, 0x31, 0x34)
            // includes 0x20, so this single bit forces every view to be refreshed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied, and a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is also part of every mask, so replacing the view model rereads all
            // observables, re-registers them against the new instance and rebuilds all listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration in executeBindings; a
        // true return tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLengthOfActivity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelLengthAndIntensityVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelActiveDays((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelIntensityOfActivity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLengthOfActivity(androidx.databinding.ObservableField<java.lang.String> ViewModelLengthOfActivity, int fieldId) {
        // ObservableField and ObservableInt report a new value with BR._all, so any other field id
        // is ignored and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLengthAndIntensityVisibility(androidx.databinding.ObservableInt ViewModelLengthAndIntensityVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 sits only in masks 0x32 and 0x3f, so a visibility change touches just
                // the four row and divider views.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActiveDays(androidx.databinding.ObservableField<java.lang.String> ViewModelActiveDays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x4 reaches mask 0x3d, so a change to active days rereads all three strings
                // and re-runs setNext as well as the days-active text.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIntensityOfActivity(androidx.databinding.ObservableField<java.lang.String> ViewModelIntensityOfActivity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x8 likewise reaches 0x3d and 0x38, so intensity changes refresh its own
                // text and the next button.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed atomically, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when the view model or an observable is null:
        // null text, visibility 0 (View.VISIBLE) and null click listeners.
        java.lang.String viewModelLengthOfActivityGet = null;
        java.lang.String viewModelActiveDaysGet = null;
        java.lang.String viewModelIntensityOfActivityGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLengthOfActivity = null;
        int viewModelLengthAndIntensityVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelLengthAndIntensityVisibility = null;
        com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelActiveDays = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIntensityOfActivity = null;
        OnClickListenerImpl3 viewModelOnIntensityOfActivityClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnNextClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnLengthOfActivityClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnActiveDaysClickedAndroidViewViewOnClickListener = null;

        // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x32 is visibility (0x2) plus a new view model (0x10) or full invalidate (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lengthAndIntensityVisibility
                    viewModelLengthAndIntensityVisibility = viewModel.lengthAndIntensityVisibility;
                }
                // Attaches the change listener to the current observable in slot 1, dropping any
                // earlier one there; a null value just leaves the slot unregistered.
                updateRegistration(1, viewModelLengthAndIntensityVisibility);


                if (viewModelLengthAndIntensityVisibility != null) {
                    // read viewModel.lengthAndIntensityVisibility.get()
                    viewModelLengthAndIntensityVisibilityGet = viewModelLengthAndIntensityVisibility.get();
                }
            }
            // 0x3d groups lengthOfActivity (0x1), activeDays (0x4) and intensityOfActivity (0x8)
            // because setNext needs all three; for example, a change to activeDays alone sets 0x4,
            // which hits this mask and rereads every string.
            if ((dirtyFlags & 0x3dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lengthOfActivity
                        viewModelLengthOfActivity = viewModel.lengthOfActivity;
                        // read viewModel.activeDays
                        viewModelActiveDays = viewModel.activeDays;
                        // read viewModel.intensityOfActivity
                        viewModelIntensityOfActivity = viewModel.intensityOfActivity;
                    }
                    // Slot numbers here must match the cases in onFieldChange, otherwise a change
                    // would set the wrong dirty bit.
                    updateRegistration(0, viewModelLengthOfActivity);
                    updateRegistration(2, viewModelActiveDays);
                    updateRegistration(3, viewModelIntensityOfActivity);


                    if (viewModelLengthOfActivity != null) {
                        // read viewModel.lengthOfActivity.get()
                        viewModelLengthOfActivityGet = viewModelLengthOfActivity.get();
                    }
                    if (viewModelActiveDays != null) {
                        // read viewModel.activeDays.get()
                        viewModelActiveDaysGet = viewModelActiveDays.get();
                    }
                    if (viewModelIntensityOfActivity != null) {
                        // read viewModel.intensityOfActivity.get()
                        viewModelIntensityOfActivityGet = viewModelIntensityOfActivity.get();
                    }
            }
            // Listeners depend only on which view model is bound, so they are rebuilt only for
            // 0x10 or 0x20.
            if ((dirtyFlags & 0x30L) != 0) {




                    // Inside this check setValue always receives a non-null model and returns its
                    // holder; with no view model the locals stay null and the views lose their
                    // click handling.
                    if (viewModel != null) {
                        // read viewModel::onIntensityOfActivityClicked
                        viewModelOnIntensityOfActivityClickedAndroidViewViewOnClickListener = (((mViewModelOnIntensityOfActivityClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnIntensityOfActivityClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnIntensityOfActivityClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onNextClicked
                        viewModelOnNextClickedAndroidViewViewOnClickListener = (((mViewModelOnNextClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnNextClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onLengthOfActivityClicked
                        viewModelOnLengthOfActivityClickedAndroidViewViewOnClickListener = (((mViewModelOnLengthOfActivityClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnLengthOfActivityClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnLengthOfActivityClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onActiveDaysClicked
                        viewModelOnActiveDaysClickedAndroidViewViewOnClickListener = (((mViewModelOnActiveDaysClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnActiveDaysClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnActiveDaysClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // The one visibility value is applied to the length and intensity rows and their dividers,
        // so they show or hide together.
        if ((dirtyFlags & 0x32L) != 0) {

            this.activityIntensityDivider.setVisibility(viewModelLengthAndIntensityVisibilityGet);
            this.activityIntensityRow.setVisibility(viewModelLengthAndIntensityVisibilityGet);
            this.activityLengthDivider.setVisibility(viewModelLengthAndIntensityVisibilityGet);
            this.activityLengthRow.setVisibility(viewModelLengthAndIntensityVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.activityIntensityRow.setOnClickListener(viewModelOnIntensityOfActivityClickedAndroidViewViewOnClickListener);
            this.activityLengthRow.setOnClickListener(viewModelOnLengthOfActivityClickedAndroidViewViewOnClickListener);
            this.daysActiveRow.setOnClickListener(viewModelOnActiveDaysClickedAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(viewModelOnNextClickedAndroidViewViewOnClickListener);
        }
        // 0x38 is intensity (0x8) plus view model (0x10) or full invalidate (0x20); the two text
        // blocks below use 0x31 and 0x34 the same way for their own bits.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityIntensityRowValue, viewModelIntensityOfActivityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityLengthRowValue, viewModelLengthOfActivityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysActiveRowValue, viewModelActiveDaysGet);
        }
        // Uses the same 0x3d mask as the block that reads the three strings, so setNext always
        // gets values from this pass.
        if ((dirtyFlags & 0x3dL) != 0) {

            // setNext is a static method of the view model that receives the button and all three
            // current strings, including any that are null.
            com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel.setNext(this.nextButton, viewModelActiveDaysGet, viewModelLengthOfActivityGet, viewModelIntensityOfActivityGet);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * View model targeted by this holder, which forwards clicks to onLengthOfActivityClicked
         * and is attached to activityLengthRow.
         */
        private com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value;

        public OnClickListenerImpl setValue(com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the view a null listener, which
            // removes click handling.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences value without a check; the holder is only handed to a view after a
            // non-null setValue.
            this.value.onLengthOfActivityClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onNextClicked and is attached to nextButton.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value;

        public OnClickListenerImpl1 setValue(com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onActiveDaysClicked and is attached to daysActiveRow.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value;

        public OnClickListenerImpl2 setValue(com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActiveDaysClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onIntensityOfActivityClicked and is attached to activityIntensityRow.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value;

        public OnClickListenerImpl3 setValue(com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIntensityOfActivityClicked(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.lengthOfActivity
        flag 1 (0x2L): viewModel.lengthAndIntensityVisibility
        flag 2 (0x4L): viewModel.activeDays
        flag 3 (0x8L): viewModel.intensityOfActivity
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
