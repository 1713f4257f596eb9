/*
 * Concrete binding for a message row: it finds the root LinearLayout and its four child views by
 * binding tags and keeps a dirty-flag word for pending rebinds. On each pass it fills the icon,
 * title, body and date from the view model and attaches the row's click handlers through
 * MessagesView. Setting the model marks the flag, notifies observers under BR.viewModel and
 * schedules the pass, which the library runs later rather than inside the setter.
 */
package com.belvarex.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.rewards.BR;

public class MessageItemBindingImpl extends MessageItemBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 tagged views: 0 is the root LinearLayout, then 1 the icon, 2 the
        // title, 3 the body and 4 the date, matching the base constructor's argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private MessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeImageView.setTag(null);
        this.titleTextView.setTag(null);
        this.messageTextView.setTag(null);
        this.dateTextView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a first pass, so hasPendingBindings reports true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.rewards.messages.viewmodel.MessageItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.MessageItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Right after construction this takes the flags from 0x2 to 0x3; the next
            // executeBindings resets them to 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.belvarex.rewards.messages.viewmodel.MessageItemViewModel viewModel = mViewModel;
        // Without a model nothing is written and no handlers are attached, so the row keeps its
        // previous content and listeners.
        if (viewModel != null) {
            this.typeImageView.setImageDrawable(viewModel.getTypeDrawable());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModel.getMessageTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, viewModel.getMessageText());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextView, viewModel.getFormattedDate());
            // A tap opens the message, a long press asks to delete it (MessagesView's binding adapters).
            com.belvarex.rewards.messages.ui.view.MessagesView.setOnClick(getRoot(), viewModel);
            com.belvarex.rewards.messages.ui.view.MessagesView.setOnLongClick(getRoot(), viewModel);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
