/*
 * Binds one tracked-item row to a TrackedItemViewModel: the title and description text, the
 * description's visibility, the PointsCoin's type and value, and the alpha of the root
 * ConstraintLayout. Each of the model's six observables owns one dirty bit (0x1 to 0x20); setting
 * the model owns 0x40 and invalidateAll owns 0x80. executeBindings takes and clears those bits,
 * rereads and re-registers only the observables whose bits are set, then applies their values to
 * the views. The coin is updated through two static methods on TrackedItemViewModel rather than
 * through view setters. The local observer ids in executeBindings match the cases in
 * onFieldChange.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.BR;
import com.belvarex.food.R;
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;

public class SharedListItemMvvmBindingImpl extends SharedListItemMvvmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The guidelines have ids but no expressions; mapping their ids to slots 4 and 5 lets
        // mapBindings return them together with the bound views.
        sViewsWithIds.put(R.id.left_guideline, 4);
        sViewsWithIds.put(R.id.right_guideline, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SharedListItemMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the title, 2 the description, 3 the coin, and 4 and 5 the
        // guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SharedListItemMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local observer ids (0 to 5), one per observable field of the model read in
        // executeBindings.
        super(bindingComponent, root, 6
            , (com.belvarex.foundation.ui.view.PointsCoin) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.belvarex.foundation.ui.view.AutoResizeTextView) bindings[1]
            );
        // Only the bound views have their tags cleared here; the guidelines, which carry no
        // expressions, are left as they are.
        this.coin.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 (flag 7) is tied to no field but is part of every mask in executeBindings,
                // so this one bit refreshes every view on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes and clears the flags.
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
        // Returns false for any id other than trackedItemViewModel so the caller knows the
        // variable was not bound here.
        if (BR.trackedItemViewModel == variableId) {
            setTrackedItemViewModel((TrackedItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackedItemViewModel(@Nullable TrackedItemViewModel TrackedItemViewModel) {
        // 0x40 is in every read mask, so a new model, or null, makes the next pass reread and
        // re-register all six observables.
        this.mTrackedItemViewModel = TrackedItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.trackedItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id used in updateRegistration; unknown ids return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTrackedItemViewModelDescriptionVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeTrackedItemViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTrackedItemViewModelCoinValue((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeTrackedItemViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTrackedItemViewModelCoinType((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeTrackedItemViewModelAlphaViewValue((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrackedItemViewModelDescriptionVisibility(androidx.databinding.ObservableInt TrackedItemViewModelDescriptionVisibility, int fieldId) {
        // Only BR._all dirties the row; a change reported under any other fieldId returns false
        // and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackedItemViewModelDescription(androidx.databinding.ObservableField<java.lang.String> TrackedItemViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackedItemViewModelCoinValue(androidx.databinding.ObservableInt TrackedItemViewModelCoinValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackedItemViewModelTitle(androidx.databinding.ObservableField<java.lang.String> TrackedItemViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackedItemViewModelCoinType(androidx.databinding.ObservableInt TrackedItemViewModelCoinType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackedItemViewModelAlphaViewValue(androidx.databinding.ObservableFloat TrackedItemViewModelAlphaViewValue, int fieldId) {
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
        // Taking and zeroing the flags inside the lock means that bits set during the view updates
        // belong to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int trackedItemViewModelDescriptionVisibility0 = 0;
        int trackedItemViewModelCoinValue1 = 0;
        float trackedItemViewModelAlphaViewValue1 = 0.0f;
        java.lang.String trackedItemViewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> trackedItemViewModelTitle1 = null;
        androidx.databinding.ObservableInt trackedItemViewModelDescriptionVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> trackedItemViewModelDescription = null;
        int trackedItemViewModelCoinType1 = 0;
        androidx.databinding.ObservableInt trackedItemViewModelCoinValue = null;
        com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel trackedItemViewModel = mTrackedItemViewModel;
        java.lang.String trackedItemViewModelDescriptionGet = null;
        androidx.databinding.ObservableFloat trackedItemViewModelAlphaViewValue = null;
        androidx.databinding.ObservableInt trackedItemViewModelCoinType = null;

        // 0xff covers flags 0 to 7; with no bit set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and this field's bit 0x1. If only descriptionVisibility changes,
            // dirtyFlags is 0x1, and 0x1 masked with 0xc2, 0xc4, 0xc8, 0xd0 or 0xe0 is 0, so only
            // the description's visibility is reapplied.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (trackedItemViewModel != null) {
                        // read trackedItemViewModel.descriptionVisibility
                        trackedItemViewModelDescriptionVisibility = trackedItemViewModel.descriptionVisibility;
                    }
                // Also runs with null, which drops the listener on an old model's observable;
                // later changes to the new one arrive as onFieldChange with id 0.
                updateRegistration(0, trackedItemViewModelDescriptionVisibility);


                    // With no model, visibility stays 0, which the view treats as View.VISIBLE.
                    if (trackedItemViewModelDescriptionVisibility != null) {
                        // read trackedItemViewModel.descriptionVisibility.get()
                        trackedItemViewModelDescriptionVisibility0 = trackedItemViewModelDescriptionVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (trackedItemViewModel != null) {
                        // read trackedItemViewModel.description
                        trackedItemViewModelDescription = trackedItemViewModel.description;
                    }
                updateRegistration(1, trackedItemViewModelDescription);


                    if (trackedItemViewModelDescription != null) {
                        // read trackedItemViewModel.description.get()
                        trackedItemViewModelDescriptionGet = trackedItemViewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (trackedItemViewModel != null) {
                        // read trackedItemViewModel.coinValue
                        trackedItemViewModelCoinValue = trackedItemViewModel.coinValue;
                    }
                updateRegistration(2, trackedItemViewModelCoinValue);


                    // Without a model the coin value passed on is 0.
                    if (trackedItemViewModelCoinValue != null) {
                        // read trackedItemViewModel.coinValue.get()
                        trackedItemViewModelCoinValue1 = trackedItemViewModelCoinValue.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (trackedItemViewModel != null) {
                        // read trackedItemViewModel.title
                        trackedItemViewModelTitle1 = trackedItemViewModel.title;
                    }
                updateRegistration(3, trackedItemViewModelTitle1);


                    if (trackedItemViewModelTitle1 != null) {
                        // read trackedItemViewModel.title.get()
                        trackedItemViewModelTitle = trackedItemViewModelTitle1.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (trackedItemViewModel != null) {
                        // read trackedItemViewModel.coinType
                        trackedItemViewModelCoinType = trackedItemViewModel.coinType;
                    }
                updateRegistration(4, trackedItemViewModelCoinType);


                    if (trackedItemViewModelCoinType != null) {
                        // read trackedItemViewModel.coinType.get()
                        trackedItemViewModelCoinType1 = trackedItemViewModelCoinType.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (trackedItemViewModel != null) {
                        // read trackedItemViewModel.alphaViewValue
                        trackedItemViewModelAlphaViewValue = trackedItemViewModel.alphaViewValue;
                    }
                updateRegistration(5, trackedItemViewModelAlphaViewValue);


                    // Without a model this stays 0.0f.
                    if (trackedItemViewModelAlphaViewValue != null) {
                        // read trackedItemViewModel.alphaViewValue.get()
                        trackedItemViewModelAlphaViewValue1 = trackedItemViewModelAlphaViewValue.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // When both are dirty, for example after a new model sets 0x40, the coin type is
            // applied before the coin value.
            TrackedItemViewModel.setPointsCoinTypeUpdate(this.coin, trackedItemViewModelCoinType1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TrackedItemViewModel.setPointsCoinValueUpdate(this.coin, trackedItemViewModelCoinValue1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null description is handed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, trackedItemViewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The int is used as-is, so the model has to hold one of the View visibility
            // constants.
            this.description.setVisibility(trackedItemViewModelDescriptionVisibility0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // setAlpha exists only from API 11, so on older builds the value is read and
            // registered but never applied. With no model, 0.0f makes the row fully transparent.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(trackedItemViewModelAlphaViewValue1);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The title is an AutoResizeTextView, so it goes through the same TextView adapter as
            // the description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, trackedItemViewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackedItemViewModel.descriptionVisibility
        flag 1 (0x2L): trackedItemViewModel.description
        flag 2 (0x4L): trackedItemViewModel.coinValue
        flag 3 (0x8L): trackedItemViewModel.title
        flag 4 (0x10L): trackedItemViewModel.coinType
        flag 5 (0x20L): trackedItemViewModel.alphaViewValue
        flag 6 (0x40L): trackedItemViewModel
    flag mapping end*/
}
