/*
 * Binds a FoodLogViewModel to a scrolling layout with a frequent-items header, a clickable row for
 * yesterday's summary, an included empty-state layout, an included list item and a recycler view.
 * Setting the view model, or a change in one of the four observable fields read from it, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock. It reads only the values whose bits are set, moves its change listeners onto the
 * current observables and pushes the values into the views. The two included bindings are
 * invalidated, checked for pending work and executed together with this one.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.BR;
import com.belvarex.food.R;
import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;

public class PartialMealTimeFrequentItemsBindingImpl extends PartialMealTimeFrequentItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 7 slots, indices 0 to 6. The view at slot 3 holds the empty-state
        // include, whose binding is stored at slot 5. The view at slot 2 holds the list-item
        // include, whose binding is stored at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, 
            new String[] {"empty_frequent_meal_time_detail"},
            new int[] {5},
            new int[] {R.layout.empty_frequent_meal_time_detail});
        sIncludes.setIncludes(2, 
            new String[] {"shared_list_item_mvvm"},
            new int[] {4},
            new int[] {R.layout.shared_list_item_mvvm});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its id and stored at slot 6, which is why the constructor
        // reads bindings[6] for it.
        sViewsWithIds.put(R.id.recycler_view_frequents, 6);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.belvarex.food.databinding.SharedListItemMvvmBinding mboundView21;
    @Nullable
    private final com.belvarex.food.databinding.EmptyFrequentMealTimeDetailBinding mboundView3;
    /**
     * Click listener cached across rebinds: it is created on the first full bind and then pointed
     * at whichever view model is current.
     */
    private OnClickListenerImpl mFoodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener;

    public PartialMealTimeFrequentItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 7-element array using the include
        // and id tables built above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PartialMealTimeFrequentItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3, handled in onFieldChange.
        // Slots 3, 1 and 6 become emptyViewFrequent, headerTextFrequents and the recycler view.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.emptyViewFrequent.setTag(null);
        this.headerTextFrequents.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.belvarex.food.databinding.SharedListItemMvvmBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (com.belvarex.food.databinding.EmptyFrequentMealTimeDetailBinding) bindings[5];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // Starts with every flag dirty so the first pass writes all views, even if no view model
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings (0x3f, 0x31, 0x30,
                // 0x32, 0x34, 0x38), so the next pass rebinds everything. Assigning here replaces
                // any bits already pending instead of adding to them.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty flags, so they must be invalidated separately for
        // a full refresh.
        mboundView21.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bind is still pending if this binding or either included binding has dirty flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the foodLogViewModel variable is accepted. For any other id it returns false and
        // leaves state unchanged.
        if (BR.foodLogViewModel == variableId) {
            setFoodLogViewModel((FoodLogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFoodLogViewModel(@Nullable FoodLogViewModel FoodLogViewModel) {
        this.mFoodLogViewModel = FoodLogViewModel;
        synchronized(this) {
            // Bit 0x10 is also in every per-view mask, so swapping the view model, even to null,
            // rereads every value and rebinds every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.foodLogViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration for that
        // observable, so 0 to 3 map to flags 0x1 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeFoodLogViewModelShowFrequentHeaderText((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeFoodLogViewModelShowSummaryYesterday((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeFoodLogViewModelFrequentHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFoodLogViewModelShowEmptyViewFrequent((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelShowFrequentHeaderText(androidx.databinding.ObservableInt FoodLogViewModelShowFrequentHeaderText, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag. An ObservableInt or ObservableField
        // set() reports this id, while any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelShowSummaryYesterday(androidx.databinding.ObservableInt FoodLogViewModelShowSummaryYesterday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelFrequentHeaderText(androidx.databinding.ObservableField<java.lang.String> FoodLogViewModelFrequentHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelShowEmptyViewFrequent(androidx.databinding.ObservableInt FoodLogViewModelShowEmptyViewFrequent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int FoodLogViewModelShowFrequentHeaderTextGet = 0;
        com.belvarex.food.foodlog.viewmodels.FoodLogViewModel foodLogViewModel = mFoodLogViewModel;
        java.lang.String foodLogViewModelFrequentHeaderTextGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxFoodLogViewModelShowSummaryYesterday = 0;
        int foodLogViewModelShowEmptyViewFrequentGet = 0;
        com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel foodLogViewModelTrackedItemViewModel = null;
        androidx.databinding.ObservableInt foodLogViewModelShowFrequentHeaderText = null;
        com.belvarex.food.databinding.PartialMealTimeFrequentItemsBindingImpl.OnClickListenerImpl foodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableInt foodLogViewModelShowSummaryYesterday = null;
        androidx.databinding.ObservableField<java.lang.String> foodLogViewModelFrequentHeaderText = null;
        androidx.databinding.ObservableInt foodLogViewModelShowEmptyViewFrequent = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // The mask 0x31 means the header is shown or hidden again only when its own
            // observable, the view model or the full-invalidate bit changed. For example, a lone
            // showSummaryYesterday change (0x2) gives 0x2 & 0x31 = 0 and skips this block.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.showFrequentHeaderText
                        foodLogViewModelShowFrequentHeaderText = foodLogViewModel.showFrequentHeaderText;
                    }
                // This moves the listener for local field 0 onto the current observable. When the
                // view model is null, nothing is observed for that field.
                updateRegistration(0, foodLogViewModelShowFrequentHeaderText);


                    // With no observable, the value stays 0, which is View.VISIBLE, so a missing
                    // view model leaves the header shown.
                    if (foodLogViewModelShowFrequentHeaderText != null) {
                        // read foodLogViewModel.showFrequentHeaderText.get()
                        FoodLogViewModelShowFrequentHeaderTextGet = foodLogViewModelShowFrequentHeaderText.get();
                    }
            }
            // trackedItemViewModel and the click target are plain reads that are not observed.
            // They are refreshed only when the view model itself changed or everything was
            // invalidated (0x30).
            if ((dirtyFlags & 0x30L) != 0) {



                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.trackedItemViewModel
                        foodLogViewModelTrackedItemViewModel = foodLogViewModel.trackedItemViewModel;
                    }


                    // read (foodLogViewModel::createMealFromYesterday)
                    foodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener = (mFoodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener == null) ? (mFoodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFoodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener;


                    // setValue returns null when the view model is null, so the summary row then
                    // gets a null click listener.
                    if (foodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener != null) {
                        // read (foodLogViewModel::createMealFromYesterday)
                        foodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener = foodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener.setValue(foodLogViewModel);
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.showSummaryYesterday
                        foodLogViewModelShowSummaryYesterday = foodLogViewModel.showSummaryYesterday;
                    }
                updateRegistration(1, foodLogViewModelShowSummaryYesterday);


                    if (foodLogViewModelShowSummaryYesterday != null) {
                        // read foodLogViewModel.showSummaryYesterday.get()
                        androidxDatabindingViewDataBindingSafeUnboxFoodLogViewModelShowSummaryYesterday = foodLogViewModelShowSummaryYesterday.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.frequentHeaderText
                        foodLogViewModelFrequentHeaderText = foodLogViewModel.frequentHeaderText;
                    }
                updateRegistration(2, foodLogViewModelFrequentHeaderText);


                    if (foodLogViewModelFrequentHeaderText != null) {
                        // read foodLogViewModel.frequentHeaderText.get()
                        foodLogViewModelFrequentHeaderTextGet = foodLogViewModelFrequentHeaderText.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.showEmptyViewFrequent
                        foodLogViewModelShowEmptyViewFrequent = foodLogViewModel.showEmptyViewFrequent;
                    }
                updateRegistration(3, foodLogViewModelShowEmptyViewFrequent);


                    if (foodLogViewModelShowEmptyViewFrequent != null) {
                        // read foodLogViewModel.showEmptyViewFrequent.get()
                        foodLogViewModelShowEmptyViewFrequentGet = foodLogViewModelShowEmptyViewFrequent.get();
                    }
            }
        }
        // All views are written after every read is done. Each write uses the same mask as its
        // read, so a view changes only when a value it depends on is dirty.
        if ((dirtyFlags & 0x38L) != 0) {

            // The int from the view model goes straight to setVisibility, so it must hold a View
            // visibility constant such as VISIBLE, INVISIBLE or GONE.
            this.emptyViewFrequent.setVisibility(foodLogViewModelShowEmptyViewFrequentGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTextFrequents, foodLogViewModelFrequentHeaderTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.headerTextFrequents.setVisibility(FoodLogViewModelShowFrequentHeaderTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView2.setOnClickListener(foodLogViewModelCreateMealFromYesterdayAndroidViewViewOnClickListener);
            // The included bindings receive their variables here and then bind them in the
            // executeBindingsOn calls below.
            this.mboundView21.setTrackedItemViewModel(foodLogViewModelTrackedItemViewModel);
            this.mboundView3.setFoodLogViewModel(foodLogViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFoodLogViewModelShowSummaryYesterday);
        }
        // These calls run any pending work in the included layouts within the same pass, including
        // the variables just set on them.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model the click is forwarded to. It is replaced on every rebind that touches the
         * 0x30 bits.
         */
        private FoodLogViewModel value;
        public OnClickListenerImpl setValue(FoodLogViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the click listener
            // instead of attaching one that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed to createMealFromYesterday.
            this.value.createMealFromYesterday(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): foodLogViewModel.showFrequentHeaderText
        flag 1 (0x2L): foodLogViewModel.showSummaryYesterday
        flag 2 (0x4L): foodLogViewModel.frequentHeaderText
        flag 3 (0x8L): foodLogViewModel.showEmptyViewFrequent
        flag 4 (0x10L): foodLogViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
