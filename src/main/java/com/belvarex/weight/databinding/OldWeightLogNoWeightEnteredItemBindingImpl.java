/*
 * Concrete binding for the no-weight row. Setting a view model marks a dirty bit and requests a
 * rebind; executeBindings then writes the view model's formatted date into the text and hands the
 * root to the weight log view's click setup. The dirty bits live in one long guarded by the
 * instance lock: setViewModel and invalidateAll set them, and executeBindings takes and clears
 * them.
 */
package com.belvarex.weight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belvarex.weight.BR;
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel;

public class OldWeightLogNoWeightEnteredItemBindingImpl extends OldWeightLogNoWeightEnteredItemBinding {
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1;

    public OldWeightLogNoWeightEnteredItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are mapped: the root at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private OldWeightLogNoWeightEnteredItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only the viewModel variable id is accepted; any other id returns false, so the caller
        // knows nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((WeightLogItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WeightLogItemViewModel viewModel) {
        this.mViewModel = viewModel;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeightLogItemViewModel viewModel = mViewModel;
        // The 0x3 mask covers both bits, so a new view model (0x1) or a full invalidation (0x2)
        // triggers a rebind. With a null view model nothing is written, and the old text and click
        // setup stay.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, viewModel.getFormattedDate());
            com.belvarex.weight.weightlog.ui.WeightLogView.setOnClick(this.mboundView0, viewModel);
        }
    }
}
