/*
 * Binds the issue email layout, which has no variables or observable fields, so binding only
 * locates views. mapBindings fills an eleven-slot array: slot 0 is the root scroll view, found by
 * its binding tag, and slots 1 to 10 come from the ids in sViewsWithIds. executeBindings only
 * clears the dirty flags.
 */
package com.belvarex.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvarex.crm.R;

public class FragmentIssuesEmailBindingImpl extends FragmentIssuesEmailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slot indexes in the bindings array. The private constructor casts the
        // slots in the order the base constructor expects; for example, btn_send in slot 7 becomes
        // btnSend.
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.issue_background, 2);
        sViewsWithIds.put(R.id.issue_label, 3);
        sViewsWithIds.put(R.id.edt_issue_title, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.edt_issue_description, 6);
        sViewsWithIds.put(R.id.btn_send, 7);
        sViewsWithIds.put(R.id.lyt_call, 8);
        sViewsWithIds.put(R.id.txt_call_phone, 9);
        sViewsWithIds.put(R.id.txt_call_subtitle, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentIssuesEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentIssuesEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root scroll view sits in slot 0. Its binding tag is cleared once it has been found.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. Since executeBindings has nothing to apply, setting
                // it mainly makes hasPendingBindings report true until the next pass clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
