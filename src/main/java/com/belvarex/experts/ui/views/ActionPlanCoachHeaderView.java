/*
 * Builds a collapsible card for one coach action plan: a header with the coach's photo, a title
 * naming the coach and the session date, above a list of the plan's action items. init fills
 * everything in once from the values given to the five-argument constructor. When there are action
 * items, they are sorted and added as ActionPlanListItemView rows. Tapping the header then toggles
 * the list with an animation and reports an analytics event only when the list opens.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.experts.model.ActionItem;
import com.belvarex.experts.model.ActionPlanDisplay;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.experts.utils.CoachingSortExtensionsKt;
import com.belvarex.experts.utils.ImageUtil;
import com.belvarex.experts.utils.Utils;

import java.util.List;

public class ActionPlanCoachHeaderView extends LinearLayout {
    ImageView coachImageView;
    TextView txtDate, txtTitle;
    LinearLayout lytActionItems, lytHeader;
    ActionPlanDisplay mActionPlan;
    Context mContext;
    List<ActionItem> mActionItems;

    CoachingAnalytics mCoachingAnalytics;
    private int mWhere = 0; //coach action plan is coming from 0:coach profile 1:current coach view
    /**
     * Only sets up the LinearLayout; it inflates nothing and assigns no fields, so the view stays
     * empty unless reached through the five-argument constructor.
     */
    public ActionPlanCoachHeaderView(Context context) {
        super(context,null);
    }

    public ActionPlanCoachHeaderView(Context context, ActionPlanDisplay actionPlan,
                                            List<ActionItem> actionItems,CoachingAnalytics coachingAnalytics,int where) {
        this(context);
        mContext = context;
        mActionItems = actionItems;
        mActionPlan = actionPlan;
        mCoachingAnalytics = coachingAnalytics;
        mWhere = where;
        // init reads the fields assigned above, so they must be set before it runs.
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coaching_coach_action_plans, this, true);
        coachImageView = (ImageView) findViewById(R.id.coach_img);
        txtTitle = (TextView) findViewById(R.id.txt_action_plan_header_title);
        txtDate = (TextView) findViewById(R.id.txt_action_plan_header_date);
        lytHeader = (LinearLayout) findViewById(R.id.lyt_header);
        lytActionItems = (LinearLayout) findViewById(R.id.lyt_action_items);
        // Every occurrence of the R.string.username_string placeholder inside the
        // coach_action_plan template is replaced with the provider's name.
        txtTitle.setText(mContext.getString(R.string.coach_action_plan)
                .replace(mContext.getString(R.string.username_string),
                        mActionPlan.getProvider().getName()));
        // The booking start is converted from UTC to local time before formatting, giving weekday,
        // month name, two-digit day, year and 12-hour time with an AM/PM marker.
        txtDate.setText(CoachingDateUtils.formatDate(CoachingDateUtils.getLocalFromUTC(
                mActionPlan.getBookingStart()), "EEEE, MMMM dd, yyyy h:mma"));
        ImageUtil.loadUserImage(coachImageView, mActionPlan.getProvider().getImgUrl());

        // When Utils.isEmpty reports no items, no rows are added and the header gets no click
        // listener, so tapping it does nothing.
        if (!Utils.isEmpty(mActionItems)) {
            mActionItems = CoachingSortExtensionsKt.sortActionPlans(mActionItems);
            for (ActionItem item : mActionItems) {
                ActionPlanListItemView listItemView = new ActionPlanListItemView(item, mContext);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lytActionItems.addView(listItemView, layoutParams);
            }

            lytHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list counts as open unless its visibility is exactly GONE, so the
                    // collapsed state must be GONE for this toggle to read it correctly.
                    boolean isExpanded = lytActionItems.getVisibility() != View.GONE;
                    if(!isExpanded){
                        // Only the opening tap is reported. A value of 0 picks the coach-profile
                        // event, and any other value picks the current-coach event.
                        if(mWhere == 0) {
                            mCoachingAnalytics.trackCoachProfileActionPlanAction();
                        }
                        else {
                            mCoachingAnalytics.trackCoachCurrentActionPlanAction();
                        }
                    }
                    expandCollapse(lytActionItems, !isExpanded);
                }
            });
        }
    }

    /**
     * expand or collapse an item with an animation
     */
    public void expandCollapse(View v, boolean expand) {
        // The animation comes from Utils.expand; this method only starts it on v.
        v.startAnimation(Utils.expand(v, expand));
    }
}
