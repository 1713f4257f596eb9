/*
 * Locates the track-weight views in a ten-slot binding array and hands them to the abstract base,
 * without any bound expressions. Slot 0 is the root ScrollView and slots 1 to 9 come from the id
 * table below; the constructor casts each slot to the type the base expects. Dirty-flag handling
 * exists only so that pending work shows once after creation and clears after the first
 * executeBindings.
 */
package com.belvarex.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.R;

public class ActivityTrackWeightBindingImpl extends ActivityTrackWeightBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to one slot, and these slot numbers are the indexes the private constructor
        // reads. For example, notesEditText at slot 9 becomes the EditText argument.
        sparseIntArray.put(R.id.vertical_guideline, 1);
        sViewsWithIds.put(R.id.header_divider, 2);
        sViewsWithIds.put(R.id.weightLabelTextView, 3);
        sViewsWithIds.put(R.id.weightTextView, 4);
        sViewsWithIds.put(R.id.dateLabelTextView, 5);
        sViewsWithIds.put(R.id.dateTextView, 6);
        sViewsWithIds.put(R.id.note_divider, 7);
        sViewsWithIds.put(R.id.title_add_notes, 8);
        sViewsWithIds.put(R.id.notesEditText, 9);
    }

    private long mDirtyFlags;
    @NonNull
    private final ScrollView mboundView0;

    public ActivityTrackWeightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityTrackWeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[6], (View) bindings[2], (View) bindings[7], (EditText) bindings[9], (TextView) bindings[8], (Guideline) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        // invalidateAll overwrites this with bit 1, so hasPendingBindings reports true until the
        // first executeBindings.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        // With no variables to apply, the only effect is clearing the flags, so hasPendingBindings
        // turns false.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No observable fields are tracked, so a change is never reported.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
