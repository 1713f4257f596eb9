/*
 * Builds one list row from the coaching_green_bullet_point_item layout and sets its title text
 * during construction, so the layout must contain txt_title.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;

public class GreenBulletPointItemView extends LinearLayout {

    Context mContext;

    public GreenBulletPointItemView(Context context, String title) {
        super(context, null);
        this.mContext = context;
        init(title);
    }

    private void init(String title) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_green_bullet_point_item, this, true);
        TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
        // The title is made focusable so it can take focus as a separate item.
        txtTitle.setFocusable(true);
        txtTitle.setText(title);
    }
}
