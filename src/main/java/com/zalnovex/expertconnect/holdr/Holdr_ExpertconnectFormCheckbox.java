/*
 * Caches the group LinearLayout of the expertconnect_form_checkbox layout in a typed field, looked
 * up once when the holder is built around an inflated root.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnovex.expertconnect.R;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_form_checkbox.xml} layout.
 */
public class Holdr_ExpertconnectFormCheckbox extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_form_checkbox;

    public LinearLayout group;

    public Holdr_ExpertconnectFormCheckbox(View root) {
        super(root);
        // A layout without the group id leaves this field null.
        group = (LinearLayout) root.findViewById(R.id.group);
    }
}
