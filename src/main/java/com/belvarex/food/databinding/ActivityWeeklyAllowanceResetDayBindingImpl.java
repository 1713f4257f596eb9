/*
 * Concrete binding for the weekly allowance reset day screen. The constructor locates the views,
 * marks everything dirty and requests a rebind, and the later executeBindings pass fills the
 * description text from two string resources. One dirty bit, guarded by the instance lock, links
 * invalidateAll, hasPendingBindings and executeBindings. There are no variables or observed
 * fields, so that bit is the only trigger for work.
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.R;

public class ActivityWeeklyAllowanceResetDayBindingImpl extends ActivityWeeklyAllowanceResetDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots, with slot 0 being the root; slot 1, the description, is
        // not listed here, so mapBindings finds it by its layout tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itle, 2);
        sViewsWithIds.put(R.id.radioGroup, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityWeeklyAllowanceResetDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWeeklyAllowanceResetDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            );
        // Removes the binding tag once the view has been captured into its field.
        this.description.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Copying and clearing under the lock means an invalidateAll that arrives while the
            // text is being set raises the bit again and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Joins the two resource strings with a blank line between them, so strings "A" and
            // "B" give "A\n\nB".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(this.description.getResources(), R.string.weekly_allowance_reset_day_description)  + "\n\n" + 
    com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(this.description.getResources(), R.string.journey_weigh_in_day_desc_2));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
