/*
 * Gives the weigh-in day radio button layout its binding type, with no views held by id and no
 * variables. Callers get one by inflating weigh_in_day_radio_button through inflate, which uses
 * the default DataBindingComponent, and the concrete binding passes its root and field count up
 * through the constructor.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.R;

/** The binding of a weigh-in day's radio button (layout weigh_in_day_radio_button), as the binding compiler writes it. */
public abstract class WeighInDayRadioButtonBinding extends ViewDataBinding {

    protected WeighInDayRadioButtonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WeighInDayRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on DataBindingUtil returning the binding registered for
        // weigh_in_day_radio_button.
        return (WeighInDayRadioButtonBinding) DataBindingUtil.inflate(inflater, R.layout.weigh_in_day_radio_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
