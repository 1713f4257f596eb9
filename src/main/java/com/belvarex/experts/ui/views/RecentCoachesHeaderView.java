/*
 * A section header with a title and an all-coaches link, built in code and set up through
 * chainable with methods. The child views are looked up lazily and cached on first access. The
 * margins are kept in fields and applied by refreshMargins, which withMarginTop calls after it
 * sets the top margin to the divider dimension. The bottom margin is never assigned in this class,
 * so it stays 0.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;

public class RecentCoachesHeaderView extends LinearLayout {

    Context mContext;

    private TextView titleView;
    private View allCoachesView;
    private int marginSize = 0;
    private int topMargin;
    private int bottomMargin;

    public RecentCoachesHeaderView(Context context) {
        super(context, null);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(
                null,
                R.styleable.SectionHeaderView, 0, 0);

        // init runs inside try so the attribute array is recycled even if inflation throws.
        try {
            init();

        } finally {
            a.recycle();
        }
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.coaching_coach_recent_coaches_section_header, this, true);
    }

    public View getAllCoachesView() {
        if(allCoachesView == null){
            // The view is cached after the first lookup, so later calls skip findViewById.
            allCoachesView = findViewById(R.id.txt_all_coaches);
        }
        return allCoachesView;
    }

    public RecentCoachesHeaderView withTitle(String title) {
        getTitleView().setText(title);
        return this;
    }

    public TextView getTitleView() {
        if(titleView == null){
            titleView = (TextView) findViewById(R.id.txt_title);
        }
        return titleView;
    }

    public RecentCoachesHeaderView withAllCoachesClickListener(OnClickListener onClickListener) {
        getAllCoachesView().setOnClickListener(onClickListener);
        return this;
    }

    public RecentCoachesHeaderView withNoAllCoachesView() {
        getAllCoachesView().setVisibility(GONE);
        return this;
    }

    public void setTitleEnabled (boolean enabled){
        // When disabled, the whole header is dimmed to 70%, not just the title.
        setAlpha(enabled ? 1f : 0.7f);
    }

    /**
     * A copy of the container's params is applied to this view, so the two views do not share
     * margins.
     */
    public void refreshMargins(){
        View container = findViewById(R.id.lyt_container);
        // The cast requires the container's params to be MarginLayoutParams, otherwise it throws
        // ClassCastException. The copy then gets zero left and right margins and the stored top
        // and bottom margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((MarginLayoutParams) container.getLayoutParams());
        params.setMargins(0, topMargin, 0, bottomMargin); //substitute parameters for left, top, right, bottom
        setLayoutParams(params);
    }

    public RecentCoachesHeaderView withMarginTop() {
        // The divider dimension, in pixels, becomes the top margin. refreshMargins then applies it
        // together with a bottom margin of 0.
        topMargin = getDividerMargin();
        refreshMargins();
        return this;
    }

    /**
     * marginSize is always 0 here, so the lateral dimension is used. The dimension is returned
     * in pixels.
     */
    private int getDividerMargin(){
        int marginPixels;
        if(marginSize == 0) {
            marginPixels = (int) getResources().getDimension(R.dimen.margin_coach_edges_lateral);
        }else{
            marginPixels = (int) getResources().getDimension(R.dimen.rating_margin_top);
        }
        return marginPixels;
    }
}
