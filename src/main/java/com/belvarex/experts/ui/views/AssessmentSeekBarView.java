/*
 * Wraps the coaching_assessment_seekbar layout, which holds a title, a SeekBar and a number label.
 * getSeekBar and getSeekNumber look up their views once and cache them. updateSeekbarNumber copies
 * the bar's current progress into the label, so it must be called after each progress change for
 * the two to agree.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.foundation.util.StringUtil;

public class AssessmentSeekBarView extends LinearLayout {
    Context mContext;
    private TextView seek_number;
    private SeekBar seekbar;

    public AssessmentSeekBarView(Context context) {
        super(context, null);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_assessment_seekbar, this, true);
    }

    public void setViewHeaderTitle(String caption) {
        TextView txtTitle = (TextView) this.findViewById(R.id.seekbar_title);
        // The caption passes through StringUtil.capitalize before display.
        txtTitle.setText(StringUtil.capitalize(caption));
    }

    public SeekBar getSeekBar() {
        if (seekbar == null) {
            seekbar = (SeekBar) this.findViewById(R.id.seekbar);
        }
        return seekbar;
    }

    public TextView getSeekNumber() {
        if (seek_number == null) {
            seek_number = (TextView) this.findViewById(R.id.seek_number);
        }
        return seek_number;
    }

    public void updateSeekbarNumber(){
        // Progress is written as plain decimal text; progress 7 shows "7".
        String val = String.valueOf(getSeekBar().getProgress());
        getSeekNumber().setText(val);
    }
}
