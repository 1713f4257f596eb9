/*
 * Keeps the header's title and description views in step with a HeaderViewModel through the data
 * binding runtime. A bitmask of dirty flags records what changed: bits 0 to 2 are the three
 * observed fields, 0x8 is the view model itself and 0x10 is a full invalidate. setViewModel and
 * onFieldChange set bits and request a rebind, and executeBindings clears the mask, re-registers
 * the observers on the current model's fields and writes text and visibility. Every read and write
 * of the mask synchronizes on the binding.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belvarex.onboarding.BR;
import com.belvarex.onboarding.common.ui.HeaderViewModel;

/**
 * Binds the header's title, description and the description's visibility from the view model's
 * observable fields (local fields 0 to 2).
 */
public class AssessmentHeaderBindingImpl extends AssessmentHeaderBinding {

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the mask to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AssessmentHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AssessmentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings found three views: index 0 is the root, 1 the title and 2 the description,
        // and they must be passed in the super constructor's (description, title) order.
        super(bindingComponent, root, 3, (TextView) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x10 instead of ORing it in; executeBindings rebinds everything
            // whatever bits are set.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HeaderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 marks the new model, and notifyPropertyChanged tells anyone observing this
            // binding's viewModel property.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (BR._all) from local fields 0 to 2 count; for example, a
        // description change (field 1) sets bit 0x2.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before reading the model, so a change that arrives during binding
        // sets a fresh bit and causes another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HeaderViewModel viewModel = mViewModel;
        ObservableField<CharSequence> title = viewModel != null ? viewModel.getTitle() : null;
        ObservableField<CharSequence> description = viewModel != null ? viewModel.getDescription() : null;
        ObservableInt descriptionVisibility = viewModel != null ? viewModel.getDescriptionVisibility() : null;
        // Registering a null field drops the old listener, so a replaced model's fields stop
        // driving these views.
        updateRegistration(0, title);
        updateRegistration(1, description);
        updateRegistration(2, descriptionVisibility);
        this.title.setText(title != null ? title.get() : null);
        this.description.setText(description != null ? description.get() : null);
        // With no model, both texts are set to null and the description falls back to VISIBLE.
        this.description.setVisibility(descriptionVisibility != null ? descriptionVisibility.get() : View.VISIBLE);
    }
}
