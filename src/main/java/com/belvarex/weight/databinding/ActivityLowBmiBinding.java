/*
 * Declares the typed view references and the callbacks variable for the low-BMI message layout,
 * and leaves the wiring of that variable to a concrete subclass. The four views are fixed at
 * construction. mCallbacks holds the activity last passed to setCallbacks.
 */
package com.belvarex.weight.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.trackweight.ui.LowBmiMessageActivity;

public abstract class ActivityLowBmiBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonConfirm;
    @NonNull
    public final View headerBackground;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView messageText;
    @Bindable
    protected LowBmiMessageActivity mCallbacks;

    protected ActivityLowBmiBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button buttonConfirm, View headerBackground, TextView headerText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonConfirm = buttonConfirm;
        this.headerBackground = headerBackground;
        this.headerText = headerText;
        this.messageText = messageText;
    }

    /**
     * In the Impl subclass this stores the activity and schedules a rebind. Null is accepted and
     * removes the confirm button's click handler on the next binding pass.
     */
    public abstract void setCallbacks(@Nullable LowBmiMessageActivity callbacks);
}
