/*
 * Concrete binding for a regular weight log row. A new view model or a full invalidation sets a
 * bit in a lock-guarded dirty word and requests a rebind. executeBindings then copies the view
 * model's date, weight, change and change since start into the four texts, and hands the root to
 * the weight log view for both click and long click.
 */
package com.belvarex.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belvarex.weight.BR;
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel;

public class OldWeightLogRegularItemBindingImpl extends OldWeightLogRegularItemBinding {
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1;

    public OldWeightLogRegularItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views are mapped: the root at index 0 and the four texts at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private OldWeightLogRegularItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, so a new binding starts with 0x2 pending and its first
            // executeBindings passes the 0x3 mask, though nothing is written until a view model is
            // set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WeightLogItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WeightLogItemViewModel viewModel) {
        this.mViewModel = viewModel;
        // The bits are OR-ed, so a view model set while a full rebind is pending keeps both: 0x2 |
        // 0x1 gives 0x3.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step, so a setViewModel racing with this
        // pass either lands before it and is bound now, or lands after it and triggers another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeightLogItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, viewModel.getFormattedDate());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, viewModel.getFormattedWeight());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, viewModel.getWeightChange());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, viewModel.getWeightChangeSinceStart());
            com.belvarex.weight.weightlog.ui.WeightLogView.setOnClick(this.mboundView0, viewModel);
            com.belvarex.weight.weightlog.ui.WeightLogView.setOnLongClick(this.mboundView0, viewModel);
        }
    }
}
