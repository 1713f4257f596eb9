/*
 * Builds a single button from the coaching_more_button layout during construction. The button is
 * labelled with the given title in upper case and wired to the given click listener.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvarex.experts.R;

public class CoachingMoreButtonView extends LinearLayout {
    Context mContext;

    public CoachingMoreButtonView(String button_title, View.OnClickListener onclickListener, Context context) {
        super(context, null);
        this.mContext = context;
        init(button_title, onclickListener);
    }

    private void init(String button_title, View.OnClickListener clickListener) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_more_button, this, true);
        Button txtDescription = (Button) this.findViewById(R.id.txt_button_title);
        // toUpperCase follows the device's default locale; "see more" becomes "SEE MORE".
        txtDescription.setText(button_title.toUpperCase());
        txtDescription.setOnClickListener(clickListener);
    }
}
