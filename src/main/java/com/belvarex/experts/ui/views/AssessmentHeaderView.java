/*
 * Shows an assessment page header with a title, an optional subtitle and a page counter, all from
 * the coaching_assessment_header layout inflated in the constructor. The page counter view is
 * found once and cached; the other setters look up their views each time.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.foundation.util.StringUtil;

public class AssessmentHeaderView extends LinearLayout {

    Context mContext;
    private TextView page_count_txt;

    public AssessmentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_assessment_header, this, true);
    }

    public void setViewHeaderTitle(String caption) {
        TextView txtTitle = (TextView) this.findViewById(R.id.header_title);
        txtTitle.setText(StringUtil.capitalize(caption));
    }

    public void setViewHeaderSubtitle(String caption) {
        TextView subTitle = (TextView) this.findViewById(R.id.header_subtitle);
        // The subtitle is made visible only when a subtitle is set, so a header without one keeps
        // the visibility the layout gives it.
        subTitle.setVisibility(VISIBLE);
        subTitle.setText(StringUtil.capitalize(caption));
    }

    public void setPageCount(int from, int to) {
        // from and to fill the format string in order; setPageCount(2, 5) passes 2 as the first
        // argument and 5 as the second.
        getPageCount().setText(String.format(getContext().getString(R.string.assessment_step_from_to_header), from, to));
    }

    public TextView getPageCount() {
        if (page_count_txt == null) {
            page_count_txt = (TextView) this.findViewById(R.id.page_count_txt);
        }
        return page_count_txt;
    }
}
