/*
 * Builds a row from the coaching_about_coach_item layout that shows a title and a description. The
 * constructor inflates the layout into this LinearLayout and fills both text views straight away,
 * so the layout must contain txt_title and txt_description.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;

public class AboutCoachItemView extends LinearLayout {

    Context mContext;

    public AboutCoachItemView(Context context, String title, String description) {
        super(context, null);
        this.mContext = context;
        init(title, description);
    }

    private void init(String title, String description) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_about_coach_item, this, true);
        TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
        // Both text views are made focusable, so each one can take focus separately.
        txtTitle.setFocusable(true);
        txtTitle.setText(title);
        TextView txtDescription = (TextView) this.findViewById(R.id.txt_description);
        txtDescription.setFocusable(true);
        txtDescription.setText(description);
    }
}
