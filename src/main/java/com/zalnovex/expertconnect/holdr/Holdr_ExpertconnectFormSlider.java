/*
 * Binds the slider and its two end labels from the expertconnect_form_slider layout, so code that
 * sets the range can reach the bar and the min and max text together.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.compat.MaterialSeekBar;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_form_slider.xml} layout.
 */
public class Holdr_ExpertconnectFormSlider extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_form_slider;

    public MaterialSeekBar slider;
    public TextView minLabel;
    public TextView maxLabel;

    public Holdr_ExpertconnectFormSlider(View root) {
        super(root);
        // All three lookups search the same root, so the three ids must come from one inflated
        // layout.
        slider = (MaterialSeekBar) root.findViewById(R.id.slider);
        minLabel = (TextView) root.findViewById(R.id.min_label);
        maxLabel = (TextView) root.findViewById(R.id.max_label);
    }
}
