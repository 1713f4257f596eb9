/*
 * A filter row that shows a capitalized title and a selectable value text, both taken from XML
 * attributes. The constructor reads the attributes and defaults missing ones to empty. init then
 * inflates the layout, sets the title, applies the default value only when it is non-empty, and
 * gives the value view an accessibility delegate that labels its click action. Clicks, text and
 * enabled state are routed to the value view, which is found by id on each call, not to this
 * layout.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.foundation.util.StringUtil;

public class FilterTextView extends LinearLayout {

    Context mContext;

    public FilterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the constructor returns before inflating, so the preview shows an
        // empty layout and mContext stays null.
        if (isInEditMode()) {
            return;
        }

        mContext = context;

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.FilterTextView, 0, 0);

        try {
            String title = a.getString(R.styleable.FilterTextView_filter_text_title);
            String filterDefaultValue = a.getString(R.styleable.FilterTextView_filter_text_default_value);
            if (title == null) title = "";
            if (filterDefaultValue == null) filterDefaultValue = "";
            init(title, filterDefaultValue);

        } finally {
            a.recycle();
        }
    }

    private void init(String title, String filterDefaultValue) {

        LayoutInflater inflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.coaching_filter_item_text, this, true);

        setFocusable(true);

        setContentDescription(title);

        setViewHeaderTitle(title);

        // An empty default keeps whatever text the layout already gives the value view.
        if(!filterDefaultValue.isEmpty()) {
            setViewDefaultValue(filterDefaultValue);
        }

        View textView = findViewById(R.id.selected_filter_text_value);

        textView.setAccessibilityDelegate(customDoubleTapMsg());
    }

    private void setViewHeaderTitle(String title) {
        TextView mTitle = (TextView) findViewById(R.id.filter_text_title);
        mTitle.setText(StringUtil.capitalize(title));
    }

    private void setViewDefaultValue(String value) {
        TextView mTitle = (TextView) findViewById(R.id.selected_filter_text_value);
        mTitle.setText(StringUtil.capitalize(value));
    }

    private View.AccessibilityDelegate customDoubleTapMsg() {
        return new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(view, info);

                // An AccessibilityAction with a custom label needs API 21. On older versions the
                // node keeps only the actions that the super call added.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

                    // Reusing the standard click action id with the edit label changes what
                    // accessibility services announce for a double tap, without adding a new kind
                    // of action.
                    AccessibilityNodeInfo.AccessibilityAction action =
                            new AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                                    getResources().getString(R.string.edit));

                    info.addAction(action);
                }
            }
        };
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener){
        View view = findViewById(R.id.selected_filter_text_value);
        view.setOnClickListener(onClickListener);
    }

    public void setText(CharSequence text) {
        TextView view = ((TextView)findViewById(R.id.selected_filter_text_value));
        view.setText(text);

        // The description is the text-field label, a comma and the text; for example, the text
        // "Any" gives the label followed by ", Any".
        findViewById(R.id.selected_filter_text_value).setContentDescription(getContext().getString(R.string.text_field_desc) + ", " + text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling dims the row to 70% and replaces the value with the no-preference string.
        // Enabling restores only the opacity, not the earlier text.
        setAlpha(enabled ? 1.0f : 0.7f);
        if(!enabled){
            setText(getResources().getString(R.string.filter_no_preference));
        }
    }
}
