/*
 * Caches the RadioGroup of the expertconnect_form_radio layout, found once by id when the holder
 * is built around a root inflated from LAYOUT.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.RadioGroup;

import com.zalnovex.expertconnect.R;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_form_radio.xml} layout.
 */
public class Holdr_ExpertconnectFormRadio extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_form_radio;

    public RadioGroup group;

    public Holdr_ExpertconnectFormRadio(View root) {
        super(root);
        // The cast requires the group id to name a RadioGroup in this layout.
        group = (RadioGroup) root.findViewById(R.id.group);
    }
}
