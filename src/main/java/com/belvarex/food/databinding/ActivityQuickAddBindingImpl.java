/*
 * Connects the quick-add screen layout to a single QuickAddActivity variable. Once the variable is
 * set, a rebind installs text watchers on the name and points fields that forward to the
 * activity's onNameChanged and onPointsChanged, and a click listener on the tracker button that
 * forwards to onTrackClicked. The same activity is handed to the included time-of-day selectors
 * binding. A long of dirty bits, guarded by synchronizing on this, records what changed: setters
 * and invalidateAll mark bits and request a rebind, and executeBindings later consumes them.
 * Lifecycle owner, invalidation and pending-state queries are also passed on to the included
 * binding.
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.food.BR;

public class ActivityQuickAddBindingImpl extends ActivityQuickAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: the root scroll view (0), the LinearLayout (1), the name field (2),
        // the points field (3), the tracker button (4) and the included selectors binding (5). The
        // include is declared on slot 1, its parent view, and its binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"partial_time_of_day_selectors_mvvm"},
            new int[] {5},
            new int[] {com.belvarex.food.R.layout.partial_time_of_day_selectors_mvvm});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    private AfterTextChangedImpl mQuickAddActivityOnPointsChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private AfterTextChangedImpl1 mQuickAddActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private OnClickListenerImpl mQuickAddActivityOnTrackClickedAndroidViewViewOnClickListener;

    public ActivityQuickAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the six-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQuickAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included selectors binding is the only
        // one, watched as local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.belvarex.food.common.util.FoodNameEditText) bindings[2]
            , (com.belvarex.food.databinding.PartialTimeOfDaySelectorsMvvmBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // setTag(null) clears the tag each bound view carried during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nametext.setTag(null);
        // Registers the include so its change notifications reach onFieldChange with local id 0
        // and set flag 0x1.
        setContainedBinding(this.partialTimeOfDaySelectorsMvvm);
        this.pointstext.setTag(null);
        this.trackerbutton.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no activity set yet, that pass installs null watchers and
        // a null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-invalidate bit 0x4; the 0x6 mask
                // in executeBindings includes it, so the next pass reapplies every listener.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        partialTimeOfDaySelectorsMvvm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: pending work in the include counts even when this binding has
        // no bits set.
        if (partialTimeOfDaySelectorsMvvm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the quickAddActivity id is accepted; any other id returns false to report that
        // nothing was applied.
        if (BR.quickAddActivity == variableId) {
            setQuickAddActivity((com.belvarex.food.quickadd.presentation.QuickAddActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuickAddActivity(@Nullable com.belvarex.food.quickadd.presentation.QuickAddActivity QuickAddActivity) {
        // Null is accepted: the next rebind skips the listener lookup and installs null watchers
        // and a null click listener, detaching the fields and the button.
        this.mQuickAddActivity = QuickAddActivity;
        synchronized(this) {
            // Bit 0x2 marks the variable as changed; for example flags 0x2 & 0x6 = 0x2, so the
            // next pass rewires every listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.quickAddActivity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes lifecycle-aware data with the same owner.
        partialTimeOfDaySelectorsMvvm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePartialTimeOfDaySelectorsMvvm((com.belvarex.food.databinding.PartialTimeOfDaySelectorsMvvmBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
     * returns false and causes no rebind here.
     */
    private boolean onChangePartialTimeOfDaySelectorsMvvm(com.belvarex.food.databinding.PartialTimeOfDaySelectorsMvvmBinding PartialTimeOfDaySelectorsMvvm, int fieldId) {
        switch (fieldId) {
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
        // Flags are copied and cleared under the lock, so a change made while bindings run sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvarex.food.quickadd.presentation.QuickAddActivity quickAddActivity = mQuickAddActivity;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged quickAddActivityOnPointsChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged quickAddActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        android.view.View.OnClickListener quickAddActivityOnTrackClickedAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the variable bit and the full-invalidate bit. A change reported only by
        // the include (0x1) gives 0x1 & 0x6 = 0, so no listener is rebuilt and only the include's
        // own bindings run below.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null activity all three listeners stay null. Otherwise each cached stub
                // is created once, its activity is replaced, and setValue returns the stub itself.
                if (quickAddActivity != null) {
                    // read quickAddActivity::onPointsChanged
                    quickAddActivityOnPointsChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mQuickAddActivityOnPointsChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mQuickAddActivityOnPointsChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mQuickAddActivityOnPointsChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(quickAddActivity));
                    // read quickAddActivity::onNameChanged
                    quickAddActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mQuickAddActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mQuickAddActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : mQuickAddActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(quickAddActivity));
                    // read quickAddActivity::onTrackClicked
                    quickAddActivityOnTrackClickedAndroidViewViewOnClickListener = (((mQuickAddActivityOnTrackClickedAndroidViewViewOnClickListener == null) ? (mQuickAddActivityOnTrackClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mQuickAddActivityOnTrackClickedAndroidViewViewOnClickListener).setValue(quickAddActivity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setTextWatcher replaces the watcher it installed earlier, so repeated binds do not
            // stack watchers on the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nametext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, quickAddActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
            // The include receives the same activity object as its own variable.
            this.partialTimeOfDaySelectorsMvvm.setQuickAddActivity(quickAddActivity);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pointstext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, quickAddActivityOnPointsChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
            this.trackerbutton.setOnClickListener(quickAddActivityOnTrackClickedAndroidViewViewOnClickListener);
        }
        // Runs on every pass, so the include executes whatever it has pending even when this
        // binding had only bit 0x1 set or nothing to rebind.
        executeBindingsOn(partialTimeOfDaySelectorsMvvm);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belvarex.food.quickadd.presentation.QuickAddActivity value;
        public OnClickListenerImpl setValue(com.belvarex.food.quickadd.presentation.QuickAddActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onTrackClicked(arg0); 
        }
    }
    /**
     * Same pattern as the click stub, installed on the name field and forwarding the edited text
     * to onNameChanged.
     */
    public static class AfterTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.belvarex.food.quickadd.presentation.QuickAddActivity value;
        public AfterTextChangedImpl1 setValue(com.belvarex.food.quickadd.presentation.QuickAddActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            value.onNameChanged(arg0);
        }
    }
    /**
     * Same pattern again, installed on the points field and forwarding the edited text to
     * onPointsChanged.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.belvarex.food.quickadd.presentation.QuickAddActivity value;
        public AfterTextChangedImpl setValue(com.belvarex.food.quickadd.presentation.QuickAddActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            value.onPointsChanged(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): partialTimeOfDaySelectorsMvvm
        flag 1 (0x2L): quickAddActivity
        flag 2 (0x4L): null
    flag mapping end*/
}
