/*
 * Keeps a header row's three views in step with a FoodLogViewModel: the header text, the points
 * text, and an action button whose label, enabled state, visibility and click handler all come
 * from that model. Setting the model or changing any of its five observable fields sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and refreshes only the view properties whose bits were set. Each observable is registered
 * in executeBindings under the same local id that onFieldChange switches on, so those ids and the
 * bit numbers must stay aligned. Clicks go through one reused OnClickListenerImpl that forwards to
 * the model's createMeal.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.BR;
import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;

public class SharedListHeaderRowMvvmBindingImpl extends SharedListHeaderRowMvvmBinding  {

    /**
     * Both are null because this layout has no included layouts and no views that are looked up by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFoodLogViewModelCreateMealAndroidViewViewOnClickListener;

    public SharedListHeaderRowMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: 0 is the root LinearLayout, 1 is headerText, 2 is headerPoints and 3
        // is the actionText button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SharedListHeaderRowMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observables this binding can listen to, using local ids 0 to 4 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.actionText.setTag(null);
        this.headerPoints.setTag(null);
        this.headerText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Flag 6 (0x40) belongs to no field but is part of every
                // mask in executeBindings, so this one bit is enough to refresh every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings is the only place that
            // sets the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the foodLogViewModel id is accepted; any other id returns false so the caller can
        // tell that this layout does not declare that variable.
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
        // Bit 0x20 is in every read mask, so a new model, or null, makes the next pass reread and
        // re-register all five observables and rebuild the click listener.
        this.mFoodLogViewModel = FoodLogViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.foodLogViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings; returning true
        // asks for a rebind, and ids outside 0 to 4 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFoodLogViewModelIsCreateMealVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeFoodLogViewModelTrackedHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFoodLogViewModelIsCreateMealEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFoodLogViewModelTrackedHeaderPoints((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFoodLogViewModelCreateMealText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelIsCreateMealVisible(androidx.databinding.ObservableInt FoodLogViewModelIsCreateMealVisible, int fieldId) {
        // Only a whole-value change (BR._all), which is what these observables report when set,
        // dirties the row; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelTrackedHeaderText(androidx.databinding.ObservableField<java.lang.String> FoodLogViewModelTrackedHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelIsCreateMealEnabled(androidx.databinding.ObservableBoolean FoodLogViewModelIsCreateMealEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelTrackedHeaderPoints(androidx.databinding.ObservableField<java.lang.String> FoodLogViewModelTrackedHeaderPoints, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoodLogViewModelCreateMealText(androidx.databinding.ObservableField<java.lang.String> FoodLogViewModelCreateMealText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while the views are being
        // written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvarex.food.foodlog.viewmodels.FoodLogViewModel foodLogViewModel = mFoodLogViewModel;
        OnClickListenerImpl foodLogViewModelCreateMealAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableInt foodLogViewModelIsCreateMealVisible = null;
        java.lang.String foodLogViewModelTrackedHeaderTextGet = null;
        boolean foodLogViewModelIsCreateMealEnabledGet = false;
        androidx.databinding.ObservableBoolean foodLogViewModelIsCreateMealEnabled1 = null;
        androidx.databinding.ObservableField<java.lang.String> foodLogViewModelTrackedHeaderText = null;
        int foodLogViewModelIsCreateMealVisibleInt0 = 0;
        androidx.databinding.ObservableField<java.lang.String> foodLogViewModelTrackedHeaderPoints1 = null;
        java.lang.String foodLogViewModelTrackedHeaderPointsGet = null;
        androidx.databinding.ObservableField<java.lang.String> foodLogViewModelCreateMealText1 = null;
        java.lang.String foodLogViewModelCreateMealTextGet = null;

        // 0x7f covers flags 0 to 6; if none is set, no observable is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is this field's bit 0x1 plus 0x20 for a new model and 0x40 for invalidateAll.
            // For example, if only isCreateMealVisible changes, dirtyFlags is 0x1, so only this
            // block and the setVisibility call run.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.isCreateMealVisible
                        foodLogViewModelIsCreateMealVisible = foodLogViewModel.isCreateMealVisible;
                    }
                // Runs even when the observable is null, so a listener left on the previous
                // model's observable is dropped; this registration is what later delivers
                // onFieldChange with id 0.
                updateRegistration(0, foodLogViewModelIsCreateMealVisible);


                    // Without a model or observable the value stays 0, which setVisibility treats
                    // as View.VISIBLE.
                    if (foodLogViewModelIsCreateMealVisible != null) {
                        // read foodLogViewModel.isCreateMealVisible.get()
                        foodLogViewModelIsCreateMealVisibleInt0 = foodLogViewModelIsCreateMealVisible.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.trackedHeaderText
                        foodLogViewModelTrackedHeaderText = foodLogViewModel.trackedHeaderText;
                    }
                updateRegistration(1, foodLogViewModelTrackedHeaderText);


                    if (foodLogViewModelTrackedHeaderText != null) {
                        // read foodLogViewModel.trackedHeaderText.get()
                        foodLogViewModelTrackedHeaderTextGet = foodLogViewModelTrackedHeaderText.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.isCreateMealEnabled
                        foodLogViewModelIsCreateMealEnabled1 = foodLogViewModel.isCreateMealEnabled;
                    }
                updateRegistration(2, foodLogViewModelIsCreateMealEnabled1);


                    // Without a model this stays false, so the button is disabled.
                    if (foodLogViewModelIsCreateMealEnabled1 != null) {
                        // read foodLogViewModel.isCreateMealEnabled.get()
                        foodLogViewModelIsCreateMealEnabledGet = foodLogViewModelIsCreateMealEnabled1.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.trackedHeaderPoints
                        foodLogViewModelTrackedHeaderPoints1 = foodLogViewModel.trackedHeaderPoints;
                    }
                updateRegistration(3, foodLogViewModelTrackedHeaderPoints1);


                    if (foodLogViewModelTrackedHeaderPoints1 != null) {
                        // read foodLogViewModel.trackedHeaderPoints.get()
                        foodLogViewModelTrackedHeaderPointsGet = foodLogViewModelTrackedHeaderPoints1.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (foodLogViewModel != null) {
                        // read foodLogViewModel.createMealText
                        foodLogViewModelCreateMealText1 = foodLogViewModel.createMealText;
                    }
                updateRegistration(4, foodLogViewModelCreateMealText1);


                    if (foodLogViewModelCreateMealText1 != null) {
                        // read foodLogViewModel.createMealText.get()
                        foodLogViewModelCreateMealTextGet = foodLogViewModelCreateMealText1.get();
                    }
            }
        // The click listener depends only on the model itself, so only flags 5 and 6 (0x60)
        // rebuild it.
        if ((dirtyFlags & 0x60L) != 0) {

                // With a null model the local listener stays null, and the button's click handler
                // is removed below.
                if (foodLogViewModel != null) {
                    // read (foodLogViewModel::createMeal)
                    foodLogViewModelCreateMealAndroidViewViewOnClickListener = (((mFoodLogViewModelCreateMealAndroidViewViewOnClickListener == null) ? (mFoodLogViewModelCreateMealAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFoodLogViewModelCreateMealAndroidViewViewOnClickListener).setValue(foodLogViewModel));
                }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Each view write is gated by the same mask as its read, so a property is only written
            // on a pass that also reread its value.
            this.actionText.setEnabled(foodLogViewModelIsCreateMealEnabledGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.actionText.setOnClickListener(foodLogViewModelCreateMealAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null string, whether from a missing model or an unset field, is passed straight to
            // the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, foodLogViewModelCreateMealTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The raw int is used as the visibility, so the model must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.actionText.setVisibility(foodLogViewModelIsCreateMealVisibleInt0);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerPoints, foodLogViewModelTrackedHeaderPointsGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, foodLogViewModelTrackedHeaderTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Repointed on every pass that has flag 5 or 6 set and a non-null model; onClick
         * dereferences it.
         */
        private FoodLogViewModel value;
        public OnClickListenerImpl setValue(FoodLogViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
             // Forwards the clicked view to createMeal on the model stored by the latest setValue.
             this.value.createMeal(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): foodLogViewModel.isCreateMealVisible
        flag 1 (0x2L): foodLogViewModel.trackedHeaderText
        flag 2 (0x4L): foodLogViewModel.isCreateMealEnabled
        flag 3 (0x8L): foodLogViewModel.trackedHeaderPoints
        flag 4 (0x10L): foodLogViewModel.createMealText
        flag 5 (0x20L): foodLogViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
