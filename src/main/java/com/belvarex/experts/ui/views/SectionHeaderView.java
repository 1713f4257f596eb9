/*
 * Shows a section header made of a title and an optional icon, inflated from layoutId in the
 * constructor. The title is capitalized and made focusable. The icon view is revealed once a
 * resource id other than -1 is given. Margins are kept in fields and applied by refreshMargins,
 * which withMarginTop calls after setting the top margin.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.foundation.util.StringUtil;

public class SectionHeaderView extends LinearLayout {

    Context mContext;
    private String section_header_title;
    /**
     * -1 means no icon. The icon is checked inside init(), which runs from the constructor,
     * and again whenever setSection_header_icon is called.
     */
    private Integer section_header_icon = -1;
    private boolean isFirst = false;
    /**
     * Default layout; the four-argument constructor replaces it before init runs. A custom layout
     * must therefore contain txt_header_title, plus txt_header_icon or lyt_container if the icon
     * or margin methods are used.
     */
    protected int layoutId = R.layout.coaching_coach_profile_section_header;
    private int topMargin;
    private int bottomMargin;

    public SectionHeaderView(Context context, String sectionHeaderTitle, boolean isFirst) {
        super(context, null);
        this.mContext = context;
        this.isFirst = isFirst;
        init(sectionHeaderTitle);
    }

    public SectionHeaderView(Context context, String sectionHeaderTitle, boolean isFirst, int layoutId) {
        super(context, null);
        this.mContext = context;
        this.isFirst = isFirst;
        this.layoutId = layoutId;
        init(sectionHeaderTitle);
    }

    private void init(final String sectionHeaderTitle) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(layoutId, this, true);
        setViewHeaderTitle(sectionHeaderTitle);

        if(section_header_icon != -1) {
        	ImageView icon_img = (ImageView) this.findViewById(R.id.txt_header_icon);
	        icon_img.setVisibility(View.VISIBLE);
	        icon_img.setBackgroundResource(section_header_icon);
        }
    }

    public void setSectionHeaderTitle(String section_header_title) {
        this.section_header_title = section_header_title;
        setViewHeaderTitle(section_header_title);
    }

    private void setViewHeaderTitle(String caption) {
        TextView txtTitle = (TextView) this.findViewById(R.id.txt_header_title);
        txtTitle.setText(StringUtil.capitalize(caption));
        txtTitle.setFocusable(true);
    }

    public void setSection_header_icon(Integer section_header_icon) {
        this.section_header_icon = section_header_icon;
        // Passing -1 leaves the icon view as it was, so it does not hide an icon already shown.
        if(section_header_icon != -1) {
            ImageView icon_img = (ImageView) this.findViewById(R.id.txt_header_icon);
            icon_img.setVisibility(View.VISIBLE);
            icon_img.setBackgroundResource(section_header_icon);
        }
    }

    public void setTitleEnabled(boolean enabled) {
        // This dims the header rather than disabling it: an alpha of 0.7 only changes how it
        // looks.
        setAlpha(enabled ? 1.0f : 0.7f);
    }

    public void refreshMargins(){
        // The params start as a copy of lyt_container's params, which must be LinearLayout params
        // for the cast, so width, height and weight carry over. Only the margins change, with left
        // and right becoming 0. bottomMargin is applied as it stands, which is 0 unless it has
        // been assigned.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) findViewById(R.id.lyt_container).getLayoutParams());
        params.setMargins(0, topMargin, 0, bottomMargin);
        this.setLayoutParams(params);
    }

    public SectionHeaderView withMarginTop() {
        topMargin = getDividerMargin();
        refreshMargins();
        return this;
    }

    private int getDividerMargin() {
        // The dimension converted to pixels is used as the pixel margin.
        return getResources().getDimensionPixelSize(R.dimen.margin_coach_edges_lateral);
    }
}
