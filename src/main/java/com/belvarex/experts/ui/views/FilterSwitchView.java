/*
 * A filter row that pairs a capitalized title, read from the filter_switch_title XML attribute,
 * with a switch. The constructor reads the attribute, defaults it to empty and builds the view
 * before recycling the attributes. The public methods look the switch up by id on every call and
 * forward the listener, the checked state and the enabled state to it.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.foundation.util.StringUtil;

public class FilterSwitchView extends LinearLayout {

    private String title;
    Context mContext;

    public FilterSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.FilterSwitchView, 0, 0);

        try {
            title = a.getString(R.styleable.FilterSwitchView_filter_switch_title);
            // A missing attribute becomes "", so the content description and the title text are
            // never null.
            if (title == null) title = "";
            init(title);

        } finally {
            // This runs in finally so the TypedArray is returned even if inflation throws.
            a.recycle();
        }
    }

    private void init(String title) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.coaching_filter_item_switch, this, true);

        setFocusable(true);

        setContentDescription(title);

        setViewHeaderTitle(title);
    }

    private void setViewHeaderTitle(String title) {
        TextView mTitle = (TextView) findViewById(R.id.filter_switch_title);
        mTitle.setText(StringUtil.capitalize(title));
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        Switch switchButton = (Switch) findViewById(R.id.selected_switch_value);
        switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setChecked(Boolean value){
        Switch switchButton = ((Switch) findViewById(R.id.selected_switch_value));
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        switchButton.setChecked(value);
    }

    public boolean isChecked() {
        Switch switchButton = ((Switch) findViewById(R.id.selected_switch_value));
        return switchButton.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if(!enabled){
            // Disabling unchecks first, which fires any attached checked-change listener if the
            // switch was on. Enabling leaves the checked state as it is.
            setChecked(false);
        }
        findViewById(R.id.selected_switch_value).setEnabled(enabled);
        // A disabled row is dimmed to 70% opacity, and an enabled row is fully opaque.
        setAlpha(enabled ? 1.0f : 0.7f);
    }
}
