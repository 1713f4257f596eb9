/*
 * Concrete binding for the discover filter layout; it turns the inflated view tree into the typed
 * fields of FragmentDiscoverFilterBinding. The static table maps view ids to slots in a 45-entry
 * array that mapBindings fills in one pass over the tree. The private constructor then casts each
 * slot into its field, binds the two included layouts, clears tags and schedules a first rebind.
 * With no variables or observed fields, the rebind cycle only sets and clears mDirtyFlags.
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.R;

public class FragmentDiscoverFilterBindingImpl extends FragmentDiscoverFilterBinding {

    /**
     * Null, so no include is bound automatically; the two included layouts are found by id in
     * sViewsWithIds and bound in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids, values are array slots; for example R.id.chipBreakfast maps to 28, and
     * bindings[28] becomes the chipBreakfast field. Slots 0 and 1, the root and filtersContainer,
     * have no entry and are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_smart_points, 2);
        sViewsWithIds.put(R.id.layout_prep_time, 3);
        sViewsWithIds.put(R.id.uiSwipeHandle, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.header_title, 6);
        sViewsWithIds.put(R.id.separate_line_top, 7);
        sViewsWithIds.put(R.id.headerGroup, 8);
        sViewsWithIds.put(R.id.sortByLabel, 9);
        sViewsWithIds.put(R.id.sortSectionArrow, 10);
        sViewsWithIds.put(R.id.sortSelectedValue, 11);
        sViewsWithIds.put(R.id.sortButtonGroup, 12);
        sViewsWithIds.put(R.id.sortPopularityButton, 13);
        sViewsWithIds.put(R.id.sortSmartPointsButton, 14);
        sViewsWithIds.put(R.id.sortPrepTimeButton, 15);
        sViewsWithIds.put(R.id.sortBarrier, 16);
        sViewsWithIds.put(R.id.separate_line_sort, 17);
        sViewsWithIds.put(R.id.sortGroup, 18);
        sViewsWithIds.put(R.id.separate_line_smart_points, 19);
        sViewsWithIds.put(R.id.smartPointsGroup, 20);
        sViewsWithIds.put(R.id.separate_line_prep_time, 21);
        sViewsWithIds.put(R.id.prepTimeGroup, 22);
        sViewsWithIds.put(R.id.mealTimeSectionArrow, 23);
        sViewsWithIds.put(R.id.mealTimeGrouping, 24);
        sViewsWithIds.put(R.id.mealPlaceholder, 25);
        sViewsWithIds.put(R.id.mealTimeSelectedValue, 26);
        sViewsWithIds.put(R.id.mealTimeChips, 27);
        sViewsWithIds.put(R.id.chipBreakfast, 28);
        sViewsWithIds.put(R.id.chipLunch, 29);
        sViewsWithIds.put(R.id.chipDinner, 30);
        sViewsWithIds.put(R.id.chipSnack, 31);
        sViewsWithIds.put(R.id.separate_meal_time, 32);
        sViewsWithIds.put(R.id.mealTimeGroup, 33);
        sViewsWithIds.put(R.id.dietarySectionArrow, 34);
        sViewsWithIds.put(R.id.dietaryPreferenceGrouping, 35);
        sViewsWithIds.put(R.id.dietaryPreferenceLabel, 36);
        sViewsWithIds.put(R.id.dietaryPreferenceSelectAllLabel, 37);
        sViewsWithIds.put(R.id.dietaryPreferenceSelectedValue, 38);
        sViewsWithIds.put(R.id.dietaryChips, 39);
        sViewsWithIds.put(R.id.legal_disclaimer, 40);
        sViewsWithIds.put(R.id.dietaryPreferenceGroup, 41);
        sViewsWithIds.put(R.id.applyFilterButton, 42);
        sViewsWithIds.put(R.id.topClearButton, 43);
        sViewsWithIds.put(R.id.bottomClearButton, 44);
    }

    /**
     * Starts at -1, all bits set; invalidateAll narrows it to 0x1 and executeBindings resets it to
     * 0, each under this object's monitor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 45 is one more than the highest slot, 44 for bottomClearButton, so every mapped id has a
     * place in the returned array.
     */
    public FragmentDiscoverFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private FragmentDiscoverFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order: applyFilterButton
        // comes first from slot 42, bottomClearButton from 44. Slots 3 and 2 become nested
        // bindings through bind, or null when mapBindings found no such view.
        super(bindingComponent, root, 0,
                (com.google.android.material.button.MaterialButton) bindings[42],
                (android.widget.TextView) bindings[44],
                (com.google.android.material.chip.Chip) bindings[28],
                (com.google.android.material.chip.Chip) bindings[30],
                (com.google.android.material.chip.Chip) bindings[29],
                (com.google.android.material.chip.Chip) bindings[31],
                (android.widget.Button) bindings[5],
                (com.google.android.material.chip.ChipGroup) bindings[39],
                (androidx.constraintlayout.widget.Group) bindings[41],
                (android.widget.LinearLayout) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[38],
                (android.widget.ImageView) bindings[34],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.Group) bindings[8],
                (android.widget.TextView) bindings[6],
                bindings[3] != null ? com.belvarex.food.databinding.ViewPrepTimeFilterBinding.bind((android.view.View) bindings[3]) : null,
                bindings[2] != null ? com.belvarex.food.databinding.ViewSmartPointsFilterBinding.bind((android.view.View) bindings[2]) : null,
                (android.widget.TextView) bindings[40],
                (android.widget.TextView) bindings[25],
                (com.google.android.material.chip.ChipGroup) bindings[27],
                (androidx.constraintlayout.widget.Group) bindings[33],
                (android.widget.LinearLayout) bindings[24],
                (android.widget.ImageView) bindings[23],
                (android.widget.TextView) bindings[26],
                (androidx.constraintlayout.widget.Group) bindings[22],
                (android.view.View) bindings[21],
                (android.view.View) bindings[19],
                (android.view.View) bindings[17],
                (android.view.View) bindings[7],
                (android.view.View) bindings[32],
                (androidx.constraintlayout.widget.Group) bindings[20],
                (androidx.constraintlayout.widget.Barrier) bindings[16],
                (com.google.android.material.button.MaterialButtonToggleGroup) bindings[12],
                (android.widget.TextView) bindings[9],
                (androidx.constraintlayout.widget.Group) bindings[18],
                (com.google.android.material.button.MaterialButton) bindings[13],
                (com.google.android.material.button.MaterialButton) bindings[15],
                (android.widget.ImageView) bindings[10],
                (android.widget.TextView) bindings[11],
                (com.google.android.material.button.MaterialButton) bindings[14],
                (android.widget.Button) bindings[43],
                (android.view.View) bindings[4]);
        // mapBindings located filtersContainer and the root through their tags, so those tags are
        // cleared once read; setRootTag then stores this binding on the root, where
        // DataBindingUtil.getBinding can find it.
        this.filtersContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags nonzero and a rebind requested, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the reset in executeBindings.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, means pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind; with a field count of 0
        // nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a rebind only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
