/*
 * Concrete binding for the weigh-in day layout. The constructor maps the inflated tree into a
 * four-slot array, hands the views to the base class and schedules a first binding pass. The only
 * binding work is setting the description text from two string resources joined by a blank line. A
 * dirty flag guarded by the object lock links invalidateAll, which marks work, with
 * executeBindings, which consumes it.
 */
package com.belvarex.weight.databinding;

import com.belvarex.weight.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydalio.android.$InternalALPlugin;

public class ActivityWeighInDayBindingImpl extends ActivityWeighInDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title and radio group are listed, at slots 2 and 3; slots 0 and 1 hold the root
        // and the description, the two views this class tags and writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weighInDayTitle, 2);
        sViewsWithIds.put(R.id.weighInDaysRadioGroup, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityWeighInDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, indices 0 to 3 as cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWeighInDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.weighInDayDescription.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so the first executeBindings pass fills in the description.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only one flag in use, this assignment replaces the flags rather than adding
                // to them.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so an invalidation that arrives during
            // binding sets fresh flags for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when flag 0x1 is set; for description strings "A" and "B" the text becomes
            // "A\n\nB".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weighInDayDescription, $InternalALPlugin.getStringNoDefaultValue(this.weighInDayDescription.getResources(), R.string.journey_weigh_in_day_desc_1) + "\n\n" + $InternalALPlugin.getStringNoDefaultValue(this.weighInDayDescription.getResources(), R.string.journey_weigh_in_day_desc_2));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
