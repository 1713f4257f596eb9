/*
 * Binds a form text field's views: the constructor looks up the label and the editable text by id
 * once, so callers read these fields instead of searching the view tree again.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_form_text.xml} layout.
 */
public class Holdr_ExpertconnectFormText extends Holdr {
    public static final int LAYOUT = R.layout.expertconnect_form_text;

    public TextView label;
    public EditText text;

    public Holdr_ExpertconnectFormText(View root) {
        super(root);
        label = (TextView) root.findViewById(R.id.label);
        text = (EditText) root.findViewById(R.id.text);
    }
}
